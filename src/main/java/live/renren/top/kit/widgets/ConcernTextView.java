package live.renren.top.kit.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import live.renren.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Follow button. It shows the follow status: 0 follow, 1 followed, 2 follow back (they follow
 * you), 3 following each other, -1 a request in flight. A followed user whose live room is
 * open shows "live" instead, and a tap takes you into the room.
 * Style 0 is a filled button; style 1 shows the followed states outlined in the style text
 * colour.
 */
public class ConcernTextView extends AppCompatTextView {

    private int look_status = 0;
    private int style = 0;
    private int styleTextColor = UIUtils.getColor(R.color.color_txt_2);
    private String roomId;
    private boolean roomOpen;

    public ConcernTextView(Context context) {
        this(context, null);
    }

    public ConcernTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConcernTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = UIUtils.dip2px(10);
        setPadding(pad, 0, pad, 0);
        render();
    }

    public int getLook_status() {
        return look_status;
    }

    public void setLookStatus(int lookStatus) {
        this.look_status = lookStatus;
        render();
    }

    /**
     * The user's live room and whether it is on the air now.
     */
    public void setRoomId(String roomId, boolean isOpen) {
        this.roomId = roomId;
        this.roomOpen = isOpen;
        render();
    }

    public void setStyle(int style) {
        this.style = style;
        render();
    }

    public void setStyleTextColor(int color) {
        this.styleTextColor = color;
        render();
    }

    public void setLayoutParams(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        setLayoutParams(lp);
    }

    private boolean isFollowed() {
        return look_status == 1 || look_status == 3;
    }

    private boolean isLiveNow() {
        return isFollowed() && roomOpen && !TextUtils.isEmpty(roomId);
    }

    /**
     * A tap: with a request in flight nothing happens (false); a followed user on the air opens
     * the live room (false); otherwise the button already shows the new status and the caller
     * sends the follow or unfollow (true).
     */
    public boolean startLookStatus() {
        if (look_status == -1) {
            return false;
        }
        if (isLiveNow()) {
            Activity activity = getActivity();
            if (activity instanceof RRActivity) {
                ((RRActivity) activity).gotoLiveRoom(roomId);
            }
            return false;
        }
        switch (look_status) {
            case 0:
                setLookStatus(1);
                break;
            case 1:
                setLookStatus(0);
                break;
            case 2:
                setLookStatus(3);
                break;
            case 3:
                setLookStatus(2);
                break;
            default:
                break;
        }
        return true;
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void render() {
        String text;
        if (isLiveNow()) {
            text = UIUtils.getString(R.string.live_on_the_air);
        } else {
            switch (look_status) {
                case 1:
                    text = UIUtils.getString(R.string.concerned);
                    break;
                case 2:
                    text = UIUtils.getString(R.string.concern_back);
                    break;
                case 3:
                    text = UIUtils.getString(R.string.concern_each_other);
                    break;
                case -1:
                    text = "...";
                    break;
                default:
                    text = UIUtils.getString(R.string.concern);
                    break;
            }
        }
        setText(text);

        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(UIUtils.dip2px(99));
        boolean followed = isFollowed() && !isLiveNow();
        int primary = UIUtils.getColor(R.color.colorPrimary);
        if (!followed) {
            bg.setColor(primary);
            setTextColor(UIUtils.getColor(R.color.color_fff));
        } else if (style == 1) {
            bg.setColor(UIUtils.getColor(R.color.color_fff));
            bg.setStroke(UIUtils.dip2px(1), styleTextColor);
            setTextColor(styleTextColor);
        } else {
            bg.setColor(UIUtils.getColor(R.color.color_page_bg));
            setTextColor(UIUtils.getColor(R.color.color_txt_4));
        }
        setBackground(bg);
    }
}
