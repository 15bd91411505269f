/*
 * Binds the sticker bubble's picture, loading view and error view onto a
 * DiyExpressionContentViewHolder, after the superclass binding. All three are required lookups, so
 * a layout missing any of them fails at bind time. unbind nulls them, then lets the superclass
 * unbind. A second call throws.
 */
package live.wildfire.chat.kit.conversation.message.viewholder;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import live.feiqiu.top.R;
import live.wildfire.chat.kit.widget.LessenImageView;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

public class DiyExpressionContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private DiyExpressionContentViewHolder target;

  @UiThread
  public DiyExpressionContentViewHolder_ViewBinding(DiyExpressionContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.ivImagePicture = Utils.findRequiredViewAsType(source, R.id.iv_image_picture, "field 'ivImagePicture'", LessenImageView.class);
    // The loading view is kept as a plain View with no cast, because only its visibility is
    // changed.
    target.rlImageLoading = Utils.findRequiredView(source, R.id.rl_image_loading, "field 'rlImageLoading'");
    target.slErrorContent = Utils.findRequiredViewAsType(source, R.id.sl_error_content, "field 'slErrorContent'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    DiyExpressionContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImagePicture = null;
    target.rlImageLoading = null;
    target.slErrorContent = null;

    super.unbind();
  }
}
