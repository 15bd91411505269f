package live.renren.top.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.widgets.multiitemtype.base.ItemViewDelegate;

/**
 * What the live-room chat rows share: one line of text per row (built once and kept in the
 * row's ChatRoomData, which the room clears to have it built again), the sender's name that opens
 * the sender's card through the room's listener, and the marks of the sender's role in the room
 * (anchor, room manager) and of the viewer's own lines. A tap on the rest of the line goes to the
 * message listener when one is set.
 */
public abstract class ChatMsgBaseAdapter implements ItemViewDelegate<ChatRoomData> {

    protected final Context context;
    protected String userId;
    protected String anchorId;
    protected List<String> manages = new ArrayList<>();
    /**
     * Gets the sender of a line whose name was tapped.
     */
    protected final SucceedCallBackListener<ChatRoomData> userClickListener;
    /**
     * Gets the line that was tapped.
     */
    protected SucceedCallBackListener<ChatRoomData> msgClickedListener;

    protected ChatMsgBaseAdapter(Context context, String userId, SucceedCallBackListener<ChatRoomData> userClickListener) {
        this.context = context;
        this.userId = userId;
        this.userClickListener = userClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_blank;
    }

    @Override
    public boolean isForViewType(ChatRoomData item, int position) {
        return item != null && item.getItemTypes() == getType().getKey();
    }

    @Override
    public void convert(ViewHolder holder, ChatRoomData data, int position) {
        TextView textView = getLineView(holder);
        SpannableString line = data.getJointMessage();
        if (line == null) {
            line = buildLine(data);
            data.setJointMessage(line);
        }
        textView.setText(line);
        textView.setTag(R.id.blank, Boolean.FALSE);
        textView.setOnClickListener(v -> {
            // A tap on the name already went to its span.
            if (Boolean.TRUE.equals(v.getTag(R.id.blank))) {
                v.setTag(R.id.blank, Boolean.FALSE);
                return;
            }
            if (msgClickedListener != null) {
                msgClickedListener.succeedCallBack(data);
            }
        });
    }

    /**
     * The kind of line the row shows.
     */
    protected abstract ChatRoomData.Type getType();

    /**
     * The row's whole line.
     */
    protected abstract SpannableString buildLine(ChatRoomData data);

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setManages(List<String> manages) {
        this.manages = manages != null ? manages : new ArrayList<>();
    }

    public void setMsgClickedListener(SucceedCallBackListener<ChatRoomData> msgClickedListener) {
        this.msgClickedListener = msgClickedListener;
    }

    /**
     * The row's text view, made in the row's container the first time.
     */
    protected TextView getLineView(ViewHolder holder) {
        TextView textView = holder.itemView.findViewWithTag(ChatMsgBaseAdapter.class);
        if (textView != null) {
            return textView;
        }
        textView = new TextView(context);
        textView.setTag(ChatMsgBaseAdapter.class);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.WHITE);
        textView.setLineSpacing(UIUtils.dip2px(2), 1f);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        ViewGroup container = holder.getView(R.id.blank);
        if (container == null) {
            container = (ViewGroup) holder.itemView;
        }
        container.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /**
     * The sender's role marks, level and fans badge, then the name (tappable) and a colon when
     * asked.
     */
    protected void appendSender(SpannableStringBuilder sb, ChatRoomData data, boolean colon) {
        String sender = data.getUserId();
        if (!TextUtils.isEmpty(sender) && sender.equals(anchorId)) {
            appendTag(sb, UIUtils.getString(R.string.anchor), UIUtils.getColor(R.color.colorPrimary));
        } else if (!TextUtils.isEmpty(sender) && manages.contains(sender)) {
            appendTag(sb, "房管", UIUtils.getColor(R.color.color_blue));
        }
        if (data.getGrade() > 0) {
            appendTag(sb, "Lv." + data.getGrade(), UIUtils.getColor(R.color.color_yellow));
        }
        if (!TextUtils.isEmpty(data.getFans_name())) {
            appendTag(sb, data.getFans_name() + data.getBadge_grade(), UIUtils.getColor(R.color.orange5));
        }
        String name = TextUtils.isEmpty(data.getUserName()) ? "" : data.getUserName();
        int start = sb.length();
        sb.append(name).append(colon ? "：" : " ");
        boolean own = !TextUtils.isEmpty(sender) && sender.equals(userId);
        final int nameColor = UIUtils.getColor(own ? R.color.color_yellow : R.color.gray37);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                widget.setTag(R.id.blank, Boolean.TRUE);
                if (userClickListener != null) {
                    userClickListener.succeedCallBack(data);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(nameColor);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A short mark in white on a coloured ground, followed by a space.
     */
    protected void appendTag(SpannableStringBuilder sb, String tag, int color) {
        int start = sb.length();
        sb.append(" ").append(tag).append(" ");
        sb.setSpan(new BackgroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.WHITE), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(" ");
    }

    /**
     * Text in the given colour.
     */
    protected void appendColored(SpannableStringBuilder sb, String text, int color) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The danmu colour the sender chose (CommonUtils.textColorList), white when out of range.
     */
    protected static int getMessageColor(ChatRoomData data) {
        int index = data.getColorIndex();
        if (index >= 0 && index < CommonUtils.textColorList.length) {
            return CommonUtils.textColorList[index];
        }
        return Color.WHITE;
    }
}
