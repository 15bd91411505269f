/*
 * Shows and edits the user's notification preferences. On start it fetches the option record from
 * the server and fills three server-backed switches plus a locally stored conversation switch.
 * Only then does it attach itself as their listener. Each later toggle is sent back to the same
 * endpoint and flipped back if the request fails or the reply is not true. The master switch and
 * the detail sections follow the system notification permission, which is rechecked on every
 * resume and after a result with request code 0.
 */
package live.renren.top.app.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.bean.OptionInfo;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.SpannableStringUtils;
import live.renren.top.kit.utils.tripartitehelp.NotificationSetUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.ShowAllTextView;

/**
 * 提醒设置
 **/
public class RemindSettingActivity extends RRActivity implements SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.totalRemind_switch)
    SwitchButton totalRemind_switch;
    @BindView(R.id.orderRemind_switch)
    SwitchButton orderRemind_switch;
    @BindView(R.id.liveRemind_switch)
    SwitchButton liveRemind_switch;
    @BindView(R.id.products_exchange_switch)
    SwitchButton products_exchange_switch;
    @BindView(R.id.conversation_switch)
    SwitchButton conversation_switch;
    @BindView(R.id.orderRemind_LL)
    LinearLayout orderRemind_LL;
    @BindView(R.id.live_match_LL)
    LinearLayout live_match_LL;

    @BindView(R.id.system_notice_LL)
    LinearLayout system_notice_LL;
    @BindView(R.id.noPermissionNotice_IV_tips)
    ImageView noPermissionNotice_IV_tips;
    @BindView(R.id.noPermission_TV)
    ShowAllTextView noPermission_TV;


    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    String TAG = "RemindSettingActivity";

    /**
     * Last option record loaded; a failed fetch reuses it, or creates it, and fills it with all-on
     * defaults.
     */
    private OptionInfo resultData;

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.push_setting));
        if (mLoadingLayout != null) {
            mLoadingLayout.showContent();
        }
        getDataInfo();
    }

    /**
     * The conversation switch never reaches the server: it is saved locally under a key ending in
     * the current user id, so each account keeps its own value. Each of the other three sets one
     * field to "1" or "0"; turning the live switch off, for example, sends push_room="0".
     */
    private void changeDataInfo(SwitchButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.conversation_switch) {
            SPUtil.setBooleanValue("conversation_switch_" + SPUtil.getUserId(), isChecked);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        switch (buttonView.getId()) {
            case R.id.orderRemind_switch:
                map.put("push_match", String.valueOf(isChecked ? 1 : 0));
                break;
            case R.id.liveRemind_switch:
                map.put("push_room", String.valueOf(isChecked ? 1 : 0));
                break;
            case R.id.products_exchange_switch:
                map.put("products_exchange", String.valueOf(isChecked ? 1 : 0));
                break;
        }

        // The endpoint used for reading is PATCHed with the one-field map. A failure restores the
        // opposite of isChecked, which is the state before the tap.
        AppService.Instance().commonPatchRequest(AppService.URL_GET_USER_OPTION, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                //请求失败后回退开关状态
                setSwitchDataState(buttonView, !isChecked);
                toast(msg);
            }

            @Override
            public void onUiSuccess(Object result) {
                if (result != null) {
                    // Boolean.parseBoolean gives true only for the text "true" in any case, so a
                    // reply such as "false" or "1" counts as rejected and the switch is reverted;
                    // a null reply keeps the new state.
                    boolean parseBoolean = Boolean.parseBoolean(result.toString());
                    if (!parseBoolean) {
                        setSwitchDataState(buttonView, !isChecked);
                        toast("");
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Runs once, from afterViews. On failure the three server switches are shown as on. If parsing
     * yields null, setDataInfo is skipped, so the switches keep their layout state and get no
     * listener.
     */
    private void getDataInfo() {
        AppService.Instance().commonGetRequest(AppService.URL_GET_USER_OPTION, null, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
                if (resultData == null) resultData = new OptionInfo();
                resultData.setPush_match(1);
                resultData.setPush_room(1);
                resultData.setProducts_exchange(1);
                setDataInfo(resultData);
            }

            @Override
            public void onUiSuccess(Object result) {
                resultData = HandlerJsonUtils.handlerJson(result.toString(), OptionInfo.class);
                if (resultData != null) {
                    setDataInfo(resultData);
                }
            }
        });
    }

    /**
     * Checked states are set before the listeners are attached, so filling the screen does not
     * reach changeDataInfo and send requests.
     */
    private void setDataInfo(OptionInfo resultData) {
        orderRemind_switch.setChecked(resultData.isPushMatch());
        liveRemind_switch.setChecked(resultData.isPushRoom());
        products_exchange_switch.setChecked(resultData.isProductsExchange());
        conversation_switch.setChecked(SPUtil.getBooleanValue("conversation_switch_" + SPUtil.getUserId(), true));

        orderRemind_switch.setOnCheckedChangeListener(this);
        liveRemind_switch.setOnCheckedChangeListener(this);
        products_exchange_switch.setOnCheckedChangeListener(this);
        conversation_switch.setOnCheckedChangeListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.remind_setting_activity;
    }

    /**
     * Tap area over the master switch, which itself has no listener and only displays the
     * permission. Without permission this opens system settings at once; with permission it shows
     * a warning dialog whose action also opens system settings.
     */
    @OnClick({R.id.view_totalRemind_switch})
    void view_totalRemind_switch() {
        //未开启通知权限时直接跳转到通知设置
        if (!NotificationSetUtil.isNotificationEnabled(this)) {
            noPermissionNotice_LL();
            return;
        }
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog,
                new CommDialogData(UIUtils.getString(R.string.maybe_miss_notice), getString(R.string.select_part_notice), UIUtils.getString(R.string.cancel), UIUtils.getString(R.string.close_all), null,
                        view -> noPermissionNotice_LL(), true));

    }

    void noPermissionNotice_LL() {
        NotificationSetUtil.gotoSet(getContext());
    }

    @RequiresApi(api = 23)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled, and the recheck waits one second instead of running at
        // once.
        if (requestCode == 0) {
            BaseApp.postDelayed(() -> setNoticePermission(), 1000);
        }
    }

    @RequiresApi(api = 23)
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from system settings updates the master switch and
        // sections.
        setNoticePermission();
        onPageStart("提醒设置");
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd("提醒设置");
    }

    /**
     * The master switch mirrors the system permission rather than a stored option. Without
     * permission the switch is off, the detail sections are hidden and the tip text gets a
     * clickable part that opens settings. With permission the sections are shown and the text is a
     * plain notice.
     */
    private void setNoticePermission() {
        SpannableStringUtils spannableStringUtils = new SpannableStringUtils();
        if (!NotificationSetUtil.isNotificationEnabled(this)) {
            spannableStringUtils
                    .addText(12, UIUtils.getColor(R.color.color_txt_3), UIUtils.getString(R.string.permission_notice_no_open));
            spannableStringUtils
                    .addText(12, UIUtils.getColor(R.color.colorPrimary), UIUtils.getString(R.string.open_now),
                            view -> noPermissionNotice_LL());

            totalRemind_switch.setChecked(false);
            live_match_LL.setVisibility(View.GONE);
            system_notice_LL.setVisibility(View.GONE);
            noPermissionNotice_IV_tips.setVisibility(View.VISIBLE);
        } else {
            spannableStringUtils
                    .addText(12, UIUtils.getColor(R.color.color_txt_3), UIUtils.getString(R.string.if_close_notice_no_open));

            totalRemind_switch.setChecked(true);
            live_match_LL.setVisibility(View.VISIBLE);
            system_notice_LL.setVisibility(View.VISIBLE);
            noPermissionNotice_IV_tips.setVisibility(View.GONE);
        }
        noPermission_TV.setText(spannableStringUtils.toSpannableString());
    }

    /**
     * Shared by all four detail switches; the master switch never gets this listener.
     */
    @Override
    public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
        //修改开关状态
        changeDataInfo(buttonView, isChecked);
    }


    /**
     * @param switchButton
     * @param flag         true=打开，false=关闭状态
     */
    private void setSwitchDataState(final SwitchButton switchButton, boolean flag) {
        // The listener is removed first so setChecked does not reach onCheckedChanged and send a
        // request for the revert itself. It is reattached one second later through the view's own
        // queue, so toggles during that second are not sent.
        try {
            switchButton.setOnCheckedChangeListener(null);
            switchButton.setChecked(flag); //回退状态
            switchButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchButton.setOnCheckedChangeListener(RemindSettingActivity.this);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
