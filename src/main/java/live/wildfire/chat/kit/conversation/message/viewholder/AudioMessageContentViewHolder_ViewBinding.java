package live.wildfire.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiqiu.top.R;

public class AudioMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private live.wildfire.chat.kit.conversation.message.viewholder.AudioMessageContentViewHolder target;

  private View contentLayoutView;

  @UiThread
  public AudioMessageContentViewHolder_ViewBinding(final live.wildfire.chat.kit.conversation.message.viewholder.AudioMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.audioImageView, "field 'ivAudio'", ImageView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'durationTextView'", TextView.class);
    // The layout is both a field and a click source. The view is also kept in contentLayoutView so
    // that unbind can remove its listener even after target has been cleared.
    view = Utils.findRequiredView(source, R.id.audioContentLayout, "field 'contentLayout' and method 'onClick'");
    target.contentLayout = Utils.castView(view, R.id.audioContentLayout, "field 'contentLayout'", RelativeLayout.class);
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain findViewById rather than a required lookup, so this is null in layouts that lack the
    // indicator instead of failing the bind.
    target.playStatusIndicator = source.findViewById(R.id.playStatusIndicator);
  }

  @Override
  public void unbind() {
    live.wildfire.chat.kit.conversation.message.viewholder.AudioMessageContentViewHolder target = this.target;
    // The binding can be cleared once only. Clearing target first means any repeat call fails here
    // rather than touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAudio = null;
    target.durationTextView = null;
    target.contentLayout = null;
    target.playStatusIndicator = null;

    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;

    super.unbind();
  }
}
