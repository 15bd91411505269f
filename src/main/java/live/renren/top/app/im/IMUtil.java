/*
 * Turns OpenIM messages into display text and provides helpers for IM screens: the last-message
 * status per conversation, roles, name resolution, member conversion and opening user profiles.
 * handleNotification reads each notification's JSON by message type and builds a sentence from
 * handlerName1, handlerName2 and handlerMemberList. It also records the (uid, name) pairs it
 * wrote; when clicks are wanted, getMultipleSequence finds those names in the text and calls
 * buildClickAndColorSpannable to make them clickable and coloured. getMsgParse reuses
 * handleNotification without spans for notifications and builds a short summary for other message
 * types. gotoUserPage chains an asynchronous member lookup, a homepage request and a manager check
 * before it opens a profile. All members are static, and the state they share lives in SPUtil
 * preferences and the SDK singletons.
 */
package live.renren.top.app.im;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.manager.ContactManager;
import io.openim.android.sdk.models.AtTextElem;
import io.openim.android.sdk.models.AtUserInfo;
import io.openim.android.sdk.models.CardElem;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.EnterGroupNotification;
import io.openim.android.sdk.models.FriendInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.GroupRightsTransferNotification;
import io.openim.android.sdk.models.JoinKickedGroupNotification;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.MsgExpand;
import io.openim.android.sdk.models.MultipleChoice;
import io.openim.android.sdk.models.MuteMemberNotification;
import io.openim.android.sdk.models.NotificationElem;
import io.openim.android.sdk.models.NotificationHead;
import io.openim.android.sdk.models.NotificationMsg;
import io.openim.android.sdk.models.RevokedInfo;
import io.openim.android.sdk.models.UICustom;
import io.openim.android.sdk.models.UserInfo;
import io.openim.android.sdk.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.GroupManagerChangeNotification;
import live.renren.top.kit.bean.GroupManagerPrivateChatNotification;
import live.renren.top.kit.bean.RedPackTipsData;
import live.renren.top.kit.bean.UserViewInfo;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.utils.SPUtil;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.bean.GroupNotification;
import live.wildfire.chat.kit.bean.QuitGroupNotification;
import live.wildfire.chat.kit.group.GroupViewModel;
import live.wildfirechat.StringConstants;
import live.wildfirechat.remote.ChatManager;

import org.jetbrains.annotations.NotNull;

public class IMUtil {
    private static final String TAG = "IMUtil";

    //获取最后一条消息发送状态
    public static int getLastMsgStatus(Message message) {
        // The key is a fixed prefix plus the message target, so the status is kept per target and
        // matches what saveLastMsgStatus writes. For target "u1" the key is
        // "IM_CONVERSATION_LAST_MSGu1". If nothing was saved for that target, the default 2 passed
        // here is returned.
        int status = SPUtil.getIntValue("IM_CONVERSATION_LAST_MSG" + message.getTarget(), 2);
        return status;
    }

    //保存最后一条消息发送状态
    public static void saveLastMsgStatus(Message message, int status) {
        // Writes under the same per-target key that getLastMsgStatus reads, so a later save for
        // the same target replaces the earlier value.
        SPUtil.setIntValue("IM_CONVERSATION_LAST_MSG" + message.getTarget(), status);
    }

    //获取草稿内容
    public static String buildDraftMsg(ConversationInfo conversation) {
        CharSequence draftText = conversation.getDraftText();
        // TextUtils.isEmpty treats null and zero length alike, so a conversation without a draft
        // yields "" and never null.
        if (!TextUtils.isEmpty(draftText)) {
            return draftText.toString();
        }
        return "";
    }

    /**
     * 清空群名称、公告、头像
     *
     * @param info 群信息
     */
    public static void setGroupInfoPrepare(GroupInfo info) {
        // Changes the passed object in place, so any caller still holding it sees all three fields
        // as null afterwards.
        info.setGroupName(null);
        info.setNotification(null);
        info.setFaceURL(null);
    }

    /**
     * Returns true only on an exact, case-sensitive string match against the
     * StringConstants.IM_ADMINS array. handlerName1, getMultipleSequence and other callers use
     * this check to treat admin ids specially.
     */
    public static boolean isAdmin(String im_uid) {
        String[] imAdmins = StringConstants.IM_ADMINS;
        List<String> strings = Arrays.asList(imAdmins);
        if (strings.contains(im_uid)) {
            return true;
        }
        return false;
    }

