package live.renren.top.app.setting;

import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.bean.OptionInfo;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;

/**
 * Privacy settings: whether strangers may send the user private messages (the server's
 * "push_private" option, read and changed through URL_GET_USER_OPTION) and the way to the black
 * list.
 */
public class PrivacySettingActivity extends RRActivity implements SwitchButton.OnCheckedChangeListener {

    private SwitchButton receiveStranger_switch;

    @Override
    public int getViewId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.privacy_setting_title));
        receiveStranger_switch = findViewById(R.id.receiveStranger_switch);
        findViewById(R.id.blackList_LL).setOnClickListener(v -> checkLogin(R.string.BlackListActivity));
        AppService.Instance().commonGetRequest(AppService.URL_GET_USER_OPTION, null, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onUiSuccess(Object result) {
                OptionInfo optionInfo = HandlerJsonUtils.handlerJson(result.toString(), OptionInfo.class);
                if (optionInfo != null) {
                    // The state is set before the listener, so showing it sends nothing.
                    receiveStranger_switch.setChecked(optionInfo.getPush_private() == 1);
                    receiveStranger_switch.setOnCheckedChangeListener(PrivacySettingActivity.this);
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        Map<String, Object> map = new HashMap<>();
        map.put("push_private", String.valueOf(isChecked ? 1 : 0));
        AppService.Instance().commonPatchRequest(AppService.URL_GET_USER_OPTION, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                restore(!isChecked);
                toast(msg);
            }

            @Override
            public void onUiSuccess(Object data) {
                // Only "true" keeps the change, as on the settings screen.
                if (data != null && !Boolean.parseBoolean(data.toString())) {
                    restore(!isChecked);
                }
            }
        });
    }

    /**
     * Puts the switch back without sending the change again.
     */
    private void restore(boolean checked) {
        receiveStranger_switch.setOnCheckedChangeListener(null);
        receiveStranger_switch.setChecked(checked);
        receiveStranger_switch.setOnCheckedChangeListener(this);
    }
}
