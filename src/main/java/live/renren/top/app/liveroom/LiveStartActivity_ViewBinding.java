/*
 * Binds the views of LiveStartActivity's layout to the activity's fields and routes clicks on four
 * buttons to its methods of the same names. The one-argument constructor searches the window's
 * decor view, and the two-argument constructor does the work: it finds each required view by id,
 * casts it, assigns it to the activity, and keeps its own reference to every clickable view.
 * unbind reverses all of this by nulling the fields and detaching the listeners. It may run only
 * once per instance, because target is its "still bound" marker.
 */
package live.renren.top.app.liveroom;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;

public class LiveStartActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and a second unbind then fails.
   */
  private LiveStartActivity target;

  /**
   * Held separately from the activity's Button field so unbind can still detach the listener after
   * that field has been nulled.
   */
  private View matchAddressCopyView;

  private View addressCopyView;

  private View streamKeyCopyView;

  private View liveStartView;

  @UiThread
  public LiveStartActivity_ViewBinding(LiveStartActivity target) {
    // Uses the whole window as the lookup root, so setContentView must already have inflated the
    // layout or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveStartActivity target = this.target;
    // Fails fast on a second unbind instead of nulling everything again or calling
    // setOnClickListener on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveId_tv = null;
    target.liveTitle_tv = null;
    target.liveContent_TV = null;
    target.matchAddress_LL = null;
    target.matchAddress = null;
    target.noMatchAddress = null;
    target.matchAddressCopy = null;
    target.address_LL = null;
    target.address = null;
    target.addressCopy = null;
    target.streamKey_LL = null;
    target.streamKey = null;
    target.streamKeyCopy = null;
    target.liveStart = null;

    // Detaching matters because each anonymous listener captures target, so a listener left on a
    // view would keep the activity reachable.
    matchAddressCopyView.setOnClickListener(null);
    matchAddressCopyView = null;
    addressCopyView.setOnClickListener(null);
    addressCopyView = null;
    streamKeyCopyView.setOnClickListener(null);
    streamKeyCopyView = null;
    liveStartView.setOnClickListener(null);
    liveStartView = null;
  }

  @UiThread
  public LiveStartActivity_ViewBinding(final LiveStartActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the layout or the view is not
    // of the requested type.
    target.liveId_tv = Utils.findRequiredViewAsType(source, R.id.liveId_tv, "field 'liveId_tv'", TextView.class);
    target.liveTitle_tv = Utils.findRequiredViewAsType(source, R.id.liveTitle_tv, "field 'liveTitle_tv'", TextView.class);
    target.liveContent_TV = Utils.findRequiredViewAsType(source, R.id.liveContent_TV, "field 'liveContent_TV'", TextView.class);
    target.matchAddress_LL = Utils.findRequiredViewAsType(source, R.id.matchAddress_LL, "field 'matchAddress_LL'", LinearLayout.class);
    target.matchAddress = Utils.findRequiredViewAsType(source, R.id.matchAddress, "field 'matchAddress'", TextView.class);
    target.noMatchAddress = Utils.findRequiredViewAsType(source, R.id.noMatchAddress, "field 'noMatchAddress'", TextView.class);
    // Uses an untyped find and then castView, rather than findRequiredViewAsType, because the
    // plain View is also needed for the listener and for the stored reference.
    View view = Utils.findRequiredView(source, R.id.matchAddressCopy, "field 'matchAddressCopy' and method 'matchAddressCopy'");
    target.matchAddressCopy = Utils.castView(view, R.id.matchAddressCopy, "field 'matchAddressCopy'", Button.class);
    matchAddressCopyView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not run matchAddressCopy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.matchAddressCopy();
      }
    });
    target.address_LL = Utils.findRequiredViewAsType(source, R.id.address_LL, "field 'address_LL'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // The local view is reused for each clickable view; only the saved *View fields outlive the
    // constructor.
    view = Utils.findRequiredView(source, R.id.addressCopy, "field 'addressCopy' and method 'addressCopy'");
    target.addressCopy = Utils.castView(view, R.id.addressCopy, "field 'addressCopy'", Button.class);
    addressCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressCopy();
      }
    });
    target.streamKey_LL = Utils.findRequiredViewAsType(source, R.id.streamKey_LL, "field 'streamKey_LL'", LinearLayout.class);
    target.streamKey = Utils.findRequiredViewAsType(source, R.id.streamKey, "field 'streamKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.streamKeyCopy, "field 'streamKeyCopy' and method 'streamKeyCopy'");
    target.streamKeyCopy = Utils.castView(view, R.id.streamKeyCopy, "field 'streamKeyCopy'", Button.class);
    streamKeyCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.streamKeyCopy();
      }
    });
    // liveStart follows the same find, cast, store, listen pattern as the copy buttons, and unbind
    // detaches it the same way.
    view = Utils.findRequiredView(source, R.id.liveStart, "field 'liveStart' and method 'liveStart'");
    target.liveStart = Utils.castView(view, R.id.liveStart, "field 'liveStart'", Button.class);
    liveStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveStart();
      }
    });
  }
}
