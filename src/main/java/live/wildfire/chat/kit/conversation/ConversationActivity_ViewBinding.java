/*
 * Binds the conversation screen's title-bar views onto fields of a ConversationActivity and
 * connects the back and concern views to debounced click handlers. The unbind method undoes this.
 * Each lookup is required, so a missing id fails during binding with the quoted field description.
 * unbind may run only once; a second call throws.
 */
package live.wildfire.chat.kit.conversation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiqiu.top.R;
import live.renren.top.kit.widgets.ConcernTextView;

public class ConversationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this field the marker that the bindings were already
   * cleared.
   */
  private ConversationActivity target;

  /**
   * Kept apart from target.tv_back so that unbind can still reach the view to detach its listener
   * after the target's fields are nulled.
   */
  private View tvBackRef;

  private View tvConcernRef;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // Looks the views up in the window's decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, and the description names both so
    // that a failure message says what needed the view.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'tv_back'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    tvBackRef = view;
    // The anonymous listener holds the final target, so the activity stays reachable from this
    // view until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    target.num_TV = Utils.findRequiredViewAsType(source, R.id.num_TV, "field 'num_TV'", TextView.class);
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", TextView.class);
    target.titleEndView = Utils.findRequiredView(source, R.id.titleEndView, "field 'titleEndView'");
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tv_concern' and method 'tv_concern'");
    target.tv_concern = Utils.castView(view, R.id.tv_concern, "field 'tv_concern'", ConcernTextView.class);
    tvConcernRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_concern();
      }
    });
    target.liveRoom_LL = Utils.findRequiredViewAsType(source, R.id.liveRoom_LL, "field 'liveRoom_LL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_back = null;
    target.num_TV = null;
    target.tvFunction = null;
    target.titleEndView = null;
    target.tv_concern = null;
    target.liveRoom_LL = null;

    // Uses the saved references because the matching target fields were already nulled above.
    tvBackRef.setOnClickListener(null);
    tvBackRef = null;
    tvConcernRef.setOnClickListener(null);
    tvConcernRef = null;
  }
}
