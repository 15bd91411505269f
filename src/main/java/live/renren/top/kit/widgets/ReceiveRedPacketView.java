/*
 * Builds a fixed card once in the constructor and starts hidden. Nothing here makes it visible, so
 * showing it is left to the listener's showRedDialog, which setData calls after filling in the
 * sender and choosing between the open button and a status line. A tap on the open button starts
 * an endless spin and calls onOpenStart. The spin field is the shared state that makes further
 * taps be ignored until the screen reports the result through netWorkFail or openRedListView, both
 * of which stop the spin first. With no listener, taps only spin the button.
 */
package live.renren.top.kit.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.wildfire.chat.kit.bean.OpenRedPackDetail;
import live.wildfire.chat.kit.bean.RedPackData;

/**
 * The red packet before it is opened: the sender, the wish and the open button. A packet that
 * can't be opened any more (expired, all taken, or already taken by you) shows why instead, and
 * a tap there shows the list of who took what. The open button turns while the packet is being
 * opened; the screen then lets the packet go (openRedListView) or, on failure, stops the button.
 */
public class ReceiveRedPacketView extends FrameLayout {

    public interface onStartOpenRedPackListener {
        /**
         * The packet is filled in: the screen shows it.
         */
        void showRedDialog();

        /**
         * The open button was tapped: the screen opens the packet.
         */
        void onOpenStart();

        /**
         * The screen shows the list of who took the packet.
         */
        void getDetailList();
    }

    /**
     * Public and settable directly or through setStartOpenRedPackListener; every call on it is
     * null-checked.
     */
    public onStartOpenRedPackListener onStartOpenRedPackListener;

    private final ImageView portrait;
    private final TextView name;
    private final TextView remark;
    private final TextView openButton;
    private final TextView statusText;
    private ObjectAnimator spin;

    public ReceiveRedPacketView(Context context) {
        this(context, null);
    }

    public ReceiveRedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = UIUtils.dip2px(20);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFE8443A);
        bg.setCornerRadius(UIUtils.dip2px(12));
        card.setBackground(bg);
        // A clickable card takes the taps on its own empty areas instead of letting them pass to
        // views beneath it.
        card.setClickable(true);

        TextView close = text(context, 18);
        close.setText("\u00D7");
        // Close behaves like Back on the hosting Activity; with no Activity in the context chain
        // the tap does nothing.
        close.setOnClickListener(v -> {
            Activity activity = activity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        card.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) close.getLayoutParams()).gravity = Gravity.END;
        close.setGravity(Gravity.END);

        portrait = new ImageView(context);
        int size = UIUtils.dip2px(52);
        card.addView(portrait, new LinearLayout.LayoutParams(size, size));
        name = text(context, 15);
        card.addView(name);
        remark = text(context, 18);
        remark.setPadding(0, UIUtils.dip2px(16), 0, UIUtils.dip2px(24));
        card.addView(remark);

        openButton = text(context, 30);
        openButton.setText("\u958B");
        openButton.setTextColor(0xFF8B572A);
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(0xFFFFD36B);
        openButton.setBackground(disc);
        int button = UIUtils.dip2px(84);
        card.addView(openButton, new LinearLayout.LayoutParams(button, button));
        openButton.setOnClickListener(v -> {
            // While the spin runs, further taps are ignored, so onOpenStart is sent once per
            // attempt until netWorkFail or openRedListView stops it.
            if (spin != null && spin.isRunning()) {
                return;
            }
            startSpin();
            if (onStartOpenRedPackListener != null) {
                onStartOpenRedPackListener.onOpenStart();
            }
        });

        statusText = text(context, 14);
        statusText.setOnClickListener(v -> {
            if (onStartOpenRedPackListener != null) {
                onStartOpenRedPackListener.getDetailList();
            }
        });
        card.addView(statusText);

        addView(card, new LayoutParams(UIUtils.dip2px(280), LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private TextView text(Context context, int sp) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(0xFFFFE2B1);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found; returns null once the chain
     * reaches a context that is not a wrapper.
     */
    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setStartOpenRedPackListener(onStartOpenRedPackListener listener) {
        this.onStartOpenRedPackListener = listener;
    }

    /**
     * Fills in the packet and asks the screen to show it.
     */
    public void setData(RedPackData data, OpenRedPackDetail detail) {
        // With a null detail, the portrait, name and wish keep whatever an earlier call set.
        if (detail != null) {
            GlideUtil.loadCircleImage(detail.getPortrait(), portrait, R.drawable.ic_default_header);
            name.setText(detail.getNickname());
            remark.setText(detail.getRemark());
        }
        // Only status 1 with a receive_status other than 1 can be opened. The other cases are
        // checked in order: status 0 shows expired even when receive_status is 1, then
        // receive_status 1 shows already taken by you, and anything else, including null data,
        // shows all taken.
        boolean canOpen = data != null && data.getStatus() == 1 && data.getReceive_status() != 1;
        openButton.setVisibility(canOpen ? VISIBLE : GONE);
        if (canOpen) {
            statusText.setText("");
        } else if (data != null && data.getStatus() == 0) {
            statusText.setText(UIUtils.getString(R.string.expired));
        } else if (data != null && data.getReceive_status() == 1) {
            statusText.setText(UIUtils.getString(R.string.already_get));
        } else {
            statusText.setText(UIUtils.getString(R.string.already_be_take_out));
        }
        // The status line is hidden when its text is empty, as it is in the openable case, so only
        // the button shows.
        statusText.setVisibility(TextUtils.isEmpty(statusText.getText()) ? GONE : VISIBLE);
        if (onStartOpenRedPackListener != null) {
            onStartOpenRedPackListener.showRedDialog();
        }
    }

    private void startSpin() {
        // A new animator is created each time: one full turn about the vertical axis every 800 ms,
        // repeating until it is cancelled.
        spin = ObjectAnimator.ofFloat(openButton, "rotationY", 0f, 360f);
        spin.setDuration(800);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.start();
    }

    private void stopSpin() {
        if (spin != null) {
            spin.cancel();
            spin = null;
        }
        // Cancelling leaves the button at whatever angle it had reached, so the rotation is reset
        // to face front.
        openButton.setRotationY(0f);
    }

    /**
     * Opening failed: the button can be tapped again.
     */
    public void netWorkFail() {
        stopSpin();
    }

    /**
     * The packet is open: it goes away (shrinking when animated) and the callback shows the list.
     */
    public void openRedListView(boolean isAnim, SucceedCallBackListener<Boolean> callBack) {
        stopSpin();
        if (isAnim) {
            // Shrinks to nothing over 300 ms. After hiding, the scale is set back to 1 so a later
            // show appears at full size, and then the callback gets true. callBack is called
            // without a null check, so it must be given.
            animate().scaleX(0f).scaleY(0f).setDuration(300).withEndAction(() -> {
                setVisibility(GONE);
                setScaleX(1f);
                setScaleY(1f);
                callBack.succeedCallBack(true);
            }).start();
        } else {
            // Without animation, the view hides at once and the callback gets false before this
            // method returns.
            setVisibility(GONE);
            callBack.succeedCallBack(false);
        }
    }
}