    //群成员信息转换成 UserInfo（带 FriendInfo）
    public static List<UserInfo> formatGroupMembersInfo(List<GroupMembersInfo> groupMembersInfoList) {
        // An input that CommonUtils.isListEmpty reports as empty gives a fresh mutable list, so
        // callers can always iterate or add to the result.
        if (CommonUtils.isListEmpty(groupMembersInfoList)) {
            return new ArrayList<>();
        }
        List<UserInfo> userInfoList = new ArrayList<>();
        UserInfo userInfo = null;
        FriendInfo friendInfo = null;
        for (GroupMembersInfo members : groupMembersInfoList) {
            // A new UserInfo and FriendInfo are made for each member, so no two entries share
            // objects. The output keeps the input order. Name, face and remark are copied into
            // both objects, while ex is copied only into the FriendInfo.
            userInfo = new UserInfo();
            userInfo.setUserID(members.getUserID());
            userInfo.setFaceURL(members.getFaceURL());
            userInfo.setNickname(members.getNickname());
            userInfo.setRemark(members.getRemark());

            friendInfo = new FriendInfo();
            friendInfo.setUserID(members.getUserID());
            friendInfo.setFaceURL(members.getFaceURL());
            friendInfo.setNickname(members.getNickname());
            friendInfo.setRemark(members.getRemark());
            friendInfo.setEx(members.getEx());
            userInfo.setFriendInfo(friendInfo);
            userInfoList.add(userInfo);

        }
        return userInfoList;
    }

    public static boolean equals(Object a, Object b) {
        // Null-safe equality: two nulls are equal, null against non-null is false, and otherwise
        // the result comes from a.equals(b).
        return (a == b) || (a != null && a.equals(b));
    }

    public static int hashCode(Object... a) {
        // A null array hashes to 0. An empty one keeps the seed 1. Each element folds in as 31 *
        // result + its hash, with null elements counting as 0. For example, hashCode("a") = 31 * 1
        // + 97 = 128.
        if (a == null)
            return 0;
        int result = 1;
        for (Object element : a)
            result = 31 * result + (element == null ? 0 : element.hashCode());
        return result;
    }

    public static String getSelfName(String key, String nickName) {
        // The order of checks matters. The logged-in OpenIM user always gets the you_u string,
        // even when a nickname is given. Otherwise the trimmed nickname is used. If the nickname
        // is empty, the key is wrapped as "<u42>". key must not be null.
        if (key.equals(OpenIMClient.getInstance().getLoginUserID())) {
            return UIUtils.getString(R.string.you_u);
        }
        if (!TextUtils.isEmpty(nickName)) {
            return nickName.trim();
        }
        return "<" + key + ">";
    }

    public static String handlerName2(String id, String nickName) {
        StringBuilder stringBuilder = new StringBuilder();
        // Self is detected here through ChatManager's user id rather than OpenIMClient, and is
        // shown with the you_l string. Any other id returns nickName as given, with no remark
        // lookup and no trailing space.
        if (id.equals(ChatManager.Instance().getUserId())) {
            stringBuilder.append(UIUtils.getString(R.string.you_l));
        } else {
            stringBuilder.append(nickName);
        }
        return stringBuilder.toString();
    }

    public static String handlerName1(String id, String nickName, Message msg) {
        // When no id is given but the sender is an admin, the sender's id and showName stand in.
        // If the sender has no showName, the system_manager string is used. For example, an empty
        // id from an admin sender with no showName comes out as the system_manager text.
        if (TextUtils.isEmpty(id) && IMUtil.isAdmin(msg.getSendID())) {
            id = msg.getSendID();
            nickName = msg.getShowName();
            if (TextUtils.isEmpty(nickName)) {
                nickName = UIUtils.getString(R.string.system_manager);
            }
        }
        // With no id even after the admin fallback, "" is returned, so the caller's sentence
        // starts directly with its action text.
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        // A contact remark, if one is stored, replaces the given nickname here.
        // getMultipleSequence resolves names the same way, which lets it find them again in the
        // text.
        String name = getShowName(id, nickName);
        StringBuilder stringBuilder = new StringBuilder();
        if (id.equals(ChatManager.Instance().getUserId())) {
            stringBuilder.append(UIUtils.getString(R.string.you_u) + UIUtils.getSpace());
        } else {
            if (IMUtil.isAdmin(id)) {
                stringBuilder.append(name);
            } else {
                stringBuilder.append(name);
            }
        }
        // Every non-empty result ends with a space, so the action string the caller appends next
        // is separated from the name.
        stringBuilder.append(" ");
        return stringBuilder.toString();
    }

