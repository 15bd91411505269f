package live.renren.top.giflibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.sendgift.SendGiftDataUtils;
import live.renren.top.app.sendgift.bean.ReceiveGiftData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * The gift bar of the live room: each gift sent in the room slides in as a row (who sent it, the
 * gift, "xN" in a row), at most MAX_ROWS rows at once, each staying SHOW_TIME ms after its last
 * hit. A new hit of the same user and gift updates the row that shows it (or the one waiting);
 * the others wait their turn. In portrait the bar sits over the chat, under the player (and the
 * notice when one runs); in landscape in the middle of the screen.
 */
public class GiftView extends LinearLayout {

    private static final int MAX_ROWS = 2;
    private static final long SHOW_TIME = 3000;
    private static final long ANIM_TIME = 300;
    /**
     * The portrait layout above the chat: the player and the tabs, and the notice when it runs.
     */
    private static final int PLAYER_HEIGHT_DP = 203;
    private static final int TABS_HEIGHT_DP = 44;
    private static final int NOTICE_HEIGHT_DP = 30;

    private final List<GiftRow> rows = new ArrayList<>();
    private final List<ReceiveGiftData> waiting = new ArrayList<>();

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int padding = UIUtils.dip2px(10);
        setPadding(padding, 0, padding, 0);
        setClipChildren(false);
    }

    /**
     * The screen turned: the bar moves for the new orientation (0 portrait).
     */
    public void setOrientation(int orientation, boolean hasNotice) {
        setPosition(orientation, hasNotice);
    }

    /**
     * Places the bar for the orientation (0 portrait) and whether the notice runs.
     */
    public void setPosition(int orientation, boolean hasNotice) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
        if (orientation == 0) {
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).removeRule(RelativeLayout.CENTER_VERTICAL);
            }
            marginParams.topMargin = UIUtils.dip2px(PLAYER_HEIGHT_DP + TABS_HEIGHT_DP + (hasNotice ? NOTICE_HEIGHT_DP : 0));
        } else {
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_VERTICAL);
            }
            marginParams.topMargin = 0;
        }
        setLayoutParams(params);
    }

    /**
     * A gift was sent in the room.
     */
    public void addGift(ReceiveGiftData data) {
        if (data == null) {
            return;
        }
        for (GiftRow row : rows) {
            if (!row.hiding && row.sameAs(data)) {
                row.hit(data);
                return;
            }
        }
        for (ReceiveGiftData item : waiting) {
            if (sameGift(item, data)) {
                item.setStreak_num(Math.max(item.getStreak_num(), data.getStreak_num()));
                return;
            }
        }
        if (rows.size() < MAX_ROWS) {
            show(data);
        } else {
            waiting.add(data);
        }
    }

    private static boolean sameGift(ReceiveGiftData a, ReceiveGiftData b) {
        return a.getUser_id() != null && a.getUser_id().equals(b.getUser_id())
                && a.getGift_id() != null && a.getGift_id().equals(b.getGift_id());
    }

    private void show(ReceiveGiftData data) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_gift_item, this, false);
        GiftRow row = new GiftRow(view, data);
        rows.add(row);
        addView(view);
        view.setTranslationX(-UIUtils.getScreenWidth(getContext()));
        view.animate().translationX(0).setDuration(ANIM_TIME).start();
        row.hit(data);
    }

    private void hide(GiftRow row) {
        row.hiding = true;
        row.view.animate().alpha(0f).translationY(-row.view.getHeight()).setDuration(ANIM_TIME)
                .withEndAction(() -> {
                    removeView(row.view);
                    rows.remove(row);
                    Iterator<ReceiveGiftData> iterator = waiting.iterator();
                    if (iterator.hasNext() && rows.size() < MAX_ROWS) {
                        ReceiveGiftData next = iterator.next();
                        iterator.remove();
                        show(next);
                    }
                }).start();
    }

    /**
     * Gift animations were turned off: the rows showing and waiting go at once.
     */
    public void cleaAllAnim() {
        for (GiftRow row : rows) {
            row.view.removeCallbacks(row.hideTask);
            row.view.animate().cancel();
        }
        rows.clear();
        waiting.clear();
        removeAllViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cleaAllAnim();
    }

    /**
     * One row of the bar.
     */
    private class GiftRow {
        final View view;
        final ReceiveGiftData data;
        final TextView tvUser;
        final TextView tvName;
        final ImageView ivGift;
        final TextView tvNum;
        final Runnable hideTask = () -> hide(this);
        int count;
        boolean hiding;

        GiftRow(View view, ReceiveGiftData data) {
            this.view = view;
            this.data = data;
            tvUser = view.findViewById(R.id.tv_gift_user);
            tvName = view.findViewById(R.id.tv_gift_name);
            ivGift = view.findViewById(R.id.iv_gift);
            tvNum = view.findViewById(R.id.tv_gift_num);
            String name = data.getGift_name();
            String img = data.getGift_img();
            if (!CommonUtils.StringNotNull(name) || !CommonUtils.StringNotNull(img)) {
                SendGiftDataUtils.GiftInfo info = SendGiftDataUtils.getInstance().getGiftInfo(data.getGift_id());
                if (!CommonUtils.StringNotNull(name)) {
                    name = info.name;
                }
                if (!CommonUtils.StringNotNull(img)) {
                    img = info.img;
                }
            }
            tvUser.setText(data.getUser_nickname() == null ? "" : data.getUser_nickname());
            tvName.setText(UIUtils.getString(R.string.gift_view_send, name == null ? "" : name));
            GlideUtil.loadImage(getContext(), img, ivGift, R.drawable.icon_gift_load);
        }

        boolean sameAs(ReceiveGiftData other) {
            return sameGift(data, other);
        }

        /**
         * Shows the count of this hit (the streak the server counted, else one more) and keeps
         * the row for SHOW_TIME from now.
         */
        void hit(ReceiveGiftData other) {
            count = other.getStreak_num() > count ? other.getStreak_num() : count + 1;
            tvNum.setText("x" + count);
            tvNum.setScaleX(1.6f);
            tvNum.setScaleY(1.6f);
            tvNum.animate().scaleX(1f).scaleY(1f).setDuration(ANIM_TIME).start();
            view.removeCallbacks(hideTask);
            view.postDelayed(hideTask, SHOW_TIME);
        }
    }
}
