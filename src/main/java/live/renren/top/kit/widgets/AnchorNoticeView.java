package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.wildfire.chat.kit.bean.AnchorNoticeData;

/**
 * The anchor's room notice, shown as a bubble at the top of the player. It is loaded when the
 * room is set and replaced when the anchor changes it (a push for the same room); an empty
 * notice shows nothing. A tap on the bubble closes it. Only the bubble takes touches.
 */
public class AnchorNoticeView extends FrameLayout {

    private final TextView bubble;
    private String chatRoomId;

    public AnchorNoticeView(Context context) {
        this(context, null);
    }

    public AnchorNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bubble = new TextView(context);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        bubble.setTextColor(UIUtils.getColor(R.color.color_fff));
        bubble.setMaxLines(3);
        bubble.setEllipsize(TextUtils.TruncateAt.END);
        int pad = UIUtils.dip2px(8);
        bubble.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(UIUtils.dip2px(6));
        bubble.setBackground(bg);
        bubble.setVisibility(GONE);
        bubble.setOnClickListener(v -> bubble.setVisibility(GONE));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        lp.setMargins(pad, UIUtils.dip2px(44), pad, 0);
        addView(bubble, lp);
    }

    /**
     * The room now shown: its notice is loaded.
     */
    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
        Map<String, String> params = new HashMap<>();
        params.put("room_id", chatRoomId);
        AppService.Instance().commonGetRequest(AppService.GET_ANCHOR_WINDOWS_NOTICE, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                AnchorNoticeData data = HandlerJsonUtils.handlerJson(result.toString(), AnchorNoticeData.class);
                if (data != null && TextUtils.equals(chatRoomId, AnchorNoticeView.this.chatRoomId)) {
                    showNotice(data.getNotice());
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
            }
        });
    }

    /**
     * A notice pushed for a room; only the room shown counts.
     */
    public void setAnchorNoticeData(AnchorNoticeData data) {
        if (chatRoomId != null && TextUtils.equals(chatRoomId, data.getRoom_id())) {
            showNotice(data.getNotice());
        }
    }

    private void showNotice(String notice) {
        bubble.setText(notice);
        bubble.setVisibility(TextUtils.isEmpty(notice) ? GONE : VISIBLE);
        orientationChange();
    }

    /**
     * The player changed size (full screen or back): the bubble keeps to two thirds of the new
     * width.
     */
    public void orientationChange() {
        post(() -> {
            if (getWidth() > 0) {
                bubble.setMaxWidth(getWidth() * 2 / 3);
            }
        });
    }

    /**
     * The room is not live: no notice.
     */
    public void clear() {
        chatRoomId = null;
        bubble.setText("");
        bubble.setVisibility(GONE);
    }
}
