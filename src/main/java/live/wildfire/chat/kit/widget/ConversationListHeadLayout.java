/*
 * Header view above the conversation list, with a connection-status label, four tappable entries
 * and red number badges. afterViews must run first: it finds the views, sets click listeners and
 * builds one badge for each of three icons, keyed by position. Position 0 is the fans icon, 1 the
 * like icon and 2 the message-notice icon. setNotifyCount feeds fan and notice counts into
 * positions 0 and 2, and setConnectStatus drives the status label from a connection notification.
 */
package live.wildfire.chat.kit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import live.feiqiu.top.R;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.widgets.ViewBase;
import live.wildfire.chat.kit.bean.MemberDynamic;
import live.wildfire.chat.kit.conversationlist.notification.ConnectionStatusNotification;

import q.rorbin.badgeview.QBadgeView;

/**
 *desc:我的横向头部布局
 */
public class ConversationListHeadLayout extends ViewBase implements View.OnClickListener{

    private TextView mTvConnectStatus;
    private ImageView mIvChatFans;
    private ImageView mIvChatLike;
    private ImageView mIvMsgNotice;

    /**
     * Keys are badge positions 0 to 2, set in initBadgeView; the map stays null until afterViews
     * runs.
     */
    private Map<Integer, QBadgeView> badgeViews;


    public ConversationListHeadLayout(Context context) {
        super(context);
    }

    public ConversationListHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConversationListHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_conversation_list_head_layout;
    }
    private String getString(int stringId) {
        return getContext().getString(stringId);
    }

    private void initBadgeView() {
        setBadgeView(0, mIvChatFans);
        setBadgeView(1, mIvChatLike);
        setBadgeView(2, mIvMsgNotice);
    }

    /**
     * The badge is stored under its position even when target is null, but it is then bound to no
     * view.
     */
    private void setBadgeView(int position, View target) {
        QBadgeView qBadge = new QBadgeView(getContext());
        qBadge.setBadgeTextSize(11, true);
        qBadge.stroke(UIUtils.getColor(R.color.color_badge_bg_stroke), 1, true);
        qBadge.setShowShadow(false);
        qBadge.setBadgeBackgroundColor(getContext().getResources().getColor(R.color.color_red));
        if (target != null) {
            qBadge.bindTarget(target);
        }
        badgeViews.put(position,qBadge);
    }

    @SuppressLint("UseSparseArrays")
    @Override
    public void afterViews(View view) {
        // Must be created before initBadgeView, which puts into this map.
        badgeViews = new HashMap<>();

        mTvConnectStatus = (TextView) view.findViewById(R.id.tv_connect_status);

        view.findViewById(R.id.ll_chat_fans).setOnClickListener(this);
        mIvChatFans = (ImageView) view.findViewById(R.id.iv_chat_fans);

        view.findViewById(R.id.ll_chat_like).setOnClickListener(this);
        mIvChatLike = (ImageView) view.findViewById(R.id.iv_chat_like);

        view.findViewById(R.id.ll_chat_comment).setOnClickListener(this);
        mIvMsgNotice = (ImageView) view.findViewById(R.id.iv_massage_notice);

        view.findViewById(R.id.ll_chat_friends).setOnClickListener(this);

        initBadgeView();
    }

    @Override
    public void onClick(View v) {
        if (!checkLogin()) return;
        if (CommonUtils.isFastClick())return;
        String className;
        // Only the fans and like cases put a type, "1" or "2", into the map, which lets the same
        // list screen open in two modes. The other cases call checkLogin with the class name and
        // null instead of startClass.
        HashMap param = new HashMap<>();
        switch (v.getId()){
            case R.id.ll_chat_comment:
                //说说提醒
                className = getString(R.string.MessageTotalActivity);
                checkLogin(className,null);
                break;

            case R.id.ll_chat_friends:
                //好友列表
                className = getString(R.string.ContactListActivity);
                checkLogin(className,null);
                break;

            case R.id.ll_chat_fans:
                //我的粉丝
                param.put("type","1");
                className = getString(R.string.ConcernOrFansListActivity);
                startClass(className,param);

                break;
            case R.id.ll_chat_like:
                //我的关注
                param.put("type","2");
                className = getString(R.string.ConcernOrFansListActivity);
                startClass(className,param);
                break;
        }


    }

    /**
     * The notification must be non-null. Before afterViews the label is null and the call changes
     * nothing.
     */
    public void setConnectStatus(ConnectionStatusNotification notification) {
        String connectstatusText = notification.getValue();
        int connectStatus = notification.getStatus();
        if (mTvConnectStatus != null) {
            // Status 0 gets a left icon with 5dp padding. Any other status clears all compound
            // drawables, so an icon from an earlier call does not linger.
            if (connectStatus == 0) {
                UIUtils.setLeftDrawable(getContext(), mTvConnectStatus, R.drawable.ic_chat_plaint);
                mTvConnectStatus.setCompoundDrawablePadding(UIUtils.dip2px(5));
            } else {
                mTvConnectStatus.setCompoundDrawables(null, null, null, null);
            }
            // When CommonUtils.StringNotNull rejects the text, the label is hidden instead of
            // showing an empty line.
            if (!CommonUtils.StringNotNull(connectstatusText)) {
                mTvConnectStatus.setVisibility(View.GONE);
            } else {
                mTvConnectStatus.setVisibility(View.VISIBLE);
                mTvConnectStatus.setText(connectstatusText);
            }
        }
    }

    /**
     * Negative counts are shown as 0. Must be called after afterViews, because badgeViews is still
     * null before it. Positions with no badge are ignored.
     */
    public void setNewMessage(int position, int number) {
        if (number < 0) {
            number = 0;
        }
        QBadgeView qBadgeView = badgeViews.get(position);
        if (qBadgeView != null) {
            qBadgeView.setBadgeNumber(number);
        }
    }

    /**
     * Only positions 0 and 2 are updated; the like badge at position 1 is left as it was. With 3
     * fans and 5 notices, the badges show 3 and 5 and the method returns 8.
     */
    public int setNotifyCount(MemberDynamic memberDynamic) {
        int amount = 0;
        if (memberDynamic != null) {
            //我的粉丝的消息
            int fansMessageNum = memberDynamic.getFans_num();
            //说说提醒的消息
            int noticeMessageNum = memberDynamic.getMess_num();

            //设置我的粉丝消息的
            setNewMessage(0, fansMessageNum);
            //设置说说提醒的消息
            setNewMessage(2, noticeMessageNum);

            //设置总合
            amount = fansMessageNum + noticeMessageNum;
        }
        return amount;
    }
}
