/*
 * Shows an order-confirmation screen for a shop item passed in the launch bundle, then reloads
 * that item from the server. The user can fill in an address, a platform account, remarks and an
 * optional coupon before paying. afterViews reads the item and calls getGoodsInfo, whose success
 * handler fills the views and stores price and buyType; for coupon-capable items it also fetches
 * the coupon list. Payment runs as a chain: checkPayPassword checks required fields, verifyOrder
 * asks the server to validate the order, the pay-password status is fetched, a password dialog
 * returns a token, and exchangeOrder submits the order with it. Network callbacks, activity
 * results and EventBus events all read and update the same fields (shopItem, selectedCertificate,
 * buyType, price, remarks, count).
 */
package live.renren.top.app.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.present.PwdEventPresentKt;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.Address;
import live.renren.top.kit.bean.CertificateItemDate;
import live.renren.top.kit.bean.CustomerServiceDate;
import live.renren.top.kit.bean.PayPasswordDialogData;
import live.renren.top.kit.bean.PayPasswordStatusData;
import live.renren.top.kit.bean.PlatformData;
import live.renren.top.kit.bean.ShopItem;
import live.renren.top.kit.bean.SimpleDialogData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.mydialogkit.ContactCustomerServiceDialog;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.DINProMediumTextView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;
import live.wildfirechat.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends RRActivity implements View.OnClickListener {

    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_describe)
    TextView tvGoodsDescribe;

    @BindView(R.id.tv_take_goods_name)
    TextView tvTakeGoodsName;
    @BindView(R.id.tv_take_goods_phone)
    TextView tvTakeGoodsPhone;

    @BindView(R.id.price_item_TV)
    DINProMediumTextView priceItemTV;

    @BindView(R.id.price_TV)
    DINProMediumTextView priceTV;

    @BindView(R.id.btn_go_pay)
    Button btn_go_pay;
    @BindView(R.id.tv_take_goods_address)
    TextView tvTakeGoodsAddress;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_address_content)
    LinearLayout llAddressContent;
    @BindView(R.id.ll_gold_content)
    LinearLayout llGoldContent;
    @BindView(R.id.ll_has_address)
    LinearLayout llHasAddress;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;

    @BindView(R.id.platform_TV)
    TextView platformTV;
    @BindView(R.id.choose_platform_LL)
    LinearLayout choosePlatformLL;

    @BindView(R.id._tv_order_remarks)
    TextView TvOrderRemarks;

    @BindView(R.id.certificate_TV)
    TextView certificateTV;
    @BindView(R.id.chooseCertificate_LL)
    LinearLayout chooseCertificateLL;

    @BindView(R.id.sl_select_certificate)
    ShadowLayout slSelectCertificate;
    @BindView(R.id.sl_support_certificate)
    ShadowLayout slSupportCertificate;

    /**
     * Id of the launch item, sent as shop_id with every request this screen makes.
     */
    private String goodsId;
    /**
     * price is the item's gold_num as text and is shown when no coupon covers the order; remarks
     * comes back from the remarks editor and is sent only when non-empty.
     */
    private String price, remarks;
    private ShopItem shopItem;

    /**
     * Becomes true after the first successful load. While it is false, getGoodsInfo's failure
     * handler may replace the screen with an empty or error page; once it is true, failed
     * refreshes leave the shown content alone.
     */
    boolean dataReady = false;
    /**
     * Coupon chosen through an EventBus event. When it is non-null, verifyOrder and exchangeOrder
     * send shop_type 2 with its id instead of shop_type 1, and showBuyButton shows a price of 0.
     */
    CertificateItemDate selectedCertificate = null;
    /**
     * Copied from shopItem.getType() on each load: 1 is points only, 2 is coupon only, 3 allows
     * either.
     */
    private int buyType;
    /**
     * Number of coupons with is_product == 1 in the latest coupon list. getCertificateList and
     * onStringEvent use it for the "can use N" label.
     */
    int count = 0;

    @Override
    public int getViewId() {
        return R.layout.activity_order_detail;
    }


    @OnClick(R.id.btn_go_pay)
    void btn_go_pay() {
        checkPayPassword();
    }

    /**
     * Repeated fast taps are dropped. Required fields are checked only while shopItem is non-null.
     * An address counts as filled if any of its four parts is non-empty, so an address with only a
     * city passes. The progress dialog opened here stays up from verifyOrder until the
     * pay-password status request returns.
     */
    private void checkPayPassword() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        if (shopItem != null) {
            if (shopItem.getNeed_address() == 1) {
                if (shopItem.getAddress() == null) {
                    toast(UIUtils.getString(R.string.please_fill_consignee_info));
                    return;
                } else {
                    Address address = shopItem.getAddress();
                    String state = "";
                    state += CommonUtils.StringNotNull(address.getProvince()) ? address.getProvince() : "";
                    state += CommonUtils.StringNotNull(address.getCity()) ? address.getCity() : "";
                    state += CommonUtils.StringNotNull(address.getArea()) ? address.getArea() : "";
                    state += CommonUtils.StringNotNull(address.getDetailed_address()) ? address.getDetailed_address() : "";
                    if (TextUtils.isEmpty(state)) {
                        toast(UIUtils.getString(R.string.please_fill_consignee_info));
                        return;
                    }
                }
            }

            if (shopItem.getNeed_platform() == 1) {
                if (shopItem.getPlatform_data() == null || TextUtils.isEmpty(shopItem.getPlatform_data().getPlatform()) || TextUtils.isEmpty(shopItem.getPlatform_data().getAccount())) {
                    toast(UIUtils.getString(R.string.please_fill_platform_account));
                    return;
                }
            }
        }

        showDialog();
        verifyOrder(new SucceedCallBackListener<Boolean>() {
            @Override
            public void succeedCallBack(@Nullable Boolean verifyOrder) {
                // 验证订单成功
                // 检查支付密码
                AppService.Instance().commonGetRequest(AppService.GET_PAY_PASSWORD_STATUS, null, new AppService.CommonCallback() {
                            @Override
                            public void onUiFailure(int i, String s) {
                                closeDialog();
                                toast(s);
                            }

                            @Override
                            public void onUiSuccess(Object obj) {
                                closeDialog();
                                PayPasswordStatusData data = HandlerJsonUtils.handlerJson(obj.toString(), PayPasswordStatusData.class);
                                if (data != null) {
                                    // paypwd 1 means a password is already set, so the password
                                    // dialog opens. Otherwise a prompt is queued whose button
                                    // opens the password setup screen. If the response does not
                                    // parse, nothing more happens after the progress dialog
                                    // closes.
                                    if (data.getPaypwd() == 1) {
                                        // 已设置支付密码，显示密码框
                                        int moneyCurrent = NumberUtils.stringToInt(priceItemTV.getText().toString().trim());
                                        checkPayToken(moneyCurrent, data.getCoin_num());
                                    } else {
                                        // 提示设置支付密码
                                        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog,
                                                new SimpleDialogData(UIUtils.getString(R.string.sorry_you_havent_set_pay_password), UIUtils.getString(R.string.goto_setting),
                                                        view -> gotoSetPayPassword()));
                                    }
                                }
                            }
                        }
                );
            }
        });
    }

    /**
     * The dialog's pay type is 1 (coupon) when buyType is 2, or when buyType is 3 and a coupon is
     * chosen; otherwise it is 0. For example, buyType 3 with no coupon gives 0. s is the coin_num
     * from the status response. The dialog's callback passes the entered token to exchangeOrder
     * together with the same amount.
     */
    private void checkPayToken(int moneyCurrent, String s) {
        int payType;//0、积分；1、券
        /*购买类型(1:积分,2:券,3:积分和券)*/
        if (buyType == 2 || (buyType == 3 && selectedCertificate != null)) {
            payType = 1;
        } else {
            payType = 0;
        }
        PayPasswordDialogData data = new PayPasswordDialogData(payType, String.valueOf(moneyCurrent), s, (SucceedCallBackListener<String>) s1 -> exchangeOrder(moneyCurrent, s1));
        data.checkMoney = false;
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.PayPasswordDialog, data);
    }

    /**
     * Sends the same order fields as exchangeOrder, without the token and remarks. On failure the
     * progress dialog closes and the message is shown; code 6 also reloads the item. On success
     * the response is cast to Boolean and passed to the listener, and the progress dialog stays
     * open for the next request.
     */
    private void verifyOrder(SucceedCallBackListener<Boolean> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", goodsId);
        map.put("need_address", shopItem.getNeed_address());
        map.put("need_platform", shopItem.getNeed_platform());
        if (selectedCertificate != null) {
            map.put("shop_type", 2);
            map.put("coupons_id", selectedCertificate.getId());
        } else {
            map.put("shop_type", 1);
        }

        AppService.Instance().commonPostRequest(AppService.VERIFY_ORDER_INFO, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
                if (code == 6) {
                    getGoodsInfo();
                }
            }

            @Override
            public void onUiSuccess(Object obj) {
                listener.succeedCallBack((Boolean) obj);
            }
        });
    }

    /**
     * Starts the password setup screen with SetPayPwd under "data". The target class name is read
     * from a string resource.
     */
    private void gotoSetPayPassword() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", PwdEventPresentKt.SetPayPwd);
        startClass(live.renren.top.kit.third.utils.UIUtils.getString(R.string.PwdEventActivity), null, true, bundle);
    }

    /**
     * The address text joins province, city, area and detail with no separator; parts that are
     * empty are skipped, so "A", "B", "" and "C" become "ABC". The no-address hint is shown when
     * the item or its address is missing, or when all four parts are empty.
     */
    private void setAddress() {
        if (shopItem == null || shopItem.getAddress() == null) {
            llHasAddress.setVisibility(View.GONE);
            tvNoAddress.setVisibility(View.VISIBLE);
        } else {
            Address address = shopItem.getAddress();
            String state = "";
            state += CommonUtils.StringNotNull(address.getProvince()) ? address.getProvince() : "";
            state += CommonUtils.StringNotNull(address.getCity()) ? address.getCity() : "";
            state += CommonUtils.StringNotNull(address.getArea()) ? address.getArea() : "";
            state += CommonUtils.StringNotNull(address.getDetailed_address()) ? address.getDetailed_address() : "";
            if (CommonUtils.StringNotNull(state)) {
                llHasAddress.setVisibility(View.VISIBLE);
                tvNoAddress.setVisibility(View.GONE);

                String name = address.getConsignee();
                String phone = address.getMobile();

                if (tvTakeGoodsName != null)
                    tvTakeGoodsName.setText(CommonUtils.StringNotNull(name) ? name : "");
                if (tvTakeGoodsPhone != null)
                    tvTakeGoodsPhone.setText(CommonUtils.StringNotNull(phone) ? phone : "");
                if (tvTakeGoodsAddress != null) {
                    String addressStr = CommonUtils.StringNotNull(state) ? state : "";
                    tvTakeGoodsAddress.setText(addressStr);
                }
            } else {
                llHasAddress.setVisibility(View.GONE);
                tvNoAddress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows "platform/account" when CommonUtils.StringNotNull accepts both values; otherwise it
     * shows the "not filled" text. The text color is the same in both cases.
     */
    private void setPlatform() {
        String s = "";
        if (shopItem != null) {
            if (shopItem.getPlatform_data() != null) {
                PlatformData data = shopItem.getPlatform_data();
                if (CommonUtils.StringNotNull(data.getPlatform(), data.getAccount()))
                    s = data.getPlatform() + "/" + data.getAccount();
            }
        }
        if (platformTV != null) {
            platformTV.setText(CommonUtils.StringNotNull(s) ? s : BaseApp.getMyString(R.string.not_filled));
            platformTV.setTextColor(CommonUtils.StringNotNull(s) ? BaseApp.getMyColor(R.color.color_txt_3) : BaseApp.getMyColor(R.color.color_txt_3));
        }
    }

    void customerService() {
        AppService.Instance().customerService(this, 1, 0);
    }

    /**
     * The pay token is sent twice, as the pay_token body field and as the pay-token header.
     * shop_type and coupons_id follow selectedCertificate, the same way verifyOrder sets them.
     */
    void exchangeOrder(int moneyInt, String payToken) {
        showDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", goodsId);
        map.put("need_address", shopItem.getNeed_address());
        map.put("need_platform", shopItem.getNeed_platform());
        if (selectedCertificate != null) {
            map.put("shop_type", 2);
            map.put("coupons_id", selectedCertificate.getId());
        } else {
            map.put("shop_type", 1);
        }
        map.put("pay_token", payToken);
        if (CommonUtils.StringNotNull(remarks))
            map.put("remarks", remarks);
        Map<String, String> headMap = new HashMap<>();
        headMap.put("pay-token", payToken);

        AppService.Instance().commonPostRequest(AppService.URL_ExchangeOrder, map, headMap, false, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                // Code 1101 reloads the item and then queues a password dialog with type 0, the
                // reloaded gold_num and coin_num, and a null listener. It returns before the
                // message toast.
                if (code == 1101) {
                    getGoodsInfo(new SucceedCallBackListener<ShopItem>() {
                        @Override
                        public void succeedCallBack(@Nullable ShopItem shopItem) {
                            PayPasswordDialogData data = new PayPasswordDialogData(0, "" + OrderDetailActivity.this.shopItem.getGold_num(), "" + OrderDetailActivity.this.shopItem.getCoin_num(), null);
                            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.PayPasswordDialog, data);
                        }
                    });
                    return;
                }

                toast(msg);
                // Codes 6 and 7 clear the chosen coupon and reload the item, so buyType, price and
                // the coupon list are rebuilt from the server.
                if (code == 6 || code == 7) {
                    selectedCertificate = null;
                    getGoodsInfo();
                }
            }

            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                CustomerServiceDate status = HandlerJsonUtils.handlerJson(obj.toString(), CustomerServiceDate.class);
                // Status 1 counts as success. When no coupon was used, the locally stored coin
                // count drops by gold_num; for example, 500 coins and a price of 120 leave 380.
                // The result dialog closes this screen when its OK button is pressed.
                if (status.getStatus() == 1) {//成功
                    if (selectedCertificate == null)
                        SPUtil.setUserCoinNum(SPUtil.getUserCoinNum() - shopItem.getGold_num());

                    status.setShowType(1);
                    status.setClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == R.id.button_ok)
                                finish();
                        }
                    });
                    ContactCustomerServiceDialog dialog = new ContactCustomerServiceDialog(getActivity(), status);
                    dialog.show();
                } else {
                    toast(UIUtils.getString(R.string.exchange_fail));
                }
            }
        });
    }

    /**
     * Fetches the coupons for this item. A failure is reported only when the user opened the list.
     * On success the usable coupons are counted, and the current selection is matched by id and
     * marked selected again. If the selection is not in the list, it is cleared and the label
     * shows the count. For example, 3 coupons of which 2 are usable, with no id match, leave
     * selectedCertificate null and show "can use 2".
     */
    void getCertificateList(boolean isShowDialog) {
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", goodsId);
        AppService.Instance().commonGetRequest(AppService.URL_GET_SHOP_COUPONS, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                if (isShowDialog)
                    toast(msg);
            }

            @Override
            public void onUiSuccess(Object obj) {
                // 证券列表
                List<CertificateItemDate> list = HandlerJsonUtils.handlerJson(obj.toString(), CertificateItemDate.class);
                count = 0;
                boolean needUnSelect = true;
                for (CertificateItemDate item : list) {
                    if (item.getIs_product() == 1) {
                        count++;
                    }
                    if (selectedCertificate != null && selectedCertificate.getId() == item.getId()) {
                        needUnSelect = false;
                        item.setSelected(true);
                    }
                }
                if (needUnSelect) {
                    selectedCertificate = null;
                    if (count > 0) {
                        certificateTV.setText(String.format(UIUtils.getString(R.string.can_use_count), count));
                        certificateTV.setTextColor(UIUtils.getColor(R.color.color_txt_3));
                    } else {
                        certificateTV.setText(UIUtils.getString(R.string.no_use));
                        certificateTV.setTextColor(UIUtils.getColor(R.color.color_txt_3));
                    }
                    certificateTV.setVisibility(View.VISIBLE);
                    slSelectCertificate.setVisibility(View.GONE);
                } else {
                    certificateTV.setVisibility(View.GONE);
                    slSelectCertificate.setVisibility(View.VISIBLE);
                }

                if (isShowDialog) {
                    // The coupon dialog gets the same list objects, so the match marked above
                    // shows as selected.
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CertificateListDialog, list);
                }
            }
        });
    }

    @OnClick(R.id.chooseCertificate_LL)
    void chooseCertificate_LL() {
        getCertificateList(true);
    }

    /**
     * Opens the address editor with the current address, if any, under request code 1001.
     * onActivityResult handles the result.
     */
    @OnClick(R.id.ll_address_content)
    void choose_address_LL() {
        Bundle bundle = new Bundle();
        if (shopItem != null && shopItem.getAddress() != null) {
            Address data = shopItem.getAddress();
            bundle.putParcelable("data", data);
        }
        startClassForResult(BaseApp.getMyString(R.string.AddAddressActivity), null, 1001, true, bundle);
    }

    /**
     * Opens the platform selector with the current platform data and shop_id under request code
     * 1002.
     */
    @OnClick(R.id.choose_platform_LL)
    void choose_platform_LL() {
        Bundle bundle = new Bundle();
        if (shopItem != null && shopItem.getPlatform_data() != null) {
            PlatformData data = shopItem.getPlatform_data();
            bundle.putParcelable("data", data);
        }
        bundle.putString("shop_id", goodsId);
        startClassForResult(BaseApp.getMyString(R.string.SelectPlatformActivity), null, 1002, true, bundle);
    }

    /**
     * Opens the remarks editor with the current remarks under "data", request code 1000. Nothing
     * happens until an item is loaded.
     */
    @OnClick(R.id.ll_order_remarks)
    void ll_order_remarks() {
        if (shopItem != null) {
            startClassForResult(BaseApp.getMyString(R.string.OrderRemarksActivity), IntentUtils.getHashObj(new String[]{"data", remarks}), 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The remarks editor reports success with result code 1000 rather than RESULT_OK. An empty
        // result shows the "no remarks" text.
        if (requestCode == 1000 && resultCode == 1000 && data != null) {
            remarks = data.getStringExtra("data");
            if (CommonUtils.StringNotNull(remarks)) {
                TvOrderRemarks.setText(remarks);
                TvOrderRemarks.setTextColor(UIUtils.getColor(R.color.color_txt_3));
            } else {
                TvOrderRemarks.setText(UIUtils.getString(R.string.not_remarks));
                TvOrderRemarks.setTextColor(UIUtils.getColor(R.color.color_txt_3));
            }
        }
        // The address and platform results build new objects from the intent extras and replace
        // the ones in shopItem. A later getGoodsInfo replaces shopItem with the server's copy, so
        // these local values last only until the next reload.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null && shopItem != null) {
            Address address = new Address();
            address.setProvince(data.getStringExtra("province"));
            address.setCity(data.getStringExtra("city"));
            address.setArea(data.getStringExtra("area"));
            address.setDetailed_address(data.getStringExtra("detailed_address"));
            address.setConsignee(data.getStringExtra("consignee"));
            address.setMobile(data.getStringExtra("mobile"));
            shopItem.setAddress(address);
            setAddress();
        }
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null && shopItem != null) {
            PlatformData platform = new PlatformData();
            platform.setPlatform(data.getStringExtra("platform"));
            platform.setAccount(data.getStringExtra("account"));
            shopItem.setPlatform_data(platform);
            setPlatform();
        }
    }

    /**
     * The screen closes if the launch bundle or its "data" item is missing. Passing this to the
     * title makes its right icon report to onClick. Pull-to-refresh starts disabled while the
     * loading view shows; the retry button shows loading again and reloads.
     */
    @Override
    public void afterViews() {
        // 接收商品信息
        Bundle bundle = getBundleParams();
        if (bundle == null) {
            finish();
            return;
        }
        shopItem = bundle.getParcelable("data");
        if (shopItem == null) {
            finish();
            return;
        }
        goodsId = shopItem.getId();
        commTitle.init(UIUtils.getString(R.string.confirm_order), "", "", R.drawable.ic_user_customer_service, this);

        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                getGoodsInfo();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getGoodsInfo();
            }
        });
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        loadingLayout.showLoading();
        getGoodsInfo();
    }

    /**
     * Only tv_function clicks are handled; they open customer service.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_function:
                customerService();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Receives coupon select and deselect events on the main thread. A deselect restores the count
     * label using the count from the last coupon fetch. showBuyButton then recomputes the price
     * and the button state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(CertificateItemDate eventObj) {
        if (eventObj.isSelected()) {
            selectedCertificate = eventObj;
            slSelectCertificate.setVisibility(View.VISIBLE);
            certificateTV.setVisibility(View.GONE);
        } else {
            selectedCertificate = null;
            slSelectCertificate.setVisibility(View.GONE);
            certificateTV.setVisibility(View.VISIBLE);
            if (count > 0) {
                certificateTV.setText(String.format(UIUtils.getString(R.string.can_use_count), count));
                certificateTV.setTextColor(UIUtils.getColor(R.color.color_txt_3));
            } else {
                certificateTV.setText(UIUtils.getString(R.string.no_use));
                certificateTV.setTextColor(UIUtils.getColor(R.color.color_txt_3));
            }
        }
        showBuyButton();
    }

    /**
     * With buyType 2 and no coupon, the price reads 0 and the button is disabled with a
     * coupon-only hint. With a coupon chosen for buyType 2 or 3, the price reads 0. Otherwise the
     * price shows gold_num; for example, buyType 3 with no coupon and gold_num 120 shows "120"
     * with the button enabled.
     */
    void showBuyButton() {
        if (shopItem == null)
            return;

        if (buyType == 2 && selectedCertificate == null) {
            priceTV.setText("0");
            btn_go_pay.setText(UIUtils.getString(R.string.this_good_only_support_securities));
            CommonUtils.setCommClickable(btn_go_pay, false, R.color.colorPrimary, R.color.color_bg_btn_not_clickable);
        } else {
            if ((buyType == 2 || buyType == 3) && selectedCertificate != null) {
                priceTV.setText("0");
            } else {
                priceTV.setText(price);
            }
            btn_go_pay.setText(UIUtils.getString(R.string.go_pay));
            CommonUtils.setCommClickable(btn_go_pay, true);
        }
    }

    void getGoodsInfo() {
        getGoodsInfo(null);
    }

    /**
     * Loads the item and rebuilds the whole screen from it. The callback runs only after a
     * successful load that parses to a non-null item.
     */
    void getGoodsInfo(SucceedCallBackListener<ShopItem> successCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", goodsId);
        AppService.Instance().commonGetRequest(AppService.URL_getShopInfo, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                refreshLayout.finishRefresh();
                // Before the first success, code 0 shows a no-network empty page with refresh
                // turned on, and code 41414 shows the error view. Other codes leave the loading
                // view in place.
                if (!dataReady) {
                    if (code == 0) {
                        loadingLayout.setEmptyImage(R.drawable.ic_common_no_network);
                        loadingLayout.setEmptyText(msg);
                        loadingLayout.showEmpty();
                        openRefresh(refreshLayout, loadingLayout);
                        refreshLayout.setEnableLoadMore(false);
                    } else if (code == 41414) {
                        loadingLayout.showError();
                        refreshLayout.setEnablePureScrollMode(true);
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
            }

            @Override
            public void onUiSuccess(Object obj) {
                dataReady = true;
                refreshLayout.finishRefresh();
                // 商品详情
                shopItem = HandlerJsonUtils.handlerJson(obj.toString(), ShopItem.class);
                if (shopItem != null) {
                    GlideUtil.loadRoundedImage(ivGoodsPic.getContext(), shopItem.getImg(), ivGoodsPic, UIUtils.dip2px(5), R.drawable.shape_goods_item_def_image);
                    tvGoodsName.setText(shopItem.getTitle());
                    tvGoodsDescribe.setText(shopItem.getIntroduction());

                    // price and buyType must be set before showBuyButton runs, because it reads
                    // both.
                    price = String.valueOf(shopItem.getGold_num());
                    priceItemTV.setText(price);

                    // Saves the server's coin balance locally; a successful exchangeOrder later
                    // subtracts from it.
                    SPUtil.setUserCoinNum(shopItem.getCoin_num());

                    buyType = shopItem.getType();

                    showBuyButton();

                    setAddress();
                    setPlatform();

                    btn_go_pay.setVisibility(View.VISIBLE);

                    // 购买类型(1:积分,2:券,3:积分和券)
                    if (buyType == 1) {
                        llGoldContent.setVisibility(View.VISIBLE);
                        slSupportCertificate.setVisibility(View.GONE);
                        chooseCertificateLL.setVisibility(View.GONE);
                    } else if (buyType == 2) {
                        llGoldContent.setVisibility(View.GONE);
                        slSupportCertificate.setVisibility(View.VISIBLE);
                        chooseCertificateLL.setVisibility(View.VISIBLE);
                    } else if (buyType == 3) {
                        llGoldContent.setVisibility(View.VISIBLE);
                        slSupportCertificate.setVisibility(View.GONE);
                        chooseCertificateLL.setVisibility(View.VISIBLE);
                    }
                    // The address and platform sections are visible only when the item needs them,
                    // which matches the checks in checkPayPassword.
                    llAddressContent.setVisibility(shopItem.getNeed_address() == 1 ? View.VISIBLE : View.GONE);
                    choosePlatformLL.setVisibility(shopItem.getNeed_platform() == 1 ? View.VISIBLE : View.GONE);

                    // For coupon-capable items the coupon list is fetched without a dialog. This
                    // checks the current selection again and refreshes the usable count.
                    if (buyType == 2 || buyType == 3) {
                        getCertificateList(false);
                    }

                    loadingLayout.showContent();

                    if (successCallBack != null)
                        successCallBack.succeedCallBack(shopItem);
                } else {
                    loadingLayout.showEmpty();
                }
                // Refresh is turned back on after every successful response, with load-more kept
                // off.
                openRefresh(refreshLayout, loadingLayout);
                refreshLayout.setEnableLoadMore(false);
            }
        });
    }
}
