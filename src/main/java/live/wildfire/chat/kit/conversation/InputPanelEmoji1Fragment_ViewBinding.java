/*
 * Sets the fragment's emotion layout field from the inflated root and clears it in unbind. The
 * lookup fails with an exception if the id is missing or is not an EmotionLayout.
 */
package live.wildfire.chat.kit.conversation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lqr.emoji.EmotionLayout;

import live.feiqiu.top.R;

public class InputPanelEmoji1Fragment_ViewBinding implements Unbinder {
  private InputPanelEmoji1Fragment target;

  @UiThread
  public InputPanelEmoji1Fragment_ViewBinding(InputPanelEmoji1Fragment target, View source) {
    this.target = target;

    target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotionLayout, "field 'emotionLayout'", EmotionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPanelEmoji1Fragment target = this.target;
    // Only one unbind is allowed; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emotionLayout = null;
  }
}
