/*
 * Sizes the picture view to the source picture's shape inside a 120dp square and loads the first
 * of snapshot URL, source URL or local path that is present. A tap opens a full-screen preview of
 * the big URL, the source URL or the local path, in that order. A message without a picture
 * element shows the default image and loses its click.
 */
package live.wildfire.chat.kit.conversation.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.PictureInfo;
import live.feiqiu.top.R;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.wildfire.chat.kit.annotation.EnableContextMenu;
import live.wildfire.chat.kit.annotation.MessageContentType;
import live.wildfire.chat.kit.annotation.ReceiveLayoutRes;
import live.wildfire.chat.kit.annotation.SendLayoutRes;
import live.wildfire.chat.kit.conversation.ConversationFragment;
import live.wildfire.chat.kit.conversation.message.model.UiMessage;
import live.wildfire.chat.kit.mm.MMPreviewActivity;

/**
 * A picture message (102): the snapshot (the local file while it is being sent), sized to the
 * picture's shape within 120dp; a tap shows the big picture full screen.
 */
@EnableContextMenu
@MessageContentType(102)
@SendLayoutRes(resId = R.layout.conversation_item_image_send)
@ReceiveLayoutRes(resId = R.layout.conversation_item_image_receive)
public class ImageMessageContentViewHolder extends NormalMessageContentViewHolder {
    private static final int MAX_SIZE_DP = 120;
    private final ImageView imageView;

    public ImageMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, @NonNull View itemView) {
        super(fragment, adapter, itemView);
        imageView = itemView.findViewById(R.id.imageView);
    }

    @Override
    protected void onBind(UiMessage message) {
        PictureElem picture = message.message.getPictureElem();
        if (picture == null) {
            imageView.setImageResource(R.drawable.bg_common_default_image);
            // Cleared so a recycled row cannot open the previous message's picture.
            imageView.setOnClickListener(null);
            return;
        }
        PictureInfo info = picture.getSourcePicture();
        // Missing size information becomes 0, which keeps the full square.
        int width = info == null ? 0 : info.getWidth();
        int height = info == null ? 0 : info.getHeight();
        int max = live.renren.top.kit.third.utils.UIUtils.dip2px(MAX_SIZE_DP);
        int w = max;
        int h = max;
        // The long side gets max and the short side is scaled, but never below a third of max.
        // With max 360px, a 1000x500 picture gives h = 360*500/1000 = 180, and 1000x100 gives 36,
        // raised to 120. A square picture takes the first branch and stays 360x360.
        if (width > 0 && height > 0) {
            if (width >= height) {
                h = Math.max(max / 3, max * height / width);
            } else {
                w = Math.max(max / 3, max * width / height);
            }
        }
        // The layout params are changed in place, so requestLayout is needed for the new size to
        // take effect.
        imageView.getLayoutParams().width = w;
        imageView.getLayoutParams().height = h;
        imageView.requestLayout();

        String snapshot = urlOf(picture.getSnapshotPicture());
        String source = urlOf(picture.getSourcePicture());
        String big = urlOf(picture.getBigPicture());
        // Empty or null URLs are skipped in order, and the local path is used last.
        Object shown = !TextUtils.isEmpty(snapshot) ? snapshot : !TextUtils.isEmpty(source) ? source : picture.getSourcePath();
        GlideUtil.loadImage(fragment.getContext(), shown, imageView, R.drawable.bg_common_default_image);

        // full is fixed at bind time, so the click always opens the picture of the message bound
        // when the listener was set.
        String full = !TextUtils.isEmpty(big) ? big : !TextUtils.isEmpty(source) ? source : picture.getSourcePath();
        imageView.setOnClickListener(v -> MMPreviewActivity.startSingleActivity(fragment.getActivity(), full));
    }

    private static String urlOf(PictureInfo info) {
        return info == null ? null : info.getUrl();
    }
}
