/*
 * Binds SelectPlatformActivity's fields from a source view and routes clicks on the save button,
 * the platform chooser and the no-account link to its single onViewClicked handler; unbind undoes
 * this. Each required lookup throws at once if a view is missing or of the wrong type, naming the
 * field or method in the error.
 */
package live.renren.top.app.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.CleanEditTextView;

public class SelectPlatformActivity_ViewBinding implements Unbinder {
  private SelectPlatformActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f090174;

  private View view7f090dd9;

  private View view7f090dae;

  @UiThread
  public SelectPlatformActivity_ViewBinding(SelectPlatformActivity target) {
    // With only an activity given, the search root is its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPlatformActivity_ViewBinding(final SelectPlatformActivity target, View source) {
    this.target = target;

    View view;
    target.platformTV = Utils.findRequiredViewAsType(source, R.id.platform_TV, "field 'platformTV'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", CleanEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", Button.class);
    view7f090dd9 = view;
    // Clicks are debounced here before they reach onViewClicked, which also applies its own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_platform_LL, "method 'onViewClicked'");
    view7f090174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_account, "method 'onViewClicked'");
    view7f090dae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPlatformActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.platformTV = null;
    target.etAccount = null;
    target.tvSave = null;

    // Listeners are cleared before the references are dropped, so these views no longer call into
    // the activity.
    view7f090dd9.setOnClickListener(null);
    view7f090dd9 = null;
    view7f090174.setOnClickListener(null);
    view7f090174 = null;
    view7f090dae.setOnClickListener(null);
    view7f090dae = null;
  }
}
