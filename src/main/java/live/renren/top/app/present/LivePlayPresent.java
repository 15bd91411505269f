package live.renren.top.app.present;

import android.view.View;

import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.app.sendgift.bean.ReceiveGiftData;
import live.renren.top.giflibrary.widget.GiftView;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.widgets.SmoothScrollLayoutH;

/**
 * Work of the live room screen: the gift bar (shown over the chat tab) and the scrolling notice
 * above it, whose presence moves the gift bar down.
 */
public class LivePlayPresent {

    private final LivePlayActivity activity;

    /**
     * Whether the scrolling notice is running.
     */
    private boolean hasNotice;

    public LivePlayPresent(LivePlayActivity activity) {
        this.activity = activity;
    }

    public boolean isHasNotice() {
        return hasNotice;
    }

    /**
     * Runs the notice in portrait when it has text, and stops it in landscape (the full-screen
     * player has no room for it).
     */
    public void startNotice(boolean isPortrait, SmoothScrollLayoutH noticeView) {
        if (noticeView == null) {
            hasNotice = false;
            return;
        }
        if (isPortrait && noticeView.notNull()) {
            noticeView.setVisibility(View.VISIBLE);
            noticeView.start();
            hasNotice = true;
        } else {
            noticeView.stop();
            noticeView.setVisibility(View.GONE);
            hasNotice = false;
        }
    }

    /**
     * The gift bar shows only over the chat tab.
     */
    public void setGiftView(GiftView giftView, boolean isChatTab) {
        if (giftView != null) {
            giftView.setVisibility(isChatTab ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows a gift sent in the room on the gift bar. Only gift messages that carry the gift are
     * shown, and nothing while the screen is closing.
     */
    public void handlerGiftEffects(GiftView giftView, ChatRoomData event) {
        if (giftView == null || event == null || activity == null || activity.isFinishing()) {
            return;
        }
        if (event.getItemTypes() != ChatRoomData.Type.MESSAGE_GIFT.getKey()) {
            return;
        }
        ReceiveGiftData giftData = event.getReceiveGiftData();
        if (giftData != null) {
            giftView.addGift(giftData);
        }
    }
}
