/*
 * Binds the expression preview screen's views. It looks up the add-expression text, the zoomable
 * preview image and the back icon from the given root view. It stores the first two in the
 * activity's fields. Clicks on the add text and the back icon both go to the activity's single
 * onViewClicked handler through debounced listeners. unbind undoes all of this and can run only
 * once.
 */
package live.wildfire.chat.kit.conversation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;

import live.feiqiu.top.R;

public class PreviewExpressionActivity_ViewBinding implements Unbinder {
  private PreviewExpressionActivity target;

  private View tvAddExpressionView;

  private View ivBackView;

  @UiThread
  public PreviewExpressionActivity_ViewBinding(PreviewExpressionActivity target) {
    // Views are found from the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewExpressionActivity_ViewBinding(final PreviewExpressionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_expression, "field 'tvAddExpression' and method 'onViewClicked'");
    target.tvAddExpression = Utils.castView(view, R.id.tv_add_expression, "field 'tvAddExpression'", TextView.class);
    tvAddExpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from the zxing library's R class, not the app's, and the lookup throws if the
    // layout has no view with it.
    target.previewImage = Utils.findRequiredViewAsType(source, com.king.zxing.R.id.preview_image, "field 'previewImage'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    PreviewExpressionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail with the exception above.
    this.target = null;

    target.tvAddExpression = null;
    target.previewImage = null;

    // The anonymous listeners hold target, so dropping them releases the activity.
    tvAddExpressionView.setOnClickListener(null);
    tvAddExpressionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
