/*
 * Lets the user compose and send a red packet (a money gift) to a one-to-one or group
 * conversation. afterViews reads the conversation from the launch bundle and picks type 1 for a
 * single chat or type 2 (random split) for a group. It attaches one TextWatcher to the amount and
 * count fields and requests the sending limits from the server, which setData stores and
 * setSendType applies to the layout. Every edit runs arithMoney, which checks the limits, colours
 * the faulty fields through setTips, and updates the total and the send button through setCurrent.
 * Sending first checks the pay-password status, then opens the password dialog, whose token is
 * sent as a header with the post; a successful post finishes the activity.
 */
package live.renren.top.app.redpack;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.Config;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.present.PwdEventPresentKt;
import live.renren.top.kit.base.BaseNetUtil;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.PayPasswordDialogData;
import live.renren.top.kit.bean.PayPasswordStatusData;
import live.renren.top.kit.bean.SendRedPackConfig;
import live.renren.top.kit.bean.SendRedPackResult;
import live.renren.top.kit.bean.SimpleDialogData;
import live.renren.top.kit.bean.UserViewInfo;
import live.renren.top.kit.utils.ArithUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.MoneyUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.TypefaceUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.NoZeroStartFilter;
import live.wildfire.chat.kit.group.GroupViewModel;
import live.wildfire.chat.kit.viewmodel.MessageViewModel;
import live.wildfirechat.UIUtils;
import live.wildfirechat.remote.SendMessageCallback;

/**
 * Implements View.OnClickListener only so it can act as the loading layout's retry listener, which
 * refetches the config. Its SendMessageCallback success and failure handlers both close the dialog
 * and finish.
 */
public class SendRedPackActivity extends RRActivity implements View.OnClickListener, SendMessageCallback {