    public static String handlerMemberList(List<GroupMembersInfo> membersList) {
        // Builds a leading space, then the names joined by "、", then a trailing space. For
        // example, [Ann, Bob] gives " Ann、Bob ", and an empty list gives "". The current user,
        // matched by SPUtil.getImId, is shown as the you_l string.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < membersList.size(); i++) {
            GroupMembersInfo members = membersList.get(i);
            if (i == 0) {
                stringBuilder.append(" ");
            }
            if (members.getUserID().equals(SPUtil.getImId())) {
                stringBuilder.append(UIUtils.getString(R.string.you_l));
            } else {
                stringBuilder.append(members.getShowName());
            }
            if (i < membersList.size() - 1) {
                stringBuilder.append("、");
            } else if (i == membersList.size() - 1) {
                stringBuilder.append(" ");
            }
        }
        return stringBuilder.toString();
    }

    public static String buildInviteGroupString(GroupMembersInfo opUser, List<GroupMembersInfo> mUserList, Message messageElem) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // A null invitee list yields "". The list must otherwise hold at least one member, because
        // its first entry is read before the size check.
        if (mUserList == null) {
            return stringBuilder.toString();
        }
        SPUtil.getImId();
        String inviteeUserID = mUserList.get(0).getUserID();
        // A single invitee who is the operator means the operator joined alone, so the "joined"
        // wording is used instead of "X invited ... to join".
        if (mUserList.size() == 1 && opUser.getUserID().equals(inviteeUserID)) {// 如果是邀请自己
            stringBuilder.append(handlerName1(opUser.getUserID(), opUser.getShowName(), messageElem));
            stringBuilder.append(UIUtils.getString(R.string.joined_chat_group));
            return stringBuilder.toString();
        }
        stringBuilder.append(handlerName1(opUser.getUserID(), opUser.getShowName(), messageElem));
        stringBuilder.append(UIUtils.getString(R.string.invited));
        stringBuilder.append(handlerMemberList(mUserList));
        stringBuilder.append(UIUtils.getString(R.string.join_group_i));
        return stringBuilder.toString();
    }

    public static List<GroupMembersInfo> getGroupManagers(List<GroupMembersInfo> datas) {
        if (CommonUtils.isListEmpty(datas)) {
            return new ArrayList<>();
        }
        List<GroupMembersInfo> managerInfoList = new ArrayList<>();
        // Keeps only owners (100) and admins (60), in their original order. Members with any other
        // role level are dropped.
        if (CommonUtils.ListNotNull(datas)) {
            for (GroupMembersInfo info : datas) {
                // 100：群主  60：管理员
                if (info.getRoleLevel() == 100
                        || info.getRoleLevel() == 60) {
                    managerInfoList.add(info);
                }
            }
        }
        return managerInfoList;
    }

    public static boolean isManager(GroupMembersInfo info) {
        // A null member counts as not a manager, so callers can pass a lookup result straight in.
        if (info == null) {
            return false;
        }
        return info.getRoleLevel() == 100 ||
                info.getRoleLevel() == 60;
    }

    public static String getShowName(String uid, String showName) {
        String ret = showName;
        // The remark from ContactManager's local user record wins when one exists and is
        // non-empty. Otherwise showName comes back unchanged, possibly null.
        UserInfo userInfo = ContactManager.getInstance().getUser(uid);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getRemark())) {
            ret = userInfo.getRemark();
        }
        return ret;
    }

    /**
     * 点击发送人的头像跳转到对应的用户详情页
     *
     * @param activity
     * @param groupInfo
     * @param targetId
     */
    public static void gotoUserPage(RRActivity activity, GroupInfo groupInfo, String targetId) {
        // Without group info nothing happens: no dialog, no toast, no navigation.
        if (groupInfo == null) {
            return;
        }

        // The ViewModel is scoped to the activity, so repeated calls from the same screen reuse
        // one GroupViewModel instance.
        GroupViewModel groupViewModel = new ViewModelProvider(activity).get(GroupViewModel.class);
        // This looks up the current user's own membership in the group, not the target's. The
        // first record it returns is what isManager checks below.
        groupViewModel.getGroupMember(groupInfo.getGroupID(), SPUtil.getImId(), new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                OnBase.super.onSuccess(data);
                if (CommonUtils.isListEmpty(data)) {
                    return;
                }

                GroupMembersInfo current = data.get(0);
                //没有限制查看群成员资料，或者是高权限账号、运营账号、在房间内、查看自己、本人是管理员，都可以直接查看
                if (groupInfo.getLookMemberInfo() == 0
                        || SPUtil.isHighAccount()
                        || SPUtil.isOperateAccount()
                        || CommonUtils.StringNotNull(SPUtil.getUserRoomId())
                        || targetId.equals(ChatManagerHolder.getChatManager().getUserId())
                        || isManager(current)) {
                    gotoUserInfoPage(activity, targetId);
                } else if (groupInfo.getLookMemberInfo() == 1) {
                    // The dialog opened here is closed on each path the callbacks can end on:
                    // request failure, the special-target branch, and the isGroupManager result.
                    activity.showDialog();
                    Map<String, String> map = new HashMap<>();
                    map.put("im_uid", targetId);
                    map.put("data_type", "1");
                    // Requests the target's homepage with im_uid set to the target and data_type
                    // "1". The reply is parsed into UserViewInfo below.
                    AppService.Instance().commonGetRequest(AppService.URL_getUserHomepage, map, new AppService.CommonCallback() {
                        @Override
                        public void onUiFailure(int code, String mse) {
                            activity.toast(mse);
                            activity.closeDialog();

                        }

                        @Override
                        public void onUiSuccess(Object ret) {
                            String result = ret.toString();
                            UserViewInfo info = HandlerJsonUtils.handlerJson(result, UserViewInfo.class);
                            // A target who is in a chatroom, or whose account is marked operate or
                            // high, can always be opened.
                            if (!TextUtils.isEmpty(info.getChatroom_id()) || info.getOperate_account() == 1 || info.getHigh_account() == 1) {// 该用户在房间内或有特殊权限
                                activity.closeDialog();
                                gotoUserInfoPage(activity, targetId);
                            } else {
                                //查询目标用户是否可以查看
                                groupViewModel.isGroupManager(groupInfo.getGroupID(), targetId, new SucceedCallBackListener<Boolean>() {
                                    @Override
                                    public void succeedCallBack(@Nullable Boolean isOpen) {
                                        activity.closeDialog();
                                        if (isOpen) {
                                            gotoUserInfoPage(activity, targetId);
                                        } else {
                                            activity.toast(UIUtils.getString(R.string.forbid_group_member_private_chat));
                                        }
                                    }
                                });

                            }
                        }
                    });
                } else {
                    activity.toast(UIUtils.getString(R.string.forbid_group_member_private_chat));
                }
            }
        });

    }

    static void gotoUserInfoPage(RRActivity activity, String targetId) {
        // Opens the profile screen with an "im_uid" extra. The clickable spans below start the
        // same screen with the same extra.
        activity.startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj(new String[]{"im_uid", targetId}));
    }

    private static CharSequence getMultipleSequence(int messageType, CharSequence text, List<MultipleChoice> managerList) {
        // Null or empty text comes back unchanged, so cases that produced "" never receive spans.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        List<String> strings = Arrays.asList(StringConstants.IM_ADMINS);

        SpannableStringBuilder result = new SpannableStringBuilder(text);
        for (MultipleChoice data : managerList) {
            // Pairs for admin ids or with an empty uid are skipped and get no span.
            if (strings.contains(data.userId)) {
                continue;
            }
            if (TextUtils.isEmpty(data.userId)) {
                continue;
            }
            String uid = data.userId;
            String name = data.name;
            // The current user's name is replaced by the you_u string unless the pair already
            // carries you_u or self, because that is how the text itself was written. Other users
            // go through the remark lookup, matching handlerName1.
            if (uid.equals(SPUtil.getImId()) && !name.equals(UIUtils.getString(R.string.you_u))
                    && !name.equals(UIUtils.getString(R.string.self))) {
                name = UIUtils.getString(R.string.you_u);
            } else {
                name = getShowName(uid, name);
            }

            try {
                // The first occurrence of the name is made clickable and highlighted. If the name
                // is not in the text, indexOf gives -1 and that pair is skipped.
                int start = result.toString().indexOf(name);
                int end = start + name.length();
                if (!TextUtils.isEmpty(name) && start >= 0) {
                    buildClickAndColorSpannable(result, start, end, uid);
                }
                // The last occurrence gets a span too when it is a different position, but any
                // occurrences in between get none. For example, in "Ann set Ann as manager", "Ann"
                // spans [0,3) and [8,11).
                start = result.toString().lastIndexOf(name);
                end = start + name.length();
                if (start != result.toString().indexOf(name) && !TextUtils.isEmpty(name) && start >= 0) {
                    buildClickAndColorSpannable(result, start, end, uid);
                    //第二个名称也设置颜色
                    int highlightColor = UIUtils.getColor(R.color.color_txt_highlight);
                    // For the red-packet tip type 1101101, the second occurrence is given the
                    // red-pack colour as an extra span on the same range.
                    if (messageType == 1101101) {//红包
                        highlightColor = UIUtils.getColor(R.color.color_red_pack_tip);
                    }
                    ForegroundColorSpan foregroundColor = new ForegroundColorSpan(highlightColor);
                    result.setSpan(foregroundColor, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                // A failure on one pair is logged and the loop moves on, so the other names still
                // get their spans.
                LogUtils.e("buildClickAndColorSpannable", " e " + e.toString());
            }
        }
        return result;
    }

    @NotNull
    public static CharSequence buildClickAndColorSpannable(@NotNull SpannableStringBuilder result, int start, int end, String uid) {
        // On click, the span opens the user's profile from whatever activity is current. That
        // activity must implement ActivityIntentInterface for the cast to succeed.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                LogUtils.e("buildClickAndColorSpannable onClickonClickonClickonClick");
                ActivityIntentInterface activity = (ActivityIntentInterface) MyActivityManager.getActivityManager().getCurrentActivity();
                activity.startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj(new String[]{"im_uid", uid}));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Turns the underline off after the default link styling is applied, so names look
                // highlighted rather than underlined.
                ds.setUnderlineText(false);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge from joining the span.
        // The builder passed in is changed in place and also returned.
        result.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int highlightColor = UIUtils.getColor(R.color.color_txt_highlight);
        ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
        result.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    public static int getGroupManagerNumMax() {
        // Falls back to 30 when no stored value exists under "GROUP_MANAGER_NUM_MAX".
        return SPUtil.getIntValue("GROUP_MANAGER_NUM_MAX", 30);
    }

    /**
     * Builds the display text of a system or custom notification. managerList collects the (uid,
     * name) pairs that getMultipleSequence makes clickable, and each name must appear in the text
     * exactly as written. Message types not listed give "".
     */
    public static CharSequence handleNotification(Message mMessage, boolean needClick) {

        NotificationElem notificationElem = mMessage.getNotificationElem();
        // With no notification element, detail is "". Cases 1101101, 1105000 and 1105001 read the
        // custom element's data instead. Cases 1519 and 1521 call getNotificationElem again
        // directly, so they need a non-null element.
        String detail = notificationElem != null ? notificationElem.getDetail() : "";

        CharSequence text = "";

        // Starts as an empty mutable list because cases 1508 and 1509 add to it. Other cases
        // replace it, sometimes with an immutable singleton, which is fine because
        // getMultipleSequence only reads it.
        List<MultipleChoice> managerList = new ArrayList<>();

        switch (mMessage.getMessageType()) {
            case 1201://新好友
                text = UIUtils.getString(R.string.im_notification_new_friend);
                break;
            case 1501: {//创建群
                GroupNotification groupNotification = JSONUtils.fromJson(detail, GroupNotification.class);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                // The operator's name comes first with its trailing space, and the created-group
                // wording follows it.
                stringBuilder.append(handlerName1(groupNotification.opUser.getUserID(), groupNotification.opUser.getShowName(), mMessage));
                stringBuilder.append(UIUtils.getString(R.string.create_a_group));
                text = stringBuilder.toString();
                managerList = Collections.singletonList(new MultipleChoice(groupNotification.opUser.getUserID(), groupNotification.opUser.getShowName()));
                break;
            }
            case 1504: {//退群
                QuitGroupNotification quitNtf = JSONUtils.fromJson(detail, QuitGroupNotification.class);
                text = handlerName1(quitNtf.quitUser.getUserID(), quitNtf.quitUser.getShowName(), mMessage) + UIUtils.getString(R.string.quit_group_chat);
                managerList = Collections.singletonList(new MultipleChoice(quitNtf.quitUser.getUserID(), quitNtf.quitUser.getShowName()));
                break;
            }
            case 2101: {//消息撤销
                RevokedInfo revokeInf = JSONUtils.fromJson(detail,
                        RevokedInfo.class);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(handlerName1(revokeInf.getRevokerID(), revokeInf.getRevokerNickname(), mMessage));
                // Assigns the builder itself, so text stays a SpannableStringBuilder rather than
                // being flattened to a String.
                text = stringBuilder.append(UIUtils.getString(R.string.recall_a_message));

                managerList = Collections.singletonList(new MultipleChoice(revokeInf.getRevokerID(), revokeInf.getRevokerNickname()));
                break;
            }
            case 1101101: {//领取红包提示
                String imId = SPUtil.getImId();
                // Empty custom data leaves text as "" and managerList empty, so nothing is shown
                // or spanned.
                if (CommonUtils.StringNotNull(mMessage.getCustomElem().getData())) {
                    RedPackTipsData data21 = JSONUtils.fromJson(mMessage.getCustomElem().getData(), RedPackTipsData.class);
                    managerList = new ArrayList<>();
                    managerList.add(new MultipleChoice(data21.rcreator, data21.rcreatorName));
                    // When the receiver and the creator are both the current user, the sentence
                    // uses the you_u and self strings. The extra pair holding self lets
                    // getMultipleSequence highlight that word as well.
                    if (data21.rcreator.equals(data21.creatorId) && data21.creatorId.equals(imId)) {//自己的红包
                        text = String.format(UIUtils.getString(R.string.who_receive_whos_redpacket),
                                UIUtils.getString(R.string.you_u),
                                UIUtils.getString(R.string.self));
                        managerList.add(new MultipleChoice(data21.creatorId, UIUtils.getString(R.string.self)));
                    } else {
                        // Otherwise the receiver is formatted by handlerName1 and the creator by
                        // handlerName2, and each original name is recorded for highlighting.
                        text = String.format(UIUtils.getString(R.string.who_receive_whos_redpacket),
                                IMUtil.handlerName1(data21.rcreator, data21.rcreatorName, mMessage),
                                IMUtil.handlerName2(data21.creatorId, data21.creatorName));

                        managerList.add(new MultipleChoice(data21.creatorId, data21.creatorName));
                    }
                }
                break;
            }
            case 1514://开启全员禁言
            case 1515: {//关闭全员禁言
                MuteMemberNotification wholeMute = JSONUtils.fromJson(detail, MuteMemberNotification.class);
                GroupMembersInfo opUser1 = wholeMute.opUser;

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(handlerName1(opUser1.getUserID(), opUser1.getShowName(), mMessage));

                // The case is entered by message type, but the wording is chosen by content type.
                // If the content type is neither 1514 nor 1515, only the operator's name remains.
                if (mMessage.getContentType() == 1514) {
                    stringBuilder.append(UIUtils.getString(R.string.open_all_member_forbid_chat));
                } else if (mMessage.getContentType() == 1515) {
                    stringBuilder.append(UIUtils.getString(R.string.close_all_member_forbid_chat));
                }

                text = stringBuilder.toString();
                managerList = new ArrayList<>();
                managerList.add(new MultipleChoice(opUser1.getUserID(), opUser1.getShowName()));
                break;
            }
            case 1507: {//群主转让
                // This case parses with the SDK's JsonUtil rather than JSONUtils.
                GroupRightsTransferNotification notification = JsonUtil.toObj(detail,
                        GroupRightsTransferNotification.class);
                GroupMembersInfo opUser2 = notification.opUser;
                GroupMembersInfo newGroupOwner = notification.newGroupOwner;
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(handlerName1(opUser2.getUserID(), opUser2.getShowName(), mMessage));
                stringBuilder.append(UIUtils.getString(R.string.transferred_group_to));
                stringBuilder.append(" ");
                // The new owner is formatted by handlerName2, so the current user reads as the
                // you_l string and anyone else as their showName.
                stringBuilder.append(handlerName2(newGroupOwner.getUserID(), newGroupOwner.getShowName()));
                text = stringBuilder.toString();

                MultipleChoice multipleChoice1 = new MultipleChoice(opUser2.getUserID(), opUser2.getShowName());
                MultipleChoice multipleChoice2 = new MultipleChoice(newGroupOwner.getUserID(), newGroupOwner.getShowName());
                managerList = new ArrayList<>();
                managerList.add(multipleChoice1);
                managerList.add(multipleChoice2);
                break;
            }
            case 1508: {//踢出群
                JoinKickedGroupNotification kickedOutNotification = JSONUtils.fromJson(detail,
                        JoinKickedGroupNotification.class);
                StringBuilder builder = new StringBuilder();
                builder.append(handlerName1(kickedOutNotification.opUser.getUserID(), kickedOutNotification.opUser.getShowName(), mMessage));
                builder.append(UIUtils.getString(R.string.will));

                List<GroupMembersInfo> mUserList = kickedOutNotification.kickedUserList;
                // The member list is added only when it is non-empty, but the kicked-out wording
                // is always appended. Every kicked member is still recorded for highlighting.
                if (mUserList != null && mUserList.size() > 0) {
                    builder.append(handlerMemberList(mUserList));
                }
                text = builder.append(UIUtils.getString(R.string.kick_out_group)).toString();

                managerList.add(new MultipleChoice(kickedOutNotification.opUser.getUserID(), kickedOutNotification.opUser.getShowName()));
                if (mUserList != null) {
                    for (GroupMembersInfo user : mUserList) {
                        managerList.add(new MultipleChoice(user.getUserID(), user.getShowName()));
                    }
                }
                break;
            }
            case 1509: {//邀请
                JoinKickedGroupNotification invitationNotification = JSONUtils.fromJson(detail,
                        JoinKickedGroupNotification.class);
                GroupMembersInfo opUser1 = invitationNotification.opUser;
                List<GroupMembersInfo> mUserList1 = invitationNotification.invitedUserList;

                // The invitee list must be non-empty here, since buildInviteGroupString reads its
                // first entry. The operator and every invitee are recorded, even when the operator
                // invited only themselves.
                text = buildInviteGroupString(opUser1, mUserList1, mMessage);

                managerList.add(new MultipleChoice(opUser1.getUserID(), opUser1.getShowName()));
                if (mUserList1 != null) {
                    for (GroupMembersInfo user : mUserList1) {
                        managerList.add(new MultipleChoice(user.getUserID(), user.getShowName()));
                    }
                }
                break;
            }
            case 1510: {//新成员加入
                GroupMembersInfo entrantUser = JSONUtils.fromJson(detail,
                        EnterGroupNotification.class).entrantUser;
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

                // A missing entrant returns "" at once, skipping the needClick step at the end.
                if (entrantUser == null) {
                    return stringBuilder.toString();
                }

                stringBuilder.append(handlerName1(entrantUser.getUserID(), entrantUser.getShowName(), mMessage));
                stringBuilder.append(UIUtils.getString(R.string.joined_chat_group));
                text = stringBuilder.toString();

                managerList = Collections.singletonList(new MultipleChoice(entrantUser.getUserID(), entrantUser.getShowName()));
                break;
            }
            case 1511://群解散
                text = UIUtils.getString(R.string.this_group_is_disbanded);
                break;
            case 1519: {//群公告
                NotificationMsg notificationMsg = JSONUtils.fromJson(mMessage.getNotificationElem().getDetail(), NotificationMsg.class);
                String groupNotification = notificationMsg.group.notification;
                NotificationHead opUser = notificationMsg.opUser;

                StringBuilder sb = new StringBuilder();
                sb.append(handlerName1(opUser.userID, opUser.nickname, mMessage));
                // A non-empty announcement after the change reads as "modified", and an empty one
                // as "cleared".
                if (!TextUtils.isEmpty(groupNotification)) {
                    sb.append(UIUtils.getString(R.string.modified_group_announcements));
                } else {
                    sb.append(UIUtils.getString(R.string.cleared_group_announcements));
                }
                text = sb.toString();
                managerList = new ArrayList<>();
                managerList.add(new MultipleChoice(opUser.userID, opUser.nickname));
                break;
            }
            case 1520: {//群名称修改
                GroupNotification groupNotification1 = JSONUtils.fromJson(detail, GroupNotification.class);
                GroupMembersInfo opUser3 = groupNotification1.opUser;
                text = handlerName1(opUser3.getUserID(), opUser3.getShowName(), mMessage) + UIUtils.getString(R.string.modified_group_name);
                managerList = Collections.singletonList(new MultipleChoice(groupNotification1.opUser.getUserID(), groupNotification1.opUser.getShowName()));
                break;
            }
            case 1521: {//群头像修改
                NotificationMsg notificationMsg = JSONUtils.fromJson(mMessage.getNotificationElem().getDetail(), NotificationMsg.class);
                NotificationHead opUser = notificationMsg.opUser;
                text = handlerName1(opUser.userID, opUser.nickname, mMessage) + UIUtils.getString(R.string.modified_group_portrait);
                managerList = new ArrayList<>();
                managerList.add(new MultipleChoice(opUser.userID, opUser.nickname));
                break;
            }
            case 1105000: {//群管理员变化通知
                GroupManagerChangeNotification data1 = JSONUtils.fromJson(mMessage.getCustomElem().getData(), GroupManagerChangeNotification.class);
                StringBuilder sb2 = new StringBuilder();
                sb2.append(handlerName1(data1.opUserId, data1.opUserName, mMessage));

                // opType 1 gives "set ... as manager" and 2 gives "removed ... from manager". Any
                // other value leaves only the operator's name and the member list. managerList
                // must not be null, because handlerMemberList and the loop below both read it.
                int type = data1.opType;
                if (type == 1) {//设置为管理员
                    sb2.append(UIUtils.getString(R.string.set));
                } else if (type == 2) {//取消管理员
                    sb2.append(UIUtils.getString(R.string.will));
                }

                List<GroupMembersInfo> userlist = data1.managerList;
                sb2.append(handlerMemberList(userlist));

                type = data1.opType;
                if (type == 1) {//设置为管理员
                    sb2.append(UIUtils.getString(R.string.as_manager));
                } else if (type == 2) {//取消管理员
                    sb2.append(UIUtils.getString(R.string.removed_manager));
                }
                text = sb2.toString();

                managerList = new ArrayList<>();
                managerList.add(new MultipleChoice(data1.opUserId, data1.opUserName));
                for (GroupMembersInfo user : userlist) {
                    managerList.add(new MultipleChoice(user.getUserID(), user.getShowName()));
                }
                break;
            }
            case 1105001: {//群是否允许成员私聊通知
                GroupManagerPrivateChatNotification data2 = JSONUtils.fromJson(mMessage.getCustomElem().getData(), GroupManagerPrivateChatNotification.class);

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(handlerName1(data2.opUserId, data2.opUserName, mMessage));

                // isPrivate picks between the "opened" and "closed" member private-chat wording.
                if (data2.isPrivate) {//开启私聊
                    stringBuilder.append(UIUtils.getString(R.string.open_member_private_chat));
                } else {//关闭私聊
                    stringBuilder.append(UIUtils.getString(R.string.close_member_private_chat));
                }

                text = stringBuilder.toString();

                managerList = new ArrayList<>();
                managerList.add(new MultipleChoice(data2.opUserId, data2.opUserName));
                break;
            }
            default:
                break;
        }

        // With needClick false the plain text is returned as it is. getMsgParse uses this for
        // previews.
        if (needClick) {
            text = getMultipleSequence(mMessage.getMessageType(), text, managerList);
        }

        return text;
    }

    /**
     * 获取at文本
     *
     * @param atTextElem
     * @return
     */
    public static String getAtTextString(AtTextElem atTextElem) {
        String content = atTextElem.getText();
        // A null or empty text gives "" regardless of any mentions.
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        if (!CommonUtils.isListEmpty(atTextElem.atUsersInfo)) {
            for (AtUserInfo atInfo : atTextElem.atUsersInfo) {
                // Mentions with no id or no group nickname are skipped and stay as written.
                if (atInfo == null || TextUtils.isEmpty(atInfo.getAtUserID()) || TextUtils.isEmpty(atInfo.getGroupNickname())) {
                    continue;
                }
                // Replaces every occurrence of the mentioned id with the group nickname. For
                // example, "hi @u7" with u7 mapped to Ann becomes "hi @Ann".
                content = content.replace(atInfo.getAtUserID(), atInfo.getGroupNickname());
            }
        }

        return content;
    }

    //生成文本格式化内容
    public static String getMsgParse(Message msg, int isShowSenderNickname) {
        // A null message gives "" rather than throwing.
        if (msg == null) {
            return "";
        }
        String content = "";
        MsgExpand msgExpand = (MsgExpand) msg.getExt();
        if (msg.isNotificationMessage()) {
            // Notifications go through handleNotification without spans and without the sender
            // prefix.
            CharSequence sequence = handleNotification(msg, false);
            content = sequence.toString();
        } else {
            // A value of 1 always adds a "name: " prefix, 2 adds it only to other users' messages,
            // and any other value never adds it. For example, with 2, a message from Bob saying
            // "hi" gives "Bob: hi".
            if (isShowSenderNickname == 1 || (isShowSenderNickname == 2 && !msg.getSendID().equals(SPUtil.getImId()))) {
                content += msg.getShowName() + ": ";
            }

            switch (msg.getMessageType()) {
                case 101: {//文本
                    content += msg.getTextElem().getContent();
                    break;
                }
                case 106: {//@文本
                    content += getAtTextString(msg.getAtTextElem());
                    break;
                }
                case 102: {//图片
                    // Media types give their localized label in lower case inside brackets, for
                    // example "[picture]".
                    content += "[" + UIUtils.getString(R.string.picture).toLowerCase() + "]";
                    break;
                }
                case 103: {//语音
                    content += "[" + UIUtils.getString(R.string.voice).toLowerCase() + "]";
                    break;
                }
                case 104: {//视频
                    content += "[" + UIUtils.getString(R.string.video).toLowerCase() + "]";
                    break;
                }
                case 105: {//文件
                    content += "[" + UIUtils.getString(R.string.file).toLowerCase() + "]";
                    break;
                }
                case 109: {//位置
                    content += "[" + UIUtils.getString(R.string.location).toLowerCase() + "]";
                    break;
                }
                case 114: {//引用
                    content += msg.getQuoteElem().getText();
                    break;
                }
                case 1101201:
                case 1101207: {//自定义表情
                    content += "[" + UIUtils.getString(R.string.diy_expression).toLowerCase() + "]";
                    break;
                }
                case 1101100: {//红包
                    UICustom customJson = JsonUtil.toObj(msg.getCustomElem().getData(), UICustom.class);
                    // The red-packet preview is the bracketed label followed directly by the
                    // remark from the custom JSON.
                    content += "[" + UIUtils.getString(R.string.rrty_red_packet).toLowerCase() + "]" + customJson.remark;
                    break;
                }
                case 108: {//名片
                    CardElem cardElem = msg.getCardElem();
                    String nickname = cardElem.getNickname();
                    // A contact card shows the card's digest followed directly by the card's
                    // nickname.
                    String digestContent = cardElem.digest() + nickname;
                    content += digestContent;
                    break;
                }
                // Types not listed add nothing, so the result is just the sender prefix or "".
                default:
                    break;
            }
        }

        return content;
    }
}
