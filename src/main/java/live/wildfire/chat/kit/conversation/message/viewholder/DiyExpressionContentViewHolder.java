/*
 * Shows sticker messages in a conversation. onBind chooses the path from the message type. Type
 * 1101207 is decoded as built-in sticker data and shown straight from an app resource. Any other
 * type is decoded as custom sticker data and loaded from its URL through GlideUtil, with a loading
 * view, an error view that retries when tapped, and a preview when the picture is tapped. Each
 * load outcome is stored in statusAtomic and copied into status. When the outcome changes while
 * the adapter is in checkable mode, the adapter is told that this item's check state may need
 * refreshing.
 */
package live.wildfire.chat.kit.conversation.message.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.openim.android.sdk.utils.JsonUtil;

import java.util.concurrent.atomic.AtomicInteger;

import live.feiqiu.top.R;
import live.renren.top.app.base.RRFragment;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.DiyExpressionData;
import live.renren.top.kit.bean.InsideExpressionData;
import live.renren.top.kit.utils.InsideExpressionUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.wildfire.chat.kit.annotation.EnableContextMenu;
import live.wildfire.chat.kit.annotation.MessageContentType;
import live.wildfire.chat.kit.annotation.MessageContextMenuItem;
import live.wildfire.chat.kit.annotation.ReceiveLayoutRes;
import live.wildfire.chat.kit.annotation.SendLayoutRes;
import live.wildfire.chat.kit.conversation.ConversationFragment;
import live.wildfire.chat.kit.conversation.ConversationMessageAdapter;
import live.wildfire.chat.kit.conversation.message.model.UiMessage;
import live.wildfire.chat.kit.widget.LessenImageView;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

/**
 * Custom message type 1101201 (a custom sticker) and 1101207 (a built-in sticker), shown with
 * separate send and receive layouts and with a context menu.
 */
@MessageContentType({1101201, 1101207})
@EnableContextMenu
@SendLayoutRes(resId = R.layout.conversation_item_expression_send)
@ReceiveLayoutRes(resId = R.layout.conversation_item_expression_receive)
public class DiyExpressionContentViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.iv_image_picture)
    LessenImageView ivImagePicture;
    @BindView(R.id.rl_image_loading)
    View rlImageLoading;
    @BindView(R.id.sl_error_content)
    ShadowLayout slErrorContent;

    public DiyExpressionContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }


    public int status;//0. 加载中 1. 加载成功 2. 加载失败
    // Holds the latest load outcome, using the same codes as status. The load callback writes it,
    // and status is compared against it to tell whether the outcome has changed.
    private AtomicInteger statusAtomic = new AtomicInteger();

    // Gives the picture its final size before loading, and shows only the loading view until the
    // callback decides between the picture and the error view.
    private void loadImage(String expression_id, String expression_url, int width, int height) {
        ivImagePicture.setInitSize(width, height);
        rlImageLoading.setVisibility(View.VISIBLE);
        slErrorContent.setVisibility(View.GONE);
        GlideUtil.loadImage(fragment.getContext(), expression_url, ivImagePicture,
                width, height, R.drawable.ic_toumingtu_head, b -> {
                    rlImageLoading.setVisibility(View.GONE);
                    ivImagePicture.setVisibility(View.VISIBLE);
                    // The callback flag may be null, and only a true value counts as success. Null
                    // and false both take the failure branch.
                    if (b != null && b) {
                        slErrorContent.setVisibility(View.GONE);
                        slErrorContent.setOnClickListener(null);
                        // On success the preview listener sits on the picture and the error view
                        // loses its listener. On failure this is reversed, so only one of the two
                        // views responds to taps.
                        ivImagePicture.setOnClickListener(view -> {
                            previewExpression(expression_id, expression_url, width, height);
                        });
                        statusAtomic.set(1);
                    } else {
                        slErrorContent.setVisibility(View.VISIBLE);
                        ivImagePicture.setOnClickListener(null);
                        // A retry sets the state back to loading (0) and calls loadImage again
                        // with the same arguments. A new failure installs a fresh retry listener.
                        slErrorContent.setOnClickListener(view -> {
                            statusAtomic.set(0);
                            ivImagePicture.setVisibility(View.GONE);
                            slErrorContent.setVisibility(View.GONE);
                            rlImageLoading.setVisibility(View.VISIBLE);
                            loadImage(expression_id, expression_url, width, height);
                        });
                        statusAtomic.set(2);
                    }

                    // The adapter is notified only when the outcome really changes. For example, a
                    // failure sets status to 2; a retry moves statusAtomic to 0 but leaves status
                    // at 2; a successful reload then gives 1, which differs from 2, so the adapter
                    // is notified. A second success in a row would change nothing.
                    if (status != statusAtomic.get()) {
                        status = statusAtomic.get();
                        if (adapter != null && ((ConversationMessageAdapter) adapter).getMode() == ConversationMessageAdapter.MODE_CHECKABLE) {
                            ((ConversationMessageAdapter) adapter).notifyItemCheck(this, position);
                        }
                    }
                });
    }

    private void previewExpression(String expression_id, String expression_url, int width, int height) {
        // Reads the fragment into a local and checks it for null before opening the preview
        // screen, which receives the sticker id and its URL.
        RRFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.startClass(R.string.PreviewExpressionActivity, IntentUtils.getHashObj(
                    new String[]{"expression_id", expression_id, "url", expression_url}));
        }
    }

    @MessageContextMenuItem(tag = "expression", title = "+\u8868\u60c5", titleResId = 2131820749, priority = 12)
    public void addExpression(View itemView, UiMessage uiMessage) {
        // 空实现
    }

    /** A built-in sticker: its own picture from the app, a tap opens its preview by name. */
    private void bindInsideExpression(InsideExpressionData sent) {
        // The built-in sticker table is initialised lazily, the first time list 0 is found to be
        // null.
        if (InsideExpressionUtils.getList(0) == null) {
            InsideExpressionUtils.init();
        }
        // Looks up the bundled sticker by the short filename carried in the message. If no match
        // is found, data is null and a null resource is passed to the loader. The display size
        // always comes from the sent message.
        InsideExpressionData data = InsideExpressionUtils.getDataByName(sent.getShort_filename());
        rlImageLoading.setVisibility(View.GONE);
        slErrorContent.setVisibility(View.GONE);
        ivImagePicture.setVisibility(View.VISIBLE);
        ivImagePicture.setInitSize(sent.getWidth(), sent.getHeight());
        GlideUtil.loadImage(fragment.getContext(), data == null ? null : data.getResId(), ivImagePicture);
        ivImagePicture.setOnClickListener(view -> fragment.startClass(R.string.PreviewExpressionActivity,
                IntentUtils.getHashObj(new String[]{"image_name", sent.getShort_filename()})));
    }

    @Override
    protected void onBind(UiMessage message) {
        // Built-in stickers take their own path and return early. Every other type handled by this
        // holder, such as 1101201, is decoded as custom sticker data.
        if (message.message.getMessageType() == 1101207) {
            bindInsideExpression(JsonUtil.toObj(message.message.getCustomElem().getData(), InsideExpressionData.class));
            return;
        }
        DiyExpressionData diyExpressionData = JsonUtil.toObj(message.message.getCustomElem().getData(), DiyExpressionData.class);

        loadImage(diyExpressionData.getExpression_id(), diyExpressionData.getExpression_url(),
                diyExpressionData.getWidth(), diyExpressionData.getHeight());
    }
}
