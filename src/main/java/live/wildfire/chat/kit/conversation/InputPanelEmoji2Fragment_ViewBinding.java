/*
 * Fills the fragment's send-content row and emotion pager fields from the inflated root, and nulls
 * them in unbind. Each lookup fails with an exception naming the field if its id is missing or has
 * the wrong type.
 */
package live.wildfire.chat.kit.conversation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;
import live.renren.top.kit.widgets.emotion.EmotionPagerView;

public class InputPanelEmoji2Fragment_ViewBinding implements Unbinder {
  private InputPanelEmoji2Fragment target;

  @UiThread
  public InputPanelEmoji2Fragment_ViewBinding(InputPanelEmoji2Fragment target, View source) {
    this.target = target;

    target.ll_send_content = Utils.findRequiredViewAsType(source, R.id.ll_send_content, "field 'll_send_content'", LinearLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", EmotionPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPanelEmoji2Fragment target = this.target;
    // Guards against a second unbind; the target is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_send_content = null;
    target.view_pager = null;
  }
}
