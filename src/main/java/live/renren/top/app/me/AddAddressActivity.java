/*
 * Lets the user enter or edit a consignee, phone, region and street address, posts them to the
 * server and returns them to the caller. afterViews copies any Address passed under "data" into
 * the string fields, installs input filters and fills the views through setOldData. Only after
 * that does it register this activity as the TextWatcher, so every later edit re-reads all inputs
 * into the string fields and re-runs checkInput to enable or grey out the confirm button. The
 * region comes from PickAddressUtils through succeedCallBack, and saveAddress sends the string
 * fields as they stand and hands them back with RESULT_OK on success.
 */
package live.renren.top.app.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.utils.ChineseEnInputFilter;
import live.renren.top.app.utils.PickAddressUtils;
import live.renren.top.kit.base.BaseNetUtil;
import live.renren.top.kit.bean.Address;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EmojiFilter;

public class AddAddressActivity extends RRActivity implements TextWatcher, SucceedCallBackListener<String[]> {

    @BindView(R.id.edit_consignee)
    EditText editConsignee;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_province_city)
    EditText editProvinceCity;
    @BindView(R.id.edit_street_address)
    EditText editStreetAddress;
    @BindView(R.id.tv_affirm)
    Button tvAffirm;
    @BindView(R.id.ll_province_city)
    LinearLayout llProvinceCity;

    /**
     * These strings, not the EditTexts, are what saveAddress sends; onTextChanged and
     * succeedCallBack keep them in step with the form.
     */
    private String addressDetail = "";//详细地址
    private String province = "";//省
    private String city = "";//市
    private String area = "";//区
    /**
     * Only checkInput reads the joined region text, to test that it is filled; the request carries
     * province, city and area separately.
     */
    private String provinceCityArea = "";//省市区
    private String consignee = "";//收货人
    private String phone = "";//手机号码

    /**
     * Created on the first tap and reused afterwards, so its starting selection is whatever
     * province, city and area held at that moment.
     */
    private PickAddressUtils pickAddressUtils;

    @Override
    public int getViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void afterViews() {
        commTitle.init(BaseApp.getMyString(R.string.consignee_info), "");
        Bundle bundleParams = getBundleParams();
        // The Address is read only when the caller passed "data"; if it is absent or null, every
        // field stays an empty string and the form opens blank.
        if (bundleParams.containsKey("data")) {
            Address address = bundleParams.getParcelable("data");
            if (address != null) {
                province = address.getProvince();
                city = address.getCity();
                area = address.getArea();
                addressDetail = address.getDetailed_address();
                consignee = address.getConsignee();
                phone = address.getMobile();
            }
        }
        // When MyApp.language is 1, the region row is hidden, ChineseEnInputFilter is left out and
        // checkInput does not require the region.
        boolean lg1 = MyApp.language == 1;
        if (lg1) {
            // 表情、长度过滤器
            editConsignee.setFilters(new InputFilter[]{new EmojiFilter(),
                    new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.consignee_name_length))});
            editStreetAddress.setFilters(new InputFilter[]{new EmojiFilter(),
                    new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.detailed_address_length))});
        } else {
            // 表情、中文、长度过滤器
            editConsignee.setFilters(new InputFilter[]{new EmojiFilter(), new ChineseEnInputFilter(),
                    new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.consignee_name_length))});
            editStreetAddress.setFilters(new InputFilter[]{new EmojiFilter(), new ChineseEnInputFilter(),
                    new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.detailed_address_length))});
        }
        // Because the region field cannot take focus, a tap never opens the keyboard and reaches
        // onViewClicked, which opens the picker instead.
        editProvinceCity.setFocusable(false);
        editProvinceCity.setFocusableInTouchMode(false);
        llProvinceCity.setVisibility(lg1 ? View.GONE : View.VISIBLE);

        // setOldData runs before any listener is attached, so its setText calls do not fire
        // onTextChanged, and it calls checkInput itself.
        setOldData();
        editConsignee.addTextChangedListener(this);
        editPhone.addTextChangedListener(this);
        editStreetAddress.addTextChangedListener(this);
        if (!lg1) {//省市区输入框只在显示时监听
            editProvinceCity.addTextChangedListener(this);
        }
    }

    @OnClick({R.id.edit_province_city, R.id.tv_affirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_province_city:
                showAddressDialog();
                break;
            case R.id.tv_affirm:
                saveAddress();
                break;
        }
    }

    private void saveAddress() {
        // Both checks come before showDialog, so an early return never leaves the loading dialog
        // open.
        if (!checkLogin()) {
            return;
        }
        if (!CommonUtils.simpleMobile(phone)) {
            toast(UIUtils.getString(R.string.input_right_phoneNum));
            return;
        }
        showDialog();
        HashMap<String, Object> parameters = new HashMap<>();
        BaseNetUtil.putStringParams(parameters, "province", province);//省
        BaseNetUtil.putStringParams(parameters, "city", city);//市
        BaseNetUtil.putStringParams(parameters, "area", area);//区
        BaseNetUtil.putStringParams(parameters, "detailed_address", addressDetail);//详细地址
        BaseNetUtil.putStringParams(parameters, "consignee", consignee);//收货人
        BaseNetUtil.putStringParams(parameters, "mobile", phone);///手机号码
        AppService.Instance().commonPostRequest(AppService.URL_SET_ADDRESS, parameters, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }

            @Override
            public void onUiSuccess(Object open) {
                closeDialog();
                Intent intent = new Intent();
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("area", area);
                intent.putExtra("detailed_address", addressDetail);
                intent.putExtra("consignee", consignee);
                intent.putExtra("mobile", phone);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * All inputs are re-read whichever one changed, each trimmed, so "  A  " is stored as "A" and
     * spaces alone count as empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        consignee = editConsignee.getText().toString().trim();
        phone = editPhone.getText().toString().trim();
        provinceCityArea = editProvinceCity.getText().toString().trim();
        addressDetail = editStreetAddress.getText().toString().trim();
        checkInput();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * When MyApp.language is 1, consignee, street address and phone must be non-empty; otherwise
     * the joined region is required too. A failing check disables the button with the disabled
     * colours.
     */
    private void checkInput() {
        if (MyApp.language == 1 ? CommonUtils.StringNotNull(consignee, addressDetail, phone) :
                CommonUtils.StringNotNull(consignee, provinceCityArea, addressDetail, phone)) {
            CommonUtils.setCommClickable(tvAffirm, true);
        } else {
            CommonUtils.setCommClickable(tvAffirm, false, R.color.colorPrimary, R.color.color_bg_btn_not_clickable);
        }
    }

    /**
     * Views are filled only when every loaded value the current mode needs is present; otherwise
     * only the button state is refreshed.
     */
    private void setOldData() {
        boolean lg1 = MyApp.language == 1;
        if (lg1 ? CommonUtils.StringNotNull(addressDetail, consignee, phone) :
                CommonUtils.StringNotNull(province, city, area, addressDetail, consignee, phone)) {
            setTvAddress();
            editConsignee.setText(consignee);
            editPhone.setText(phone);
            editStreetAddress.setText(addressDetail);
        } else {
            checkInput();//主动监测信息
        }
    }

    /**
     * The three parts are joined with no separator, so "A", "B" and "C" show as "ABC". When the
     * region listener is attached, this setText also fires onTextChanged, which re-reads every
     * field.
     */
    private void setTvAddress() {
        provinceCityArea = province + city + area;
        editProvinceCity.setText(provinceCityArea);
        checkInput();//主动监测信息
    }

    private void showAddressDialog() {
        // Taps repeated too quickly are ignored, so a single burst of taps opens the picker only
        // once.
        if (CommonUtils.isFastClick())
            return;
        if (pickAddressUtils == null) {
            pickAddressUtils = new PickAddressUtils(this, province, city, area, this);
        }
        pickAddressUtils.showPick();
    }

    @Override
    public void succeedCallBack(@Nullable String[] data) {
        // Fewer than three entries, or null, keep the previous region; entries beyond the third
        // are ignored.
        if (data != null && data.length >= 3) {
            //返回的数据 [省,市,区]
            province = data[0];
            city = data[1];
            area = data[2];
            setTvAddress();
        }
    }

}
