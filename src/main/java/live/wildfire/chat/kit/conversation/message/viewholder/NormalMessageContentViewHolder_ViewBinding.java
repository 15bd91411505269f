/*
 * Connects a NormalMessageContentViewHolder to its item view. The constructor lets the parent
 * binding wire the inherited views first. It then looks up this holder's views by id and routes
 * taps on the error area to onRetryClick. unbind undoes this in reverse: it clears the fields and
 * the listener, then hands off to the parent, and it may run only once per binding.
 */
package live.wildfire.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiqiu.top.R;

public class NormalMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private NormalMessageContentViewHolder target;

  /**
   * Kept so unbind can detach the click listener even after the holder's field has been cleared.
   */
  private View errorLinearLayoutView;

  @UiThread
  public NormalMessageContentViewHolder_ViewBinding(final NormalMessageContentViewHolder target,
      View source) {
    // The parent constructor runs first, so the inherited fields are set before this holder's own
    // views are looked up.
    super(target, source);

    this.target = target;

    // The quoted description names the field in the error raised when the layout lacks this id, so
    // every layout used with this holder must contain these views.
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    // Looked up once as a plain View because it serves both the field and the click handler;
    // castView then checks that it is a LinearLayout.
    View view = Utils.findRequiredView(source, R.id.errorLinearLayout, "field 'errorLinearLayout' and method 'onRetryClick'");
    target.errorLinearLayout = Utils.castView(view, R.id.errorLinearLayout, "field 'errorLinearLayout'", LinearLayout.class);
    errorLinearLayoutView = view;
    // The debouncing listener ignores taps that arrive before it re-enables, so a quick burst of
    // taps triggers one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick(p0);
      }
    });
    target.ivError = Utils.findRequiredViewAsType(source, R.id.ivError, "field 'ivError'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.sendMessageFail_TV = Utils.findRequiredViewAsType(source, R.id.send_message_fail, "field 'sendMessageFail_TV'", TextView.class);
    target.redPackMessageFail = Utils.findRequiredViewAsType(source, R.id.red_pack_message_fail, "field 'redPackMessageFail'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalMessageContentViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImageView = null;
    target.errorLinearLayout = null;
    target.ivError = null;
    target.nameTextView = null;
    target.progressBar = null;
    target.sendMessageFail_TV = null;
    target.redPackMessageFail = null;

    errorLinearLayoutView.setOnClickListener(null);
    errorLinearLayoutView = null;

    // The parent is cleared last, mirroring the constructor's order.
    super.unbind();
  }
}
