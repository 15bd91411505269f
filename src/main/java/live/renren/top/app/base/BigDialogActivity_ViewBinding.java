package live.renren.top.app.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * Binds the sheet frame of BigDialogActivity: the loading layout, and the dimmed background whose
 * tap closes the sheet. Subclass bindings call this first and unbind() it last.
 */
public class BigDialogActivity_ViewBinding implements Unbinder {
  private BigDialogActivity target;

  private View bigDialogBgView;

  @UiThread
  public BigDialogActivity_ViewBinding(BigDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigDialogActivity_ViewBinding(final BigDialogActivity target, View source) {
    this.target = target;

    View view;
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.big_dialog_bg, "method 'myFinish'");
    bigDialogBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BigDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;

    bigDialogBgView.setOnClickListener(null);
    bigDialogBgView = null;
  }
}
