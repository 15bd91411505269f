/*
 * Binds a RedPackMessageContentViewHolder to its item view on top of the normal message binding.
 * After the parent wires the shared views, the packet's wish text, status text, background and
 * icon views are looked up by id. No click listener is set here; the holder's onBind installs the
 * tap listener itself. unbind clears the four fields once, then lets the parent clear its own.
 */
package live.wildfire.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import live.feiqiu.top.R;

public class RedPackMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private RedPackMessageContentViewHolder target;

  @UiThread
  public RedPackMessageContentViewHolder_ViewBinding(RedPackMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup raises an error naming the field if the inflated send or receive layout lacks
    // that id.
    target.tvWishContent = Utils.findRequiredViewAsType(source, R.id.tv_wish_content, "field 'tvWishContent'", TextView.class);
    target.tvRedPackStatus = Utils.findRequiredViewAsType(source, R.id.tv_red_pack_status, "field 'tvRedPackStatus'", TextView.class);
    target.contentRedPack = Utils.findRequiredViewAsType(source, R.id.content_red_pack, "field 'contentRedPack'", ImageView.class);
    target.ivIconRedPack = Utils.findRequiredViewAsType(source, R.id.iv_icon_red_pack, "field 'ivIconRedPack'", ImageView.class);
  }

  @Override
  public void unbind() {
    RedPackMessageContentViewHolder target = this.target;
    // A second unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWishContent = null;
    target.tvRedPackStatus = null;
    target.contentRedPack = null;
    target.ivIconRedPack = null;

    super.unbind();
  }
}
