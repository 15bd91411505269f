/*
 * Carries out group actions for the screens, either as HTTP requests through AppService or as
 * calls on the chat manager and the IM SDK's group manager, and returns each outcome in a new
 * LiveData or through the caller's callback. Creating a group is the longest path: build the
 * member ids and a name, render a combined portrait on the chat manager's work handler, upload it,
 * then post the create request with the returned url. The view model registers for group info and
 * member change events when built and unregisters when cleared. Those events feed LiveData that is
 * created lazily, and an info change for the group held in groupId starts a check of whether the
 * current user is still a member. Member lists are reshaped into owner and manager rows for
 * display.
 */
package live.wildfire.chat.kit.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.feiqiu.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.im.IMUtil;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.SPUtil;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.common.OperateResult;
import live.wildfire.chat.kit.contact.model.UIUserInfo;
import live.wildfire.chat.kit.utils.PinyinUtils;
import live.wildfire.chat.kit.utils.combinebitmap.CombineBitmap;
import live.wildfire.chat.kit.utils.combinebitmap.layout.DingLayoutManager;
import live.wildfire.chat.kit.utils.combinebitmap.listener.OnProgressListener;
import live.wildfirechat.remote.ChatManager;
import live.wildfirechat.remote.GeneralCallback;
import live.wildfirechat.remote.OnGroupInfoUpdateListener;
import live.wildfirechat.remote.OnGroupMembersUpdateListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupViewModel extends ViewModel implements OnGroupInfoUpdateListener, OnGroupMembersUpdateListener {
    /**
     * Created lazily by groupMembersUpdateLiveData(), and onGroupMembersUpdate only pushes into it
     * once it exists, so events that arrive before the first getter call are not kept.
     */
    private MutableLiveData<String> groupMembersUpdateLiveData;
    /**
     * Created lazily by groupInfoUpdateLiveData(), and onGroupInfoUpdate publishes to it only once
     * it exists.
     */
    private MutableLiveData<List<GroupInfo>> groupInfoUpdateLiveData;
    /**
     * Gets true when a group info change shows that the current user is no longer in the group
     * held by groupId, and false when that membership lookup fails. It is created either by
     * isKickOutLiveData() or by the first onGroupInfoUpdate.
     */
    private MutableLiveData<Boolean> isKickOut;

    /**
     * Registers this instance with the shared chat manager for both event kinds. onCleared removes
     * the same two registrations, so the manager stops holding the view model once it is cleared.
     */
    public GroupViewModel() {
        ChatManagerHolder.getChatManager().addGroupInfoUpdateListener(this);
        ChatManagerHolder.getChatManager().addGroupMembersUpdateListener(this);
    }

    /**
     * 加入群聊
     *
     * @param groupId
     */
    public MutableLiveData<OperateResult> addGroupMember(String groupId, List<String> imIds) {
        // A new LiveData is made for each call, so each observer sees only the outcome of its own
        // invite.
        MutableLiveData<OperateResult> result = new MutableLiveData<>();

        Map<String, Object> params = new HashMap<>();
        params.put("group_id", groupId);
        params.put("im_ids", CommonUtils.listToString(imIds));
        AppService.Instance().commonPostRequest(
                Config.OPENIM_ZB + AppService.URL_GROUP_MEMBER_INVITE,
                params,
                new AppService.CommonCallback() {
                    @Override
                    public void onUiSuccess(Object obj) {
                        // postValue is used because LiveData accepts it from any thread, while
                        // setValue needs the main thread.
                        result.postValue(new OperateResult(OperateResult.SUCCESS_CODE));
                    }

                    @Override
                    public void onUiFailure(int statesCode, String msg) {
                        result.postValue(new OperateResult(msg, statesCode));
                    }
                }
        );
        return result;
    }


    public MutableLiveData<OperateResult<String>> createGroup(Context mContext, List<UserInfo> memberToAdd) {
        final List<String> memberIds = new ArrayList<>(memberToAdd.size());
        final List<UserInfo> infoList = new ArrayList<>();

        final String currentUserId = ChatManagerHolder.getChatManager().getUserId();

        StringBuilder nameStringBuilder = new StringBuilder();

        // The current user is dropped from the picked users. memberIds then holds only the other
        // ids, sent as im_ids, and infoList holds the same users for the name and the portrait.
        for (UserInfo info : memberToAdd) {
            if (!info.getUserID().equals(currentUserId)) {
                memberIds.add(info.getUserID());
                infoList.add(info);
            }
        }
        Collections.sort(infoList, (o1, o2) -> {
            if (o1.equals(currentUserId)) {
                return -1;
            }
            return o1.getUserID().compareToIgnoreCase(o2.getUserID());
        });
        //add current user info
        UserInfo own = new UserInfo();
        // The creator's entry is built from locally stored profile values and inserted at index 0,
        // so it leads both the group name and the portrait tiles.
        own.setUserID(SPUtil.getImId());
        own.setFaceURL(SPUtil.getUserPhoto());
        own.setNickname(SPUtil.getNickName());
        infoList.add(0, own);

        // Every nickname is joined with '、', separator included after the last one. For example,
        // own A followed by B and C gives 'A、B、C、' before CommHandleNikeName reshapes the text.
        for (UserInfo info : infoList) {
            nameStringBuilder.append(info.getNickname()).append("、");
        }
        nameStringBuilder = new StringBuilder(CommonUtils.CommHandleNikeName(nameStringBuilder.toString()));
        MutableLiveData<OperateResult<String>> data = new MutableLiveData<>();

        String finalGroupName = nameStringBuilder.toString();
        // Portrait rendering and the upload after it start on the chat manager's work handler.
        // This method returns the still-empty LiveData at once, and the result arrives later.
        ChatManagerHolder.getChatManager().getWorkHandler().post(() -> {
            try {
                generateGroupPortrait(mContext, infoList, new OnProgressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(final Bitmap bmp, final String savePath) { //更新头像
                        // An empty save path skips the upload and creates the group with a null
                        // portrait url.
                        if (CommonUtils.StringNotNull(savePath)) {
                            File myCaptureFile = new File(savePath);

                            String serverPath =
                                    "group_portrait" + java.io.File.separator + UIUtils.getString(R.string.app_platform) + java.io.File.separator + DateUtils.covertDateToString(SocketPresent.now * 1000L, DateUtils.DATE_NO_SEPARATOR)
                                            + java.io.File.separator + CommonUtils.getUploadFileName(myCaptureFile);
                            Log.e("uploadPic", "serverPath  1 =" + serverPath);
                            Map<String, String> objectObjectHashMap = new HashMap<>();
                            // The value "2" is sent as type to the upload-token request;
                            // modifyGroupPortrait sends the same value.
                            objectObjectHashMap.put("type", "2");
                            AppService.Instance().getUploadToken(savePath, serverPath, objectObjectHashMap, new AppService.CommonCallback() {
                                @Override
                                public void onUiSuccess(Object obj) {
                                    // The upload callback hands back the stored file url as a
                                    // String, and it becomes the new group's faceURL.
                                    createGroup(finalGroupName, (String) obj, memberIds, data);
                                }

                                @Override
                                public void onUiFailure(int statesCode, String msg) {
                                    // If the upload fails, no group is created, and the caller
                                    // gets the update_group_profile_fail text along with the
                                    // status code.
                                    data.postValue(new OperateResult<>(live.wildfirechat.UIUtils.getString(R.string.update_group_profile_fail),
                                            statesCode));
                                }
                            });

                        } else {
                            createGroup(finalGroupName, null, memberIds, data);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        return data;

    }

    /**
     * 解散群聊
     *
     * @param groupId
     * @return
     */
    public MutableLiveData<OperateResult<String>> dismissGroup(String groupId) {
        MutableLiveData<OperateResult<String>> result = new MutableLiveData<>();
        // The SDK's group manager takes the callback first and the group id second.
        OpenIMClient.getInstance().groupManager.dismissGroup(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                // The interface's default handler runs first, then the result is set with the
                // error text and code.
                OnBase.super.onError(code, error);
                result.setValue(new OperateResult<>(error, code));
            }

            @Override
            public void onSuccess(String data) {
                OnBase.super.onSuccess(data);
                result.setValue(new OperateResult<>(OperateResult.SUCCESS_CODE));
            }
        }, groupId);

        return result;
    }


    @Nullable
    public void generateGroupPortrait(Context mContext, List<UserInfo> infoList, OnProgressListener onProgressListener) throws Exception {
        List<String> urls = new ArrayList<>();
        DingLayoutManager dingLayoutManager = new DingLayoutManager();
        for (UserInfo info : infoList) {
            if (info == null) {
                continue;
            }
            // At most four avatars are combined: null users are skipped, and the loop stops once
            // four urls are held. A ten-member list therefore uses the first four non-null
            // entries, with the creator first when called from createGroup.
            if (urls.size() >= 4) {
                break;
            }
            urls.add(info.getFaceURL());
        }
        // With no urls the method returns before building, and onProgressListener is never
        // invoked.
        if (!CommonUtils.ListNotNull(urls)) {
            return;
        }
        // Renders at size 50 with a gap of 1 in white, using default_header_group as placeholder.
        // The combined bitmap and its save path are reported through
        // onProgressListener.onComplete.
        CombineBitmap.init(mContext)
                .setLayoutManager(dingLayoutManager)
                .setSize(50)
                .setGap(1)
                .setGapColor(live.wildfirechat.UIUtils.getColor(com.king.zxing.R.color.white))
                .setPlaceholder(R.drawable.default_header_group)
                .setUrls(urls.toArray(new String[0]))
                .setOnProgressListener(onProgressListener)
                .build();

    }

    public void getGroupInfo(String groupId, OnBase<List<GroupInfo>> callBack) {
        // Delegates to the chat manager, which answers through the same OnBase callback.
        ChatManagerHolder.getChatManager().getGroupInfo(groupId, callBack);


    }


    public void getGroupInfoOnline(String groupId, OnBase<List<GroupInfo>> onBase) {
        Map<String, String> params = new HashMap<>();
        params.put("group_id", groupId);
        // Reads from the app server instead of the chat manager, then parses the response text
        // into a list of GroupInfo.
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.URL_GROUP_INFO, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // The anonymous TypeToken subclass keeps the ArrayList<GroupInfo> element type for
                // Gson, which a plain class literal would lose to erasure.
                List<GroupInfo> info = JSONUtils.fromJson(obj.toString(), new TypeToken<ArrayList<GroupInfo>>() {
                });
                onBase.onSuccess(info);
            }

            @Override
            public void onUiFailure(int statesCode, String msg) {
                onBase.onError(statesCode, msg);
            }

        });


    }

    /**
     * 获取群单个成员，用于对单个信息做校验
     *
     * @param groupId
     * @param userId
     */
    public void getGroupMember(String groupId, String userId, OnBase<List<GroupMembersInfo>> onBase) {

        Map<String, String> params = new HashMap<>();
        params.put("group_id", groupId);
        // object_id asks the server about one user. Callers then either search the returned list
        // for that user or read its first entry.
        params.put("object_id", userId);
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.URL_GROUP_MEMBER_INFO, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                List<GroupMembersInfo> info = JSONUtils.fromJson(obj.toString(), new TypeToken<ArrayList<GroupMembersInfo>>() {
                });
                // A null parse result becomes an empty list, so onGroupInfoUpdate and
                // isGroupManager can check or loop over it without a null test.
                if (info == null) {
                    info = new ArrayList<>();
                }
                onBase.onSuccess(info);
            }

            @Override
            public void onUiFailure(int statesCode, String msg) {
                onBase.onError(statesCode, msg);
            }

        });

    }

    public void getGroupMembers(String groupId, OnBase<List<GroupMembersInfo>> onBase, int page, int pageSize) {
        // Same lookup as getGroupMembersFromKey, with an empty key and the same paging.
        getGroupMembersFromKey(groupId, onBase, "", page, pageSize);

    }

    public void getGroupMembersFromKey(String groupId, OnBase<List<GroupMembersInfo>> onBase, String key, int page, int pageSize) {

        ChatManagerHolder.getChatManager().getGroupMembers(groupId, key, new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onError(int code, String error) {
                OnBase.super.onError(code, error);
                onBase.onError(code, error);
            }

            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                OnBase.super.onSuccess(data);
                // The caller is notified first. Afterwards the current user's own row in this
                // page, if present, is cached through ChatManager.cacheGroupIdentity under
                // groupId.
                onBase.onSuccess(data);

                String currentUserId = SPUtil.getImId();
                for (GroupMembersInfo info : data) {
                    if (info.getUserID().equals(currentUserId)) {
                        ChatManager.
                                Instance().cacheGroupIdentity(groupId, info);
                    }
                }
            }
        }, page, pageSize);

    }

    public MutableLiveData<List<GroupInfo>> groupInfoUpdateLiveData() {
        // Lazy creation: onGroupInfoUpdate publishes only after this getter has been called once.
        if (groupInfoUpdateLiveData == null) {
            groupInfoUpdateLiveData = new MutableLiveData<>();
        }
        return groupInfoUpdateLiveData;
    }

    /**
     * Must be set to the open group's id for onGroupInfoUpdate to run the membership check. While
     * it stays empty, the check runs only for an update whose group id is also empty.
     */
    public String groupId = "";

    /**
     * 判断当前用户是否为群主或管理员
     *
     * @param listener
     */
    public void isGroupManager(String groupId, SucceedCallBackListener<Boolean> listener) {
        // Uses the stored IM id of the logged-in user; the two-argument overload decides the role.
        isGroupManager(groupId, SPUtil.getImId(), listener);
    }

    public MutableLiveData<Boolean> isKickOutLiveData() {
        if (isKickOut == null) {
            isKickOut = new MutableLiveData<>();
        }
        return isKickOut;
    }

    public MutableLiveData<String> groupMembersUpdateLiveData() {
        if (groupMembersUpdateLiveData == null) {
            groupMembersUpdateLiveData = new MutableLiveData<>();
        }
        return groupMembersUpdateLiveData;
    }

    public void joinGroup(String groupId, GeneralCallback callback) {
        // Joins as the stored current user, and the outcome goes to the given callback.
        ChatManagerHolder.getChatManager().joinGroup(groupId, SPUtil.getImId(), callback);
    }

    public List<UIUserInfo> memberToUIUserInfo(List<GroupMembersInfo> list) {
        // Null or empty input returns null rather than an empty list, so callers must handle both.
        if (list == null || list.isEmpty()) return null;
        List<UIUserInfo> listResult = new ArrayList<>();
        List<UIUserInfo> contactList = new ArrayList<>();
        int maneger_index = 0;
        boolean isFirst = false;
        // Users are built by IMUtil.formatGroupMembersInfo. Each one is then matched back to its
        // member row by user id to read the role level.
        List<UserInfo> infosFormat = IMUtil.formatGroupMembersInfo(list);
        for (UserInfo userInfo : infosFormat) {
            UIUserInfo info = new UIUserInfo(userInfo);

            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                String pinyin = PinyinUtils.getPinyin(userInfo.getNickname());
                char firstChar = pinyin.toUpperCase().charAt(0);
                // Names whose pinyin does not start with A to Z get a '{' prefix. '{' comes after
                // every letter in ASCII, so such names sort after letter-led names in a plain
                // string comparison.
                if (firstChar < 'A' || firstChar > 'Z') {
                    info.setSortName("{" + pinyin);
                } else {
                    info.setSortName(pinyin);
                }
            } else {
                // A user with no nickname gets an empty sort name, which sorts before any other.
                info.setSortName("");
            }

            // Only rows with role level 100 or 60 are kept. Level 100 gets the group_owner label
            // and goes to the front, and level 60 gets the manager label and is appended. Any
            // other level breaks out without adding the user.
            for (int i = 0; i < list.size(); i++) {
                GroupMembersInfo member = (GroupMembersInfo) list.get(i);
                if (userInfo.getUserID().equals(member.getUserID())) {
                    if (member.getRoleLevel() == 100) {
                        info.setCategory(live.wildfirechat.UIUtils.getString(R.string.group_owner));
                        info.setShowCategory(true);
                        info.setLastPosition(true);
                        listResult.add(0, info);
                        break;
                    } else if (member.getRoleLevel() == 60) {
                        maneger_index++;
                        info.setCategory(live.wildfirechat.UIUtils.getString(R.string.manager));
                        // Only the first manager row shows the category, so the managers read as
                        // one titled section.
                        if (!isFirst) {
                            info.setShowCategory(true);
                            isFirst = true;
                        }
                        listResult.add(info);


                        break;
                    }
                    break;
                }
            }
        }

        // Manager labels are rewritten only after the loop, once the count is final. With one
        // owner and two managers, each manager's label becomes the manager text, a space and
        // (2/max), where max comes from IMUtil.getGroupManagerNumMax().
        for (UIUserInfo uiUserInfo : listResult) {
            if (String.valueOf(live.wildfirechat.UIUtils.getString(R.string.manager)).equals(uiUserInfo.getCategory())) {
                uiUserInfo.setCategory(live.wildfirechat.UIUtils.getString(R.string.manager) + live.wildfirechat.UIUtils.getSpace() + "(" + maneger_index + "/" + IMUtil.getGroupManagerNumMax() + ")");
            }
        }

        // The last row gets the last-position flag. The owner's row already has it, so with owner
        // A and managers B and C, both A and C carry the flag.
        if (CommonUtils.ListNotNull(listResult)) {
            listResult.get(listResult.size() - 1).setLastPosition(true);
        }

        return listResult;
    }

    public void modifyGroupInfo(GroupInfo groupInfo, OnBase<String> callBack) {
        ChatManagerHolder.getChatManager().modifyGroupInfo(groupInfo, callBack);
    }

    public MutableLiveData<String> modifyGroupPortrait(GroupInfo groupInfo, String savePath) {


        MutableLiveData<String> result = new MutableLiveData<>();
        // Without a save path nothing is uploaded and the returned LiveData is never given a
        // value.
        if (CommonUtils.StringNotNull(savePath)) {
            File myCaptureFile = new File(savePath);

            String serverPath =
                    "group_portrait" + java.io.File.separator + UIUtils.getString(R.string.app_platform) + java.io.File.separator + DateUtils.covertDateToString(SocketPresent.now * 1000L, DateUtils.DATE_NO_SEPARATOR)
                            + java.io.File.separator + CommonUtils.getUploadFileName(myCaptureFile);
            Log.e("uploadPic", "serverPath  1 =" + serverPath);
            Map<String, String> objectObjectHashMap = new HashMap<>();
            objectObjectHashMap.put("type", "2");
            AppService.Instance().getUploadToken(savePath, serverPath, objectObjectHashMap, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object obj) {

                    String faceUrl = (String) obj;
                    // The group is changed only when the upload yields a non-empty url.
                    if (!CommonUtils.StringNotNull(faceUrl)) {
                        return;
                    }


                    // The caller's GroupInfo is passed through IMUtil.setGroupInfoPrepare and then
                    // given the new url. That same object is sent, so the caller's instance is
                    // changed too.
                    IMUtil.setGroupInfoPrepare(groupInfo);
                    groupInfo.setFaceURL(faceUrl);
                    ChatManager.Instance().modifyGroupInfo(groupInfo, new OnBase<String>() {
                        @Override
                        public void onError(int code, String error) {
                            OnBase.super.onError(code, error);
                            // Failure posts null and success posts the url, so observers tell the
                            // outcome apart by null.
                            result.postValue(null);
                        }

                        @Override
                        public void onSuccess(String data) {
                            OnBase.super.onSuccess(data);
                            result.postValue(faceUrl);
                        }
                    });
                }

                @Override
                public void onUiFailure(int statesCode, String msg) {
                    result.postValue(null);
                }
            });
        }

        return result;
    }

    public MutableLiveData<OperateResult<Boolean>> muteAll(String groupId, boolean mute) {
        MutableLiveData<OperateResult<Boolean>> result = new MutableLiveData<>();
        ChatManagerHolder.getChatManager().modifyGroupMute(groupId, mute, new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                OnBase.super.onError(code, error);
                // A failure result carries only the code; the error text is not kept.
                result.setValue(new OperateResult<>(code));
            }

            @Override
            public void onSuccess(String data) {
                OnBase.super.onSuccess(data);
                result.setValue(new OperateResult<>(OperateResult.SUCCESS_CODE));
            }
        });
        return result;
    }

    @Override
    protected void onCleared() {
        // Removes the two listeners added by the constructor.
        ChatManagerHolder.getChatManager().removeGroupInfoUpdateListener(this);
        ChatManagerHolder.getChatManager().removeGroupMembersUpdateListener(this);
    }

    @Override
    public void onGroupInfoUpdate(List<GroupInfo> groupInfos) {
        if (groupInfoUpdateLiveData != null) {
            groupInfoUpdateLiveData.setValue(groupInfos);
        }
        // Created here as well, so the posts below always have a target even if no one has called
        // isKickOutLiveData yet.
        if (isKickOut == null) {
            isKickOut = new MutableLiveData<>();
        }
        String currentUserId = SPUtil.getImId();
        if (CommonUtils.ListNotNull(groupInfos)) {
            for (GroupInfo info : groupInfos) {
                // Only the group held in groupId starts a lookup, and each matching entry in the
                // list starts its own request.
                if (info.getGroupID().equals(groupId)) {
                    getGroupMember(groupId, currentUserId, new OnBase<List<GroupMembersInfo>>() {
                        @Override
                        public void onError(int code, String error) {
                            OnBase.super.onError(code, error);
                            // A failed lookup posts false.
                            isKickOut.postValue(false);
                        }

                        @Override
                        public void onSuccess(List<GroupMembersInfo> data) {
                            OnBase.super.onSuccess(data);

                            GroupMembersInfo self = null;
                            if (CommonUtils.ListNotNull(data)) {
                                for (GroupMembersInfo info : data) {
                                    if (info.getUserID().equals(currentUserId)) {
                                        self = info;
                                        break;
                                    }
                                }
                            }
                            // No matching row for the current user posts true. When the user is
                            // found, nothing is posted.
                            if (self == null) {
                                //已经不是成员
                                isKickOut.postValue(true);
                            }


                        }
                    });
                }
            }
        }

    }

    /**
     * 禁止普通群成员群内私聊
     *
     * @param groupInfo
     * @param mute
     * @return
     */
    public MutableLiveData<OperateResult<Boolean>> preventPrivateChat(GroupInfo groupInfo, boolean mute) {
        MutableLiveData<OperateResult<Boolean>> result = new MutableLiveData<>();
        // The flag is written into the caller's GroupInfo before the request, 1 when mute is true
        // and 0 otherwise. It stays written even if the request fails.
        groupInfo.setLookMemberInfo(mute ? 1 : 0);

        Map<String, Object> params = new HashMap<>();
        params.put("group_id", groupInfo.getGroupID());
        // The server receives the same 0 or 1 as open_status.
        params.put("open_status", groupInfo.getLookMemberInfo());
        AppService.Instance().commonPostRequest(
                Config.OPENIM_ZB + AppService.GROUP_IS_PRIVATE,
                params,
                new AppService.CommonCallback() {
                    @Override
                    public void onUiSuccess(Object obj) {
                        result.setValue(new OperateResult<>(OperateResult.SUCCESS_CODE));
                    }

                    @Override
                    public void onUiFailure(int statesCode, String msg) {
                        result.setValue(new OperateResult<>(statesCode));
                    }
                }
        );
        return result;
    }

    public MutableLiveData<Boolean> quitGroup(String groupId) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        OpenIMClient.getInstance().groupManager.quitGroup(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                // The error text is toasted only in debug builds; observers get false either way.
                if (BaseApp.isDebug) {
                    BaseApp.toast(error);
                }
                result.setValue(false);
            }

            @Override
            public void onSuccess(String data) {
                result.setValue(true);

            }
        }, groupId);

        return result;

    }

    @Override
    public void onGroupMembersUpdate(String groupId, List<GroupMembersInfo> groupMembers) {
        // The member list is not passed on; observers receive only the id of the group that
        // changed.
        if (groupMembersUpdateLiveData != null) {
            groupMembersUpdateLiveData.setValue(groupId);
        }
    }

    /**
     * 剔除，禁言群成员
     *
     * @param groupId
     * @param memberIds
     * @return
     */
    public MutableLiveData<OperateResult<String>> removeGroupMember(String groupId, List<String> memberIds, int muteType) {
        MutableLiveData<OperateResult<String>> result = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        params.put("group_id", groupId);
        params.put("im_ids", CommonUtils.listToString(memberIds));
        // muteType is sent unchanged as type, next to the joined member ids.
        params.put("type", muteType);


        // Sent as a PATCH request, while invites and manager changes use POST.
        AppService.Instance().commonPatchRequest(
                Config.OPENIM_ZB + AppService.URL_GROUP_MEMBER_REMOVE,
                params,
                new AppService.CommonCallback() {
                    @Override
                    public void onUiSuccess(Object obj) {
                        result.postValue(new OperateResult(OperateResult.SUCCESS_CODE));
                    }

                    @Override
                    public void onUiFailure(int statesCode, String msg) {
                        result.postValue(new OperateResult(msg, statesCode));
                    }
                }
        );
        return result;
    }

    public MutableLiveData<OperateResult<Boolean>> setGroupJoinType(GroupInfo groupInfo, int groupJoinType) {
        MutableLiveData<OperateResult<Boolean>> result = new MutableLiveData<>();
        // The info is prepared by IMUtil and then given the new join type. The join type is also
        // passed as its own argument to modifyGroupInfoVerification.
        IMUtil.setGroupInfoPrepare(groupInfo);
        groupInfo.setNeedVerification(groupJoinType);
        ChatManager.Instance().modifyGroupInfoVerification(groupInfo, new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                OnBase.super.onError(code, error);
                result.setValue(new OperateResult<>(code));
            }

            @Override
            public void onSuccess(String data) {
                OnBase.super.onSuccess(data);
                result.setValue(new OperateResult<>(OperateResult.SUCCESS_CODE));

            }
        }, groupJoinType);
        return result;
    }

    /**
     * 设置或取消 群管理员
     *
     * @param groupId
     * @param isOpen
     * @param memberIds
     * @return
     */
    public MutableLiveData<OperateResult<String>> setGroupManager(String groupId, boolean isOpen, List<String> memberIds, List<String> imbNames) {
        MutableLiveData<OperateResult<String>> result = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        params.put("group_id", groupId);
        // data_type is 2 when isOpen is true and 1 otherwise. Only the ids are sent; imbNames is
        // not part of the request.
        params.put("data_type", isOpen ? 2 : 1);
        params.put("im_ids", CommonUtils.listToString(memberIds));
        AppService.Instance().commonPostRequest(
                Config.OPENIM_ZB + AppService.URL_GROUP_SET_MEMBER_INFO,
                params,
                new AppService.CommonCallback() {
                    @Override
                    public void onUiSuccess(Object obj) {
                        result.setValue(new OperateResult<>(OperateResult.SUCCESS_CODE));
                    }

                    @Override
                    public void onUiFailure(int statesCode, String msg) {
                        result.setValue(new OperateResult<>(msg, statesCode));
                    }
                }
        );
        return result;
    }

    public void isGroupManager(String groupId, String userId, SucceedCallBackListener<Boolean> listener) {
        getGroupMember(groupId, userId, new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onError(int code, String error) {
                OnBase.super.onError(code, error);
                // A failed lookup reports false, the same as not being a manager.
                listener.succeedCallBack(false);
            }

            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                OnBase.super.onSuccess(data);
                boolean isGroupManager = false;
                if (CommonUtils.ListNotNull(data)) {
                    // Only the first returned row is checked, which fits getGroupMember's
                    // single-user query. Role level 100 or 60 gives true; any other level or an
                    // empty list gives false.
                    GroupMembersInfo member = data.get(0);
                    if (member.getRoleLevel() == 100 || member.getRoleLevel() == 60) {
                        isGroupManager = true;
                    }
                }
                listener.succeedCallBack(isGroupManager);
            }
        });
    }

    /**
     * Final step of group creation: posts the name, the portrait url and the other members' ids,
     * then fills the LiveData made by the public createGroup.
     */
    private void createGroup(String finalGroupName, String faceURL, List<String> memberIds, MutableLiveData<OperateResult<String>> data) {

        Map<String, Object> params = new HashMap<>();
        params.put("groupName", finalGroupName);
        // faceURL is null when no portrait was saved, and it is put into the map as is.
        params.put("faceURL", faceURL);
        params.put("im_ids", CommonUtils.listToString(memberIds));

        AppService.Instance().commonPostRequest(
                Config.OPENIM_ZB + AppService.URL_CREATE_GROUP,
                params,
                new AppService.CommonCallback() {
                    @Override
                    public void onUiSuccess(Object obj) {
                        try {
                            // The reply must be JSON holding a groupInfo object. Its groupID
                            // becomes the success payload, so a reply with groupInfo whose groupID
                            // is g1 yields an OperateResult carrying g1.
                            JSONObject jsonObject = new JSONObject(obj.toString());
                            GroupInfo mGroupInfo = JSONUtils.fromJson(jsonObject.getJSONObject("groupInfo").toString(),
                                    GroupInfo.class);

                            data.setValue(new OperateResult<>(mGroupInfo.getGroupID(), OperateResult.SUCCESS_CODE));
                        } catch (JSONException e) {
                            // A reply that cannot be parsed as this JSON maps to the fixed code
                            // 41414, with no message.
                            data.setValue(new OperateResult<>(41414));
                        }
                    }


                    @Override
                    public void onUiFailure(int statesCode, String msg) {
                        // Server failures pass their message and status code through unchanged.
                        data.setValue(new OperateResult<>(msg, statesCode));
                    }
                }
        );

    }
}
