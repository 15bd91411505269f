/*
 * Binds a PersonalCardContentViewHolder to its item view on top of the normal message binding. The
 * parent constructor wires the shared views first. The card's three views are then looked up by
 * id, and taps on the card container are routed to gotoUser. unbind clears these fields and the
 * listener before the parent clears its own.
 */
package live.wildfire.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiqiu.top.R;

public class PersonalCardContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private PersonalCardContentViewHolder target;

  /**
   * The card container has no field on the holder, so this reference is the only way unbind can
   * remove its click listener.
   */
  private View llPersonalContentView;

  @UiThread
  public PersonalCardContentViewHolder_ViewBinding(final PersonalCardContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.contentPersonalCard = Utils.findRequiredViewAsType(source, R.id.content_personal_card, "field 'contentPersonalCard'", ImageView.class);
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    View view;
    // Every layout used with this holder must contain ll_personal_content, otherwise the lookup
    // raises an error naming gotoUser.
    view = Utils.findRequiredView(source, R.id.ll_personal_content, "method 'gotoUser'");
    llPersonalContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoUser();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCardContentViewHolder target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentPersonalCard = null;
    target.ivUserPhoto = null;
    target.tvNickName = null;

    llPersonalContentView.setOnClickListener(null);
    llPersonalContentView = null;

    super.unbind();
  }
}
