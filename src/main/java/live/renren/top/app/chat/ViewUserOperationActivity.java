/*
 * Runs the "more operations" screen for another user, which offers setting a remark, sharing their
 * personal card and toggling the blacklist. afterViews reads the launch parameters, sets the
 * blacklist row's visibility and fetches the blacklist status, which fills the switch and attaches
 * its change listener. Each onResume separately fetches the friend status to show or hide the
 * remark row. Both visibility changes end in setItemShape, which reads the current visibility of
 * the two rows. Inside the listener and request callbacks the switch is moved with
 * setCheckedNoEvent, not setChecked.
 */
package live.renren.top.app.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.yalantis.ucrop.util.StartActivityUtils;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.CardElem;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.Config;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.SimpleDialogData;
import live.renren.top.kit.bean.UserOperationData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.UserShieldUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.SwitchButton;
import live.wildfire.chat.kit.conversation.forward.ForwardActivity2;
import live.wildfire.chat.kit.user.UserViewModel;

/**
 * 更多操作页
 */
public class ViewUserOperationActivity extends RRActivity {
    String TAG = "ViewUserOperationActivity";

    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.nickName_TV)
    TextView nickName_TV;
    @BindView(R.id.addBlacklist_switch)
    SwitchButton addBlacklist_switch;
    @BindView(R.id.rl_share_personal_card)
    RelativeLayout rl_share_personal_card;
    @BindView(R.id.rl_addBlacklist)
    RelativeLayout rl_addBlacklist;
    @BindView(R.id.remarkName_RL)
    RelativeLayout remarkName_RL;
    @BindView(R.id.remark_line)
    View remark_line;

    /**
     * Server-side user id. It is required, since the screen finishes without it, and it keys the
     * blacklist, friend-status and remark requests.
     */
    String userId;
    /**
     * IM user id, set on the shared card and passed to the remark screen.
     */
    String imId;
    /**
     * Current remark, shown as the name label and sent in the card's ex field; onActivityResult
     * replaces it.
     */
    String remark;
    String describe;
    private String portrait;
    private String nickname;


    private UserViewModel userViewModel;
    /**
     * Page name reported to onPageStart and onPageEnd on each resume and pause.
     */
    String title = "更多操作页";

    /**
     * Sends the blacklist change: true means add (sent as 1) and false means remove (sent as 2).
     * The switch stays at the new position only when the server answers true; on failure or false
     * it goes back to !type. Failure code 90 also hides the blacklist row through
     * setBeBlacked(false).
     */
    private void AddBlacklist(boolean type) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("type", type ? 1 : 2);
        AppService.Instance().commonPatchRequest(Config.OPENIM_ZB + AppService.URL_addBlacklist, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String message) {
                closeDialog();
                toast(message);
                addBlacklist_switch.setCheckedNoEvent(!type);
                if (code == 90) {
                    setBeBlacked(false);
                }
            }

            @Override
            public void onUiSuccess(Object object) {
                closeDialog();
                // The success payload is cast straight to a boolean. True also updates the local
                // shield record for userId: level 1 on add, cleared on remove.
                boolean backInfo = (boolean) object;
                if (backInfo) {
                    if (type) {
                        UserShieldUtils.setShield(userId, 1);
                    } else {
                        UserShieldUtils.cancelShield(userId);
                    }
                    addBlacklist_switch.setCheckedNoEvent(type);
                } else {
                    addBlacklist_switch.setCheckedNoEvent(!type);
                }
            }
        });
    }

    /**
     * Loads the blacklist state for userId, sent as anchor_id. Success switches the loading layout
     * to content and hands the parsed data to initView. Failure shows the error state, whose retry
     * listener from afterViews calls this method again.
     */
    private void getBlackListInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("anchor_id", userId);
        AppService.Instance().commonGetRequest(AppService.URL_getBlacklistStatus, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String message) {
                closeDialog();
                mLoadingLayout.setErrorText(code, message);
                mLoadingLayout.showError();
            }

            @Override
            public void onUiSuccess(Object object) {
                if (mLoadingLayout != null) {
                    mLoadingLayout.showContent();
                }
                UserOperationData userOperationData = HandlerJsonUtils.handlerJson(object.toString(), UserOperationData.class);
                initView(userOperationData);
            }
        });
    }

    /**
     * Sets the switch from the fetched status (1 means blacklisted) before the listener is
     * attached, so the initial value sends no request. A retry calls this again and simply
     * replaces the listener.
     */
    private void initView(UserOperationData userOperationData) {
        addBlacklist_switch.setChecked(userOperationData.getBlacklist_status() == 1);
        addBlacklist_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Turning on is held back: the switch returns to off at once, and only the
                    // confirm action of the queued dialog calls AddBlacklist(true), whose success
                    // sets it on. Turning off is sent without confirmation.
                    addBlacklist_switch.setCheckedNoEvent(!isChecked);
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog, new SimpleDialogData(
                            UIUtils.getString(R.string.in_blacklist_you_will_not_receive_his_messages)
                            , UIUtils.getString(R.string.confirm), o -> {
                        AddBlacklist(isChecked);
                    }));
                } else {
                    AddBlacklist(isChecked);
                }
            }
        });
    }

    CompoundButton.OnCheckedChangeListener blackListSwitchListener;

    /**
     * Shows or hides the blacklist row, then recomputes the item shapes, because setItemShape
     * reads that row's visibility.
     */
    private void setBeBlacked(boolean canBeBlacked) {
        if (rl_addBlacklist != null) {
            if (canBeBlacked) {
                rl_addBlacklist.setVisibility(View.VISIBLE);
            } else {
                rl_addBlacklist.setVisibility(View.GONE);
            }
        }
        setItemShape();
    }

    @Override
    public int getViewId() {
        return R.layout.user_operation_activity;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.more_operations));
        userId = getStringParam("user_id");
        imId = getStringParam("im_uid");
        remark = getStringParam("remark");
        describe = getStringParam("describe");
        portrait = getStringParam("portrait");
        nickname = getStringParam("nickname");
        // Boolean.parseBoolean gives true only for "true", ignoring case, so a missing or other
        // value hides the blacklist row.
        boolean canBeBlacked = Boolean.parseBoolean(getStringParam("canBeBlacked"));
        if (!TextUtils.isEmpty(remark)) {
            nickName_TV.setText(remark);
        } else {
            nickName_TV.setText("");
        }

        // Without userId neither request can be made, so the screen closes before any loading
        // starts.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        setBeBlacked(canBeBlacked);
        // Shows the loading state first; the retry listener shows it again before each refetch.
        mLoadingLayout.showLoading();
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingLayout.showLoading();
                getBlackListInfo();
            }
        });
        getBlackListInfo();
    }

    /**
     * Called from every onResume, so returning to this screen refreshes the remark row. Friend
     * status 3 shows the remark row and any other value hides it; either way the item shapes are
     * then recomputed.
     */
    void getFriendStatus() {
        AppService.Instance().getFriendStatus(userId, 0, new SucceedCallBackListener<Integer>() {
            @Override
            public void succeedCallBack(@Nullable Integer o) {
                int friendStatus = o;
                if (friendStatus == 3) {
                    remarkName_RL.setVisibility(View.VISIBLE);
                } else {
                    remarkName_RL.setVisibility(View.GONE);
                }
                setItemShape();
            }
        });
    }

    @OnClick(R.id.rl_share_personal_card)
    void sharePersonalCard() {
        // Builds an OpenIM card message for the viewed user from the launch parameters and opens
        // the forward screen with it as a one-element list under "messages".
        Intent intent = new Intent(getContext(), ForwardActivity2.class);
        CardElem cardElem = new CardElem();
        cardElem.setUserID(imId);
        cardElem.setFaceURL(portrait);
        cardElem.setNickname(nickname);
        cardElem.setEx(remark);//放在remark字段中

        Message cardMessage = OpenIMClient.getInstance().messageManager.createCardMessage(cardElem);

        intent.putParcelableArrayListExtra("messages", new ArrayList<Message>() {{
            add(cardMessage);
        }});

        StartActivityUtils.startActivity(ViewUserOperationActivity.this, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the returned remark and describe replace the cached values, so later card
        // shares and remark-screen launches use them. An empty remark clears the name label.
        if (resultCode == RESULT_OK) {
            remark = data.getStringExtra("remark");
            describe = data.getStringExtra("describe");

            if (!TextUtils.isEmpty(remark)) {
                nickName_TV.setText(remark);
            } else {
                nickName_TV.setText("");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Friend status is refetched on every resume, not only once at start.
        onPageStart(title);
        getFriendStatus();
    }


    @OnClick(R.id.remarkName_RL)
    void remarkName_RL() {
        // Opens the remark screen, resolved by class name from a string resource, with request
        // code 100. It passes the current values for prefilling, and the result comes back through
        // onActivityResult.
        startClassForResult(UIUtils.getString(R.string.RemarkSettingActivity), IntentUtils.getHashObj(
                "user_id", userId,
                "im_uid", imId,
                "remark", remark,
                "describe", describe,
                "nickname", nickname
        ), 100);
    }


    /**
     * Encodes the visible rows in count: 0 means both the remark and blacklist rows are shown, 1
     * only the blacklist row, 2 only the remark row, and 3 neither. For example, a non-friend
     * (remark row gone) with the blacklist row hidden goes from 1 to 3. A hidden blacklist row
     * also hides remark_line. Every case sets the same background on the share row.
     */
    void setItemShape() {
        int count = 0;

        if (remarkName_RL.getVisibility() == View.GONE) {
            count = 1;//非好友
        } else {
            count = 0;//好友
        }

        if (rl_addBlacklist.getVisibility() == View.GONE) {
            if (count == 0) {
                count = 2;
            } else if (count == 1) {
                count = 3;
            }
            remark_line.setVisibility(View.GONE);
        }


        if (rl_share_personal_card != null) {
            switch (count) {
                case 0:
                    rl_share_personal_card.setBackgroundResource(R.drawable.selector_common_item);
                    break;
                case 1:
                    rl_share_personal_card.setBackgroundResource(R.drawable.selector_common_item);
                    break;
                case 2:
                    rl_share_personal_card.setBackgroundResource(R.drawable.selector_common_item);
                    break;
                case 3:
                    rl_share_personal_card.setBackgroundResource(R.drawable.selector_common_item);
                    break;
                default:
                    break;
            }
        }


    }
}