    @BindView(R.id.tv_money_type)
    TextView tvMoneyType;
    @BindView(R.id.tv_money_unit)
    TextView tvMoneyUnit;
    @BindView(R.id.moneyNumber_TV)
    TextView moneyNumber_TV;
    @BindView(R.id.et_money_number)
    EditText etMoneyNumber;
    @BindView(R.id.iv_ping_icon)
    ImageView ivPingIcon;
    @BindView(R.id.ll_money_content)
    LinearLayout llMoneyContent;
    @BindView(R.id.tv_num_title)
    TextView tvNumTitle;
    @BindView(R.id.tv_num_unit)
    TextView tvNumUnit;
    @BindView(R.id.redNumber_TV)
    TextView redNumber_TV;
    @BindView(R.id.et_red_number)
    EditText etRedNumber;
    @BindView(R.id.ll_red_number)
    LinearLayout llRedNumber;
    @BindView(R.id.tv_red_title)
    TextView tvRedTitle;
    @BindView(R.id.tv_red_status)
    TextView tvRedStatus;
    @BindView(R.id.redPackStatus_LL)
    LinearLayout redPackStatus_LL;
    @BindView(R.id.et_wish_content)
    EditText etWishContent;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_current_money)
    TextView tvCurrentMoney;
    @BindView(R.id.tv_group_number)
    TextView tvGroupNumber;
    @BindView(R.id.tv_send_red)
    Button tvSendRed;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;

    // 1 单聊红包, 2 拼手气红包, 3 普通红包
    private int type = 2;

    /**
     * Filled asynchronously from the group info and shown in tvGroupNumber; setSendType displays 0
     * until that arrives.
     */
    private int groupCount;
    private String conversationName;
    /**
     * The conversation target; it is sent as receive_im_id.
     */
    private String conversationId;

    private ConversationInfo conversation;
    private MessageViewModel messageViewModel;

    /**
     * These are defaults until getRedConfig replaces them through setData. minMoneyNum and
     * maxMoneyNum bound the amount per packet, maxRedNum bounds the packet count, dayMoneyMax is
     * the daily cap and dayMoney is the amount already used today.
     */
    private int minMoneyNum = 1;
    private int maxRedNum = 100;
    private int maxMoneyNum = 500;
    private int dayMoneyMax = 10000;
    private int dayMoney = 0;
    /**
     * Computed once at field initialisation (10000 - 0 = 10000) and recomputed only in setData, so
     * changing dayMoneyMax or dayMoney anywhere else leaves it stale.
     */
    private int residueMoney = dayMoneyMax - dayMoney;

    /**
     * Labels recoloured together with their input field; both lists are filled in afterViews.
     */
    private List<TextView> moneyViews = new ArrayList<>();
    private List<TextView> numViews = new ArrayList<>();
    /**
     * Read from the bundle key "news_status" and passed to MessageViewModel with the user info.
     */
    private int isNewStranger = 0;

    private UserViewInfo userInfo;
    /**
     * One watcher is shared by both fields, so editing either one re-validates both.
     * setCurrentMoney detaches it from the money field while writing that field itself.
     */
    private TextWatcher redMoney = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setInputFaceType();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (etMoneyNumber != null && etRedNumber != null) {
                // Each of these labels is visible only while its field is empty.
                moneyNumber_TV.setVisibility(TextUtils.isEmpty(etMoneyNumber.getText()) ? View.VISIBLE : View.GONE);
                redNumber_TV.setVisibility(TextUtils.isEmpty(etRedNumber.getText()) ? View.VISIBLE : View.GONE);

                // A value of -1 means the field is blank (see getMoney/getNum).
                int redMoney = getMoney();
                int redNum = getNum();

                // When both fields are blank, the tips are cleared and the total shows 0 instead
                // of running the limit checks.
                if (redMoney < 0 && redNum < 0) {
                    setTips(3, "");
                    setCurrent("0", false);
                } else {
                    arithMoney(redNum, redMoney);
                }
            }
        }
    };


    /**
     * 红包逻辑计算
     *
     * @param redNum   红包个数
     * @param redMoney 红包总额或普通红包单个金额
     */
    private void arithMoney(int redNum, int redMoney) {
        // The count checks run for every type. isNumError later makes the amount tips use type 2
        // (both fields red) instead of 0, so the count error stays coloured.
        boolean isNumError = false;
        if (redNum == 0) {
            setTips(1, UIUtils.getString(R.string.select_red_packet_num));
            isNumError = true;
        }
        // For example, with maxRedNum 100 a count of 150 shows the "at most 100" tip.
        if (redNum > maxRedNum) {
            setTips(1, String.format(UIUtils.getString(R.string.one_time_most_send), maxRedNum + ""));
            isNumError = true;
        }

        // Random type: redMoney is the total. A blank field (-1) is clamped to 0 and blocks
        // sending without adding its own tip.
        if (type == 2) {
            boolean isIntercept = false;
            if (redNum <= 0) {
                redNum = 0;
                isIntercept = true;
            }
            if (redMoney < 0) {
                if (!isNumError)
                    setTips(3, "");
                redMoney = 0;
                isIntercept = true;
            }

            if (redNum != 0) {
                // The average is total / count at 4 decimals; for example, a total of 50 over 100
                // packets gives 0.5, which is below a minimum of 1. Requiring avgMoney > 0 keeps a
                // zero total from triggering the too-low tip.
                double avgMoney = ArithUtils.div(redMoney, redNum, 4);
                if (avgMoney > 0 && avgMoney < minMoneyNum) {
                    setTips(isNumError ? 2 : 0, UIUtils.getString(R.string.single_red_packet_cant_be_lower_than) + MoneyUtils.getIntMoneyText2(minMoneyNum));
                    isIntercept = true;
                }
                if (avgMoney > maxMoneyNum) {
                    setTips(isNumError ? 2 : 0, UIUtils.getString(R.string.single_red_packet_cant_be_more_than) + MoneyUtils.getIntMoneyText2(maxMoneyNum));
                    isIntercept = true;
                }
            } else {
                if (!isNumError)
                    setTips(3, "");
            }

            // The daily check is against the whole total. For example, with a cap of 10000 and
            // 9800 used, residueMoney is 200, so a total of 300 fails. The tip quotes dayMoneyMax,
            // not the remainder.
            if (redMoney > residueMoney) {
                setTips(isNumError ? 2 : 0, UIUtils.getString(R.string.oneday_red_packet_cant_be_more_than) + MoneyUtils.getIntMoneyText2(dayMoneyMax));
                isIntercept = true;
            }
            setCurrent(MoneyUtils.getIntMoneyText2(redMoney), isNumError || isIntercept);
        } else if (type == 3) {
            boolean isIntercept = false;
            if (redMoney < 0) {
                if (!isNumError)
                    setTips(3, "");
                redMoney = 0;
                isIntercept = true;
            }
            if (redNum <= 0) {
                redNum = 0;
                isIntercept = true;
            }
            // After a blank amount is clamped to 0, this check still shows the too-low tip
            // whenever minMoneyNum is above 0.
            if (redMoney < minMoneyNum) {
                setTips(isNumError ? 2 : 0, UIUtils.getString(R.string.single_red_packet_cant_be_lower_than) + MoneyUtils.getIntMoneyText2(minMoneyNum));
                isIntercept = true;
            }
            if (redMoney > maxMoneyNum) {
                setTips(isNumError ? 2 : 0, UIUtils.getString(R.string.single_red_packet_cant_be_more_than) + MoneyUtils.getIntMoneyText2(maxMoneyNum));
                isIntercept = true;
            }
            int moneyMul = (int) ArithUtils.mul(redMoney, redNum);
            if (moneyMul > residueMoney) {
                setTips(isNumError ? 2 : 0, UIUtils.getString(R.string.oneday_red_packet_cant_be_more_than) + MoneyUtils.getIntMoneyText2(dayMoneyMax));
                isIntercept = true;
            }
            // A zero product with no count error happens when the count field is blank (redNum
            // clamped to 0). In that case earlier amount tips are cleared, while isIntercept still
            // blocks sending.
            if (moneyMul == 0 && !isNumError)
                setTips(3, "");
            setCurrent(MoneyUtils.getIntMoneyText2(moneyMul), isNumError || isIntercept);
        } else {
            boolean isIntercept = false;
            if (redMoney < 0) {
                isIntercept = true;
                setTips(3, "");
            }
            if (redMoney < minMoneyNum) {
                isIntercept = true;
                setTips(0, UIUtils.getString(R.string.single_red_packet_cant_be_lower_than) + MoneyUtils.getIntMoneyText2(minMoneyNum));
            }
            if (redMoney > maxMoneyNum) {
                isIntercept = true;
                setTips(0, UIUtils.getString(R.string.single_red_packet_cant_be_more_than) + MoneyUtils.getIntMoneyText2(maxMoneyNum));
            }
            if (redMoney > residueMoney) {
                isIntercept = true;
                setTips(0, UIUtils.getString(R.string.oneday_red_packet_cant_be_more_than) + MoneyUtils.getIntMoneyText2(dayMoneyMax));
            }
            setCurrent(MoneyUtils.getIntMoneyText2(redMoney), isIntercept);
        }
    }

    /**
     * 验证用户是否设置支付密码
     */
    private void checkPayPassword(boolean isRgRandomAvg) {
        // Repeated taps within the fast-click window are ignored before any request is made.
        if (CommonUtils.isFastClick()) return;
        showDialog();
        // Asks the server whether a pay password exists; the loading dialog is closed in both
        // callbacks.
        AppService.Instance().commonGetRequest(AppService.GET_PAY_PASSWORD_STATUS, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                closeDialog();
                // If parsing yields null, nothing further happens after the dialog closes.
                PayPasswordStatusData payPasswordData = HandlerJsonUtils.handlerJson(o.toString(), PayPasswordStatusData.class);
                if (payPasswordData != null) {
                    // A value of 1 means a password is set. The amount charged is read from
                    // tvCurrentMoney, the computed total, not from the amount field, and the
                    // returned coin_num is handed to the dialog.
                    if (payPasswordData.getPaypwd() == 1) {
                        int currentMoney = NumberUtils.stringToInt(tvCurrentMoney.getText().toString().trim());
                        checkPayToken(currentMoney, payPasswordData.getCoin_num(), isRgRandomAvg);
                    } else {
                        // Without a password, a dialog offers to open the password setup screen.
                        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog,
                                new SimpleDialogData(UIUtils.getString(R.string.sorry_you_havent_set_pay_password), UIUtils.getString(R.string.goto_setting), v -> {
                                    gotoSetPayPassword();
                                }));
                    }
                }
            }

            @Override
            public void onUiFailure(int code, String error) {
                closeDialog();
                if (!TextUtils.isEmpty(error))
                    toast(error);
            }
        });
    }


    /**
     * 弹出支付密码框，输入完成后发红包
     */
    private void checkPayToken(int currentMoney, String coin_num, boolean isRgRandomAvg) {
        // The dialog calls back with the pay token once the password is entered, and that token is
        // used to send the packet.
        PayPasswordDialogData dialogData = new PayPasswordDialogData(0, String.valueOf(currentMoney), coin_num, payToken -> {
            sendRedPack(currentMoney, payToken);
        });
        // Carries isRgRandomAvg into the dialog; the only caller shown passes false.
        dialogData.checkMoney = isRgRandomAvg;
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.PayPasswordDialog, dialogData);
    }


    /**
     * conversationName is set only here. In a single chat it comes from the user info; for a group
     * it arrives asynchronously with the member count.
     */
    private void getGroupOrSingleInfo() {
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        if (type == 1) {
            messageViewModel.setUserViewInfo(userInfo, isNewStranger);
            if (userInfo != null)
                conversationName = userInfo.getUser_nickname();
        } else {
            GroupViewModel groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
            groupViewModel.getGroupInfo(conversation.getGroupID(), new OnBase<List<GroupInfo>>() {
                @Override
                public void onSuccess(List<GroupInfo> data) {
                    GroupInfo info = data.get(0);
                    if (info != null) {
                        groupCount = info.getMemberCount();
                        conversationName = info.getGroupName();
                        tvGroupNumber.setText(String.format(UIUtils.getString(R.string.group_member_count), groupCount + ""));
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    // Errors fall back to the interface's default handling.
                    OnBase.super.onError(errCode, errMsg);
                }
            });
        }
    }

    /**
     * Returns -1 when the view is null or the text is blank, otherwise the stringToInt value. -1
     * is the "empty" marker that afterTextChanged, setSendType and arithMoney test for.
     */
    private int getMoney() {
        if (etMoneyNumber == null) return -1;
        String money = etMoneyNumber.getText().toString().trim();
        if (!CommonUtils.StringNotNull(money)) return -1;
        return NumberUtils.stringToInt(money);
    }

    /**
     * Same contract as getMoney, for the count field.
     */
    private int getNum() {
        if (etRedNumber == null) return -1;
        String money = etRedNumber.getText().toString().trim();
        if (!CommonUtils.StringNotNull(money)) return -1;
        return NumberUtils.stringToInt(money);
    }

    /**
     * 获取发红包基础配置
     */
    private void getRedConfig() {
        // The path is prefixed with Config.OPENIM_ZB. On success the limits are stored and the
        // layout is re-applied. Content is shown only if at least one limit is positive; an
        // unparsable reply or a failure shows the error view, whose retry runs onClick.
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.GET_SEND_RED_PACK_CONFIG, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                SendRedPackConfig config = HandlerJsonUtils.handlerJson(o.toString(), SendRedPackConfig.class);
                if (config != null) {
                    setData(config);
                    setSendType();
                    if (mLoadingLayout != null && !isAllZero(minMoneyNum, maxMoneyNum, maxRedNum, dayMoneyMax, dayMoney, residueMoney))
                        mLoadingLayout.showContent();
                } else {
                    if (mLoadingLayout != null)
                        mLoadingLayout.showError();
                }
            }

            @Override
            public void onUiFailure(int code, String error) {
                if (mLoadingLayout != null)
                    mLoadingLayout.showError();
            }
        });
    }


    /**
     * Opens the pay-password setup screen, passing the SetPayPwd event under "data". The target
     * activity name is taken from a string resource.
     */
    private void gotoSetPayPassword() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", PwdEventPresentKt.SetPayPwd);
        startClass(live.renren.top.kit.third.utils.UIUtils.getString(R.string.PwdEventActivity), null, true, bundle);
    }


    /**
     * 校验数值是否全为0
     */
    private boolean isAllZero(int... value) {
        // Returns true for a null or empty array and whenever no value is positive, so negatives
        // count as zero; for example, (0, 0, -5) gives true. residueMoney goes negative when
        // today's use exceeds the cap.
        if (value != null && value.length > 0) {
            for (int numValue : value) {
                if (numValue > 0) return false;
            }
        }
        return true;
    }

    /**
     * 发红包
     */
    private void sendRedPack(int currentMoney, String token) {
        // The count defaults to 1 when the count row is hidden (single chat); otherwise it is read
        // from the field. currentMoney is the displayed total.
        int num = 1;
        if (llRedNumber.getVisibility() == View.VISIBLE)
            num = NumberUtils.stringToInt(etRedNumber.getText().toString().trim());
        String content = etWishContent.getText().toString();
        // A blank wish falls back to the field's hint text as the remark.
        if (!CommonUtils.StringNotNull(content))
            content = etWishContent.getHint().toString();
        HashMap<String, Object> params = getSendRedPack(String.valueOf(currentMoney), String.valueOf(num), String.valueOf(type), content, conversationName, conversationId);
        HashMap header = new HashMap<>();
        // The pay token travels in the "pay-token" request header, not in the body.
        BaseNetUtil.putStringParams(header, "pay-token", token);
        AppService.Instance().commonPostRequest(Config.OPENIM_ZB + AppService.SEND_RED_PACK, params, header, false, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                // Success closes the dialog and leaves the screen. Failure shows the server
                // message and keeps the screen open for another try.
                closeDialog();
                finish();
            }

            @Override
            public void onUiFailure(int code, String error) {
                toast(error);
                closeDialog();
            }
        });
    }

    private void sendRedPack(SendRedPackResult response) {
    }

    /**
     * Builds the post body. Every value is a string, and receive_im_id is the conversation target.
     */
    public HashMap<String, Object> getSendRedPack(String coinNum, String num, String type, String remark, String nickName, String receiveImId) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        BaseNetUtil.putStringParams(paramsMap, "type", type);
        BaseNetUtil.putStringParams(paramsMap, "num", num);
        BaseNetUtil.putStringParams(paramsMap, "remark", remark);

        BaseNetUtil.putStringParams(paramsMap, "coin_num", coinNum);
        BaseNetUtil.putStringParams(paramsMap, "nick_name", nickName);
        BaseNetUtil.putStringParams(paramsMap, "receive_im_id", receiveImId);
        return paramsMap;
    }

    /**
     * Copies the server limits and recomputes residueMoney. It disables the send button until the
     * following setSendType re-validates the current input.
     */
    private void setData(SendRedPackConfig sendRedPackConifg) {
        if (sendRedPackConifg != null) {
            minMoneyNum = sendRedPackConifg.getMin_coin();
            maxMoneyNum = sendRedPackConifg.getMax_coin();
            maxRedNum = sendRedPackConifg.getRed_num();
            dayMoneyMax = sendRedPackConifg.getToday_max_coin();
            dayMoney = sendRedPackConifg.getUse_money();
            residueMoney = dayMoneyMax - dayMoney;

            setSendBtn(false);
            if (isAllZero(minMoneyNum, maxMoneyNum, maxRedNum, dayMoneyMax, dayMoney, residueMoney)) {
                if (mLoadingLayout != null)
                    mLoadingLayout.showError();
            }
        }
    }


    /**
     * 设置是否是普通红包还是拼手气随机红包
     */
    private void setSendType() {
        // Type 1 hides the random icon, the type switch, the member count and the count row. Types
        // 2 and 3 both show the count row and differ only in labels, since the amount field means
        // "total" in type 2 and "per packet" in type 3.
        switch (type) {
            case 1:
                ivPingIcon.setVisibility(View.GONE);
                redPackStatus_LL.setVisibility(View.GONE);
                tvGroupNumber.setVisibility(View.GONE);

                tvMoneyType.setText(UIUtils.getString(R.string.single_amount));
                llRedNumber.setVisibility(View.GONE);
                break;
            case 3:
                ivPingIcon.setVisibility(View.GONE);
                redPackStatus_LL.setVisibility(View.VISIBLE);
                tvRedTitle.setText(UIUtils.getString(R.string.current_is_nomal_red_packet));
                tvRedStatus.setText(UIUtils.getString(R.string.change_to_random_red_packet));
                tvGroupNumber.setVisibility(View.VISIBLE);
                tvGroupNumber.setText(String.format(UIUtils.getString(R.string.group_member_count), groupCount + ""));
                tvMoneyType.setText(UIUtils.getString(R.string.single_amount));
                llRedNumber.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivPingIcon.setVisibility(View.VISIBLE);
                redPackStatus_LL.setVisibility(View.VISIBLE);
                tvRedTitle.setText(UIUtils.getString(R.string.current_is_random_red_packet));
                tvRedStatus.setText(UIUtils.getString(R.string.change_to_nomal_red_packet));
                tvGroupNumber.setVisibility(View.VISIBLE);
                tvGroupNumber.setText(String.format(UIUtils.getString(R.string.group_member_count), groupCount + ""));
                tvMoneyType.setText(UIUtils.getString(R.string.total_amount));
                llRedNumber.setVisibility(View.VISIBLE);
                break;
        }

        // A top margin of 160 for the single-chat layout, which lacks the count row, and 55
        // otherwise.
        UIUtils.setMargins(this, llMoneyContent, 0, type == 1 ? 160 : 55, 0, 0);
        // Re-validates after a layout change, because the same numbers mean different things under
        // another type.
        if (etMoneyNumber != null && etRedNumber != null) {
            int redMoney = getMoney();
            int redNum = getNum();

            if (redMoney < 0 && redNum < 0) {
                setTips(3, "");
                setCurrent("0", false);
            } else {
                arithMoney(redNum, redMoney);
            }
        }
    }

    /**
     * 根据输入内容切换输入框字体
     */
    private void setInputFaceType() {
        // Non-blank fields use the DIN Pro medium face; blank fields use the default face for the
        // hint.
        if (etMoneyNumber != null) {
            etMoneyNumber.setTypeface(CommonUtils.StringNotNull(etMoneyNumber.getText().toString().trim()) ? TypefaceUtils.getDINProMediumTypeface() : Typeface.DEFAULT);
        }
        if (etRedNumber != null) {
            etRedNumber.setTypeface(CommonUtils.StringNotNull(etRedNumber.getText().toString().trim()) ? TypefaceUtils.getDINProMediumTypeface() : Typeface.DEFAULT);
        }
    }

    /**
     * @param type //根据type类型显示不用颜色
     */
    private void setTips(int type, String tips) {
        // type codes: 0 = amount red, 1 = count red, 2 = both red, 3 = neither red. The tip line
        // hides when the text is blank. This parameter shadows the field of the same name.
        tvTips.setText(tips);
        if (CommonUtils.StringNotNull(tips)) {
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
        }

        switch (type) {
            case 0://红包余额
                setMoneyViews(true);
                setNumViews(false);
                break;
            case 1://红包个数
                setMoneyViews(false);
                setNumViews(true);
                break;
            case 2://全部错误
                setMoneyViews(true);
                setNumViews(true);
                break;
            case 3://全部正确
                setMoneyViews(false);
                setNumViews(false);
                break;
        }

    }

    /**
     * 设置一组文字的显示颜色
     *
     * @param isTips 是否显示为错误颜色
     */
    private void setListViews(List<TextView> views, boolean isTips) {
        // Null entries are skipped; true paints color_red and false paints color_txt_1.
        if (CommonUtils.ListNotNull(views)) {
            for (TextView view : views) {
                if (view != null)
                    view.setTextColor(UIUtils.getColor(isTips ? R.color.color_red : R.color.color_txt_1));
            }
        }
    }

    /**
     * 设置红包金额显示颜色
     *
     * @param isTips 是否显示为错误颜色
     */
    private void setMoneyViews(boolean isTips) {
        setListViews(moneyViews, isTips);
        etMoneyNumber.setTextColor(isTips ? getResources().getColor(R.color.color_red) : getResources().getColor(R.color.color_txt_1));
    }

    /**
     * 设置红包个数显示颜色
     *
     * @param isTips 是否显示为错误颜色
     */
    private void setNumViews(boolean isTips) {
        setListViews(numViews, isTips);
        etRedNumber.setTextColor(isTips ? getResources().getColor(R.color.color_red) : getResources().getColor(R.color.color_txt_1));
    }


    private void setCurrent(String current, boolean isIntercept) {
        // Minus signs are stripped before display, so a negative value appears unsigned.
        current = current.replaceAll("-", "");
        tvCurrentMoney.setText(current);
        if (type == 1) {
            // Sending is enabled only if there is no blocking problem with a visible tip, the
            // total is non-empty and the amount parses above 0. The group types also require the
            // count to parse above 0.
            setSendBtn((isIntercept && tvTips.getVisibility() != View.GONE) || (!CommonUtils.StringNotNull(current)) || NumberUtils.stringToInt(etMoneyNumber.getText().toString().trim()) <= 0 ? false : true);
        } else {
            setSendBtn((isIntercept && tvTips.getVisibility() != View.GONE) || (!CommonUtils.StringNotNull(current)) || NumberUtils.stringToInt(etMoneyNumber.getText().toString().trim()) <= 0 || NumberUtils.stringToInt(etRedNumber.getText().toString().trim()) <= 0 ? false : true);
        }
        // A valid pass resets every colour and hides the tip, overriding any tip set earlier in
        // the same pass.
        if (!isIntercept) {
            setMoneyViews(false);
            setNumViews(false);
            tvTips.setText("");
            tvTips.setVisibility(View.GONE);
        }
    }

    /**
     * 设置发送按钮
     */
    private void setSendBtn(boolean isClick) {
        // Toggles clickability together with the primary or the not-clickable colour.
        CommonUtils.setCommClickable(tvSendRed, isClick, R.color.colorPrimary, R.color.color_bg_btn_not_clickable);
    }


    @OnClick({R.id.tv_red_status, R.id.tv_send_red})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The amount is converted before type flips, because setCurrentMoney reads the
            // direction from type == 2. setSendType then re-lays out the screen and re-validates.
            case R.id.tv_red_status:
                setCurrentMoney(type == 2);
                type = type == 2 ? 3 : 2;
                setSendType();
                break;
            case R.id.tv_send_red:
                checkPayPassword(false);
                break;
        }
    }

    /**
     * Acts only when amount, count and total all parse above 0. Random to normal: per packet =
     * total / count, and the total is recomputed as per packet × count; for example, 90 over 3
     * gives 30 and 90. Normal to random: the amount field receives the current total; for example,
     * 5 × 20 gives 100.
     */
    private void setCurrentMoney(boolean isRgToCommon) {
        int money = NumberUtils.stringToInt(etMoneyNumber.getText().toString().trim());
        int redNum = NumberUtils.stringToInt(etRedNumber.getText().toString().trim());
        int current = NumberUtils.stringToInt(tvCurrentMoney.getText().toString().trim());
        if (money > 0 && redNum > 0 && current > 0) {
            // Detached so that writing the field does not validate it under the old type;
            // setSendType validates afterwards.
            etMoneyNumber.removeTextChangedListener(redMoney);
            if (isRgToCommon) {//拼手气转普通
                double singleMoney = ArithUtils.div(current, (double) redNum);
                etMoneyNumber.setText(MoneyUtils.getIntMoneyText2(singleMoney));
                tvCurrentMoney.setText(MoneyUtils.getIntMoneyText2(ArithUtils.mul(singleMoney, (double) redNum)));
            } else {//普通转拼手气
                etMoneyNumber.setText(MoneyUtils.getIntMoneyText2(current));
            }
            // Moves the cursor to the end of the rewritten amount.
            KeyBoardUtils.setCursorRight(etMoneyNumber);
            etMoneyNumber.addTextChangedListener(redMoney);
        }
    }


    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.send_red_packet));
        tvCurrentMoney.setTypeface(TypefaceUtils.getDINProMediumTypeface());

        Bundle bundle = getBundleParams();
        // Without a bundle or a conversation the empty state is shown, and no watchers or config
        // request are set up.
        if (bundle == null) {
            mLoadingLayout.showEmpty();
            return;
        }
        conversation = bundle.getParcelable("data");
        userInfo = bundle.getParcelable("user_info");
        isNewStranger = bundle.getInt("news_status");
        if (conversation == null) {
            mLoadingLayout.showEmpty();
            return;
        }
        // Conversation type 3 is treated as a group and starts as a random packet; any other type
        // becomes a single-chat packet.
        type = conversation.getConversationType() == 3 ? 2 : 1;
        conversationId = conversation.getTarget();
        getGroupOrSingleInfo();
        mLoadingLayout.setRetryListener(this);
        moneyViews.add(tvMoneyType);
        moneyViews.add(tvMoneyUnit);
        numViews.add(tvNumTitle);
        numViews.add(tvNumUnit);

        // The filters forbid a leading zero and cap the amount at 9 characters, the count at 3 (up
        // to 999, still checked against maxRedNum) and the wish at 25.
        etMoneyNumber.setFilters(new InputFilter[]{new NoZeroStartFilter(), new InputFilter.LengthFilter(9)});
        etWishContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        etRedNumber.setFilters(new InputFilter[]{new NoZeroStartFilter(), new InputFilter.LengthFilter(3)});

        // The watchers are attached before the asynchronous config arrives, so early edits are
        // validated against the default limits.
        etMoneyNumber.addTextChangedListener(redMoney);
        etRedNumber.addTextChangedListener(redMoney);
        getRedConfig();
        // Long-press is disabled on both number fields, which removes their text-selection menu.
        etMoneyNumber.setLongClickable(false);
        etRedNumber.setLongClickable(false);

    }


    @Override
    public int getViewId() {
        return R.layout.activity_send_red_pack;
    }


    /**
     * Retry from the error view: shows loading and requests the config again.
     */
    @Override
    public void onClick(View v) {
        if (mLoadingLayout != null)
            mLoadingLayout.showLoading();
        getRedConfig();
    }

    @Override
    public void onPrepare(long messageId, long timestamp) {
    }

    @Override
    public void onMediaUpload(String remoteUrl) {
        SendMessageCallback.super.onMediaUpload(remoteUrl);
    }

    @Override
    public void onProgress(long uploaded, long total) {
        SendMessageCallback.super.onProgress(uploaded, total);
    }

    /**
     * Both outcomes close the dialog and finish the screen.
     */
    @Override
    public void onSuccess(String messageUid, long timestamp) {
        closeDialog();
        finish();
    }

    @Override
    public void onFail(int errorCode) {
        closeDialog();
        finish();
    }

}
