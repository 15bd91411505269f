/*
 * Collects a platform and account pair, optionally pre-filled from a PlatformData under "data",
 * saves it to the server, and then returns both values to the caller with RESULT_OK. The platform
 * is picked from a list fetched for "shop_id" and offered in a dialog; the account is typed into a
 * filtered edit box. platform, account and isSelectPlatform are shared state: setPlatformTV and
 * onTextChanged update them, and checkInput reads them so that save is enabled only when both are
 * present.
 */
package live.renren.top.app.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.utils.EnInputFilter;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.PlatformData;
import live.renren.top.kit.bean.SimpleDialogData2;
import live.renren.top.kit.bean.SimpleDialogData2Bean;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EmojiFilter;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.widgets.CleanEditTextView;

public class SelectPlatformActivity extends RRActivity implements TextWatcher {

    @BindView(R.id.platform_TV)
    TextView platformTV;
    @BindView(R.id.et_account)
    CleanEditTextView etAccount;
    @BindView(R.id.tv_save)
    Button tvSave;

    /**
     * Both stay null until pre-filled, typed or picked; save sends them as they stand.
     */
    private String platform, account;
    private List<PlatformData> platformDataList;
    /**
     * Set true only in setPlatformTV for a non-empty name and never reset, so once a platform is
     * picked the save button depends only on the account.
     */
    private boolean isSelectPlatform;
    /**
     * Defaults to empty so the platform request still sends a shop_id key when none was passed.
     */
    private String goodsId = ""; //商品id

    void customerService() {
        AppService.Instance().customerService(this, 1, 0);
    }


    @Override
    public int getViewId() {
        return R.layout.activity_select_platform;
    }

    @Override
    public void afterViews() {

        commTitle.init(getString(R.string.exchange_platform_account));
        Bundle bundle = getBundleParams();
        // Each extra is read by key, so both are optional; a missing or null PlatformData leaves
        // platform and account null.
        if (bundle.containsKey("data")) {
            PlatformData data = bundle.getParcelable("data");
            if (data != null) {
                platform = data.getPlatform();
                account = data.getAccount();
            }
        }
        if (bundle.containsKey("shop_id")) {
            goodsId = bundle.getString("shop_id");
        }
        // setPlatformTV ignores a null or empty name, so with no pre-filled platform the label
        // keeps its layout text and isSelectPlatform stays false.
        setPlatformTV(platform);
        if (CommonUtils.StringNotNull(account)) {
            etAccount.setEditText(account);
        }
        // Language 0 adds EnInputFilter on top of the emoji and length filters, and language 1
        // leaves it out; any other value sets no filters, so length is then unlimited.
        switch (MyApp.language) {
            case 0:
                etAccount.setFilters(new InputFilter[]{new EmojiFilter(), new EnInputFilter(), new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.consignee_name_length))});
                break;
            case 1:
                etAccount.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.consignee_name_length))});
                break;
        }
        // Added after setEditText, so the pre-filled account does not fire onTextChanged;
        // checkInput is then called directly to set the button for the initial values.
        etAccount.addTextChangedListener(this);
        checkInput();
        // On gaining focus with an account already present, moving the cursor to the end is posted
        // rather than run inline, so it runs after this focus callback returns.
        etAccount.setMyFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && CommonUtils.StringNotNull(account)) {
                BaseApp.post(() -> KeyBoardUtils.setCursorRight(etAccount));
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming means a blank account counts as empty and keeps save disabled.
        account = etAccount.getText().toString().trim();
        checkInput();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    private void checkInput() {
        // Save is enabled only when the account is non-empty and a platform is set; otherwise the
        // button is made unclickable with the two given colours.
        if (CommonUtils.StringNotNull(account) && isSelectPlatform) {
            CommonUtils.setCommClickable(tvSave, true);
        } else {
            CommonUtils.setCommClickable(tvSave, false, R.color.colorPrimary, R.color.color_bg_btn_not_clickable);
        }
    }

    @OnClick({R.id.choose_platform_LL, R.id.tv_save,R.id.tv_no_account})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped, so a double tap cannot start two requests.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.choose_platform_LL: //选择平台
                selectPlatform();
                break;
            case R.id.tv_save: //保存
                save();
                break;
            case R.id.tv_no_account: //如果没有该平台的帐号点击在线客服。
                customerService();
                break;
        }
    }

    private void save() {
        // Returns before the progress dialog is shown when the user is not logged in.
        if (!checkLogin()) return;
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("platform", platform);
        map.put("account", account);
        AppService.Instance().commonPostRequest(AppService.SAVE_PLATFORM_ACCOUNT, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String message) {
                closeDialog();
                toast(message);
            }

            @Override
            public void onUiSuccess(Object data) {
                closeDialog();
                Intent intent=new Intent();
                intent.putExtra("platform",platform);
                intent.putExtra("account",account);
                // The result carries the same platform and account that were just sent.
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });

    }

    private void selectPlatform() {
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", goodsId);
        AppService.Instance().commonGetRequest(AppService.GET_PLATFORM, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String message) {
                closeDialog();
                toast(message);
            }

            @Override
            public void onUiSuccess(Object data) {
                closeDialog();
                // The reply is parsed into a PlatformData list; the dialog is built only when that
                // list is non-empty and its first entry is not null.
                platformDataList = (List<PlatformData>) HandlerJsonUtils.handlerJson(data.toString(), PlatformData.class);
                if (CommonUtils.ListNotNull(platformDataList) && platformDataList.get(0) != null) {
                    // The array is sized to the list, so a dialog position maps straight back to a
                    // platformDataList index; entries with no platform name stay null in the
                    // array.
                    SimpleDialogData2Bean[] data2Beans = new SimpleDialogData2Bean[platformDataList.size()];
                    int color = UIUtils.getColor(R.color.black_333);
                    boolean isOk = false;
                    for (int i = 0; i < platformDataList.size(); i++) {
                        PlatformData monthBean = platformDataList.get(i);
                        if (monthBean != null && CommonUtils.StringNotNull(monthBean.getPlatform())) {
                            data2Beans[i] = new SimpleDialogData2Bean(monthBean.getPlatform(), color);
                            isOk = true;
                        }
                    }
                    // When no entry has a name, no dialog is shown and the user is told no
                    // platform is available.
                    if (!isOk) {
                        toast(UIUtils.getString(R.string.no_platform));
                        return;
                    }
                    // The callback looks up the choice by position in the list from this request,
                    // then re-checks input so save can become enabled.
                    SimpleDialogData2 data2 = new SimpleDialogData2((view, position) -> {
                        PlatformData monthBean1 = platformDataList.get(position);
                        if (monthBean1 != null) {
                            setPlatformTV(monthBean1.getPlatform());
                            checkInput();
                        }
                    }, data2Beans);
                    data2.cancelColor = UIUtils.getColor(R.color.colorPrimary);
                    // The dialog is queued through the shared dialog manager at level THREE rather
                    // than shown directly.
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog2, data2);
                } else {
                    toast(UIUtils.getString(R.string.no_platform));
                }
            }
        });
    }

    /**
     * 设置选择的平台
     */
    private void setPlatformTV(String str) {
        // A null or empty name is ignored, leaving the earlier platform, label and flag unchanged.
        if (CommonUtils.StringNotNull(str)) {
            this.platform = str;
            platformTV.setText(str);
            isSelectPlatform = true;
            platformTV.setTextColor(BaseApp.getMyColor(R.color.color_txt_3));
        }
    }

}
