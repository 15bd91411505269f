/*
 * Shows one shop item and lets the user exchange it, paying either with coins or with a selected
 * coupon (a CertificateItemDate). Each onResume calls getGoodsInfo. That call fetches the item,
 * fills the views, sets the button through showBuyButton, and starts getCertificateList without
 * waiting for it. The fields shopItem, selectedCertificate, count and isCoinEnough are shared by
 * the network callbacks, the EventBus handler and the click handlers. The buy click goes through
 * buy() to exchangeOrder, which posts the order and refreshes state depending on the result code.
 */
package live.renren.top.app.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.Address;
import live.renren.top.kit.bean.CertificateItemDate;
import live.renren.top.kit.bean.CustomerServiceDate;
import live.renren.top.kit.bean.PlatformData;
import live.renren.top.kit.bean.ShopItem;
import live.renren.top.kit.mydialogkit.ContactCustomerServiceDialog;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.wildfirechat.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeDetailActivity extends RRActivity implements View.OnClickListener {
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Used only to tag the failure log in exchangeOrder.
     */
    String TAG = getClass().getSimpleName();
    @BindView(R.id.buyButton)
    Button buyButton;
    @BindView(R.id.goodsPic)
    ImageView goodsPic;
    @BindView(R.id.goodsName_TV)
    TextView goodsName_TV;
    @BindView(R.id.goodsDetial_TV)
    TextView goodsDetial_TV;
    @BindView(R.id.price_TV)
    TextView price_TV;
    @BindView(R.id.choose_platform_LL)
    LinearLayout choose_platform_LL;
    @BindView(R.id.choose_address_LL)
    LinearLayout choose_address_LL;
    @BindView(R.id.address_TV)
    TextView address_TV;
    @BindView(R.id.platform_TV)
    TextView platform_TV;

    String goodsId;
    @BindView(R.id.exchange_detail_explain_TV)
    TextView exchange_detail_explain_TV;
    @BindView(R.id.ll_choose_content)
    LinearLayout ll_choose_content;
    @BindView(R.id.chooseCertificate_LL)
    LinearLayout chooseCertificate_LL;
    @BindView(R.id.certificate_TV)
    TextView certificate_TV;

    @BindView(R.id.support_gold_LL)
    LinearLayout support_gold_LL;
    @BindView(R.id.support_certificate_LL)
    LinearLayout support_certificate_LL;

    /**
     * Stays null until a getShopInfo response parses successfully, and each later successful parse
     * replaces it. showBuyButton returns early while it is null.
     */
    ShopItem shopItem;
    /**
     * Recomputed only in showBuyButton, on the coin path for item types other than 2. It starts
     * true, so buy() treats coins as enough until that first runs.
     */
    boolean isCoinEnough = true;
    /**
     * Number of coupons in the last list response whose is_product is 1. It is reset on every
     * response and used for the "can use N" label.
     */
    int count = 0;
    /**
     * Set by onStringEvent. It is cleared for type 1 items, when a fresh coupon list no longer
     * contains it, when the event deselects it, and on order failure codes 6 or 7.
     */
    CertificateItemDate selectedCertificate = null;


    @Override
    public int getViewId() {
        return R.layout.activity_exchange_detail;
    }


    /**
     * Joins province, city, area and detailed address with no separators and skips any piece that
     * fails StringNotNull. For example, province "A", missing city and area "C" give "AC". An
     * empty result shows the not_filled text in gray; otherwise the text is dark.
     */
    private void setAddress() {
        String address = "";
        if (shopItem != null&&shopItem.getAddress()!=null){
            Address ad = shopItem.getAddress();

            address = (CommonUtils.StringNotNull(ad.getProvince()) ? ad.getProvince() : "")
                    + (CommonUtils.StringNotNull(ad.getCity()) ? ad.getCity() : "")
                    + (CommonUtils.StringNotNull(ad.getArea()) ? ad.getArea() : "")
                    + (CommonUtils.StringNotNull(ad.getDetailed_address()) ? ad.getDetailed_address() : "");
        }
        if (address_TV!=null){
            address_TV.setText(CommonUtils.StringNotNull(address) ? address : BaseApp.getMyString(R.string.not_filled));
            address_TV.setTextColor(BaseApp.getMyColor(CommonUtils.StringNotNull(address) ? R.color.black_333 : R.color.gray_999));
        }

    }

    /**
     * Shows "platform/account" only when both pass the two-argument StringNotNull check, so
     * platform "X" and account "123" give "X/123". If either fails, the gray not_filled text is
     * shown.
     */
    private void setPlatform() {
        String platform = "";
        if (shopItem != null&&shopItem.getPlatform_data()!=null){
            PlatformData pl = shopItem.getPlatform_data();
            platform = CommonUtils.StringNotNull(pl.getPlatform(), pl.getAccount()) ? pl.getPlatform() + "/" + pl.getAccount() : "";
        }
        if (platform_TV!=null){
            platform_TV.setText(CommonUtils.StringNotNull(platform) ? platform : BaseApp.getMyString(R.string.not_filled));
            platform_TV.setTextColor(BaseApp.getMyColor(CommonUtils.StringNotNull(platform) ? R.color.black_333 : R.color.gray_999));
        }
    }

    @Override
    public void afterViews() {
        // This activity is passed as the title bar's click listener, so taps on the right-side
        // function view reach onClick and open customer service.
        commTitle.init(UIUtils.getString(R.string.exchange_detail), "", "", R.drawable.ic_user_customer_service, this);

         // Every request in this screen sends this id as shop_id.
         goodsId = getStringParam("shop_id");

        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches back to the loading state before retrying, so the error view is
                // replaced while the request is in flight.
                loadingLayout.showLoading();
                getGoodsInfo();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // A pull-to-refresh reloads only the item. The coupon list follows because
                // getGoodsInfo also calls getCertificateList.
                getGoodsInfo();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        // No fetch starts here. The first request comes from onResume, which runs after this, and
        // the loading view stays until a response arrives.
        loadingLayout.showLoading();
        exchange_detail_explain_TV.setText(String.format(UIUtils.getString(R.string.exchange_detail_explain_2_7), UIUtils.getString(R.string.app_name)));

    }

    @OnClick(R.id.buyButton)
    void buy(){
        // Order of checks: drop fast repeat taps first, then block accounts that have a room id,
        // then choose between the coupon path and the coin path.
        if (CommonUtils.isFastClick()) {
            // 快速点击
            return;
        }
        if (!TextUtils.isEmpty(SPUtil.getUserRoomId())) {
            toast(UIUtils.getString(R.string.anchor_account_cant_exchange_commodity));
            return;
        }
        if (selectedCertificate != null) {//使用该证券
            exchangeOrder();
        } else {
            // With no coupon selected, a type 2 item does nothing here. showBuyButton also makes
            // the button unclickable in that state.
            if (shopItem.getType()!=2){//如果是只能使用证券兑换的商品就不用执行这段,直接返回
                if (isCoinEnough) {//如果赏金够
                    exchangeOrder();
                } else {//如果赏金不够,进入任务中心
                    // When coins are short, the button leads to the task center instead of
                    // ordering.
                    startClass(R.string.TaskCenterActivity);
                }
            }


        }

    }


    @OnClick(R.id.chooseCertificate_LL)
    void chooseCertificate_LL(){

        // Passing true shows request errors as a toast and opens the coupon list dialog when the
        // list arrives.
        getCertificateList(true);

    }

    @OnClick(R.id.choose_address_LL)
    void choose_address_LL() {
        Bundle b = new Bundle();
        // Sends the current address as "data" so the next screen can prefill it. The change shows
        // here because onResume fetches the item again.
        if (shopItem != null&&shopItem.getAddress()!=null){
            b.putParcelable("data",shopItem.getAddress());

        }
        startClass(BaseApp.getMyString(R.string.AddAddressActivity), null, true, b);
    }

    @OnClick(R.id.choose_platform_LL)
    void choose_platform_LL() {
        Bundle b = new Bundle();
        if (shopItem != null&&shopItem.getPlatform_data()!=null){
            b.putParcelable("data",shopItem.getPlatform_data());

        }
        // The platform screen also gets the item id, unlike the address screen.
        b.putString("shop_id",goodsId);
        startClass(BaseApp.getMyString(R.string.SelectPlatformActivity), null, true, b);
    }

    void customerService() {
        AppService.Instance().customerService(this, 1,0);

    }

    //兑换
    void exchangeOrder() {
        showDialog();
        // need_address and need_platform are echoed from the loaded item. shop_type is 2 with
        // coupons_id when a coupon is selected, and 1 for coins. This relies on shopItem having
        // loaded.
        Map<String, Object> p = new HashMap<>();
        p.put("shop_id", goodsId);
        p.put("need_address", shopItem.getNeed_address());
        p.put("need_platform", shopItem.getNeed_platform());
        if (selectedCertificate!=null){//使用证券
            p.put("shop_type",2);
            p.put("coupons_id", selectedCertificate.getId());
        }else {//不使用证券
            p.put("shop_type",1);
        }


        AppService.Instance().commonPostRequest(AppService.URL_ExchangeOrder, p, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                Log.e(TAG, "exchangeOrder return  code = " + code + " msg = " + msg);
                closeDialog();
                toast(msg);
                // For codes 6 and 7, the coupon choice is cleared and the item is fetched again.
                // That fetch also reloads the coupon list, so the labels and button match the
                // server.
                if (code == 6||code == 7) {//购买失败，刷新下数据
                    selectedCertificate = null;//将选择的证券恢复为空。
                    getGoodsInfo();
                }
            }

            @Override
            public void onUiSuccess(Object data) {
                closeDialog();
                CustomerServiceDate bean = HandlerJsonUtils.handlerJson(data.toString(), CustomerServiceDate.class);
                // Only status 1 counts as success. Any other status shows the generic
                // exchange_fail toast even though the request itself succeeded.
                if (bean.getStatus() == 1) {
                    // The cached balance is lowered by the price only for coin purchases. For
                    // example, 500 coins and a price of 120 leave 380.
                    if (selectedCertificate==null){//只有选择硬币购买时才执行
                        //成功之后先更新保存数据
                        SPUtil.setUserCoinNum(SPUtil.getUserCoinNum() - shopItem.getGold_num());
                    }

                    bean.setShowType(1);
                    bean.setClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Closing the success dialog with the OK button ends this screen.
                            // Other buttons leave it open.
                            if (which == R.id.button_ok) {
                                finish();
                            }
                        }
                    });
                    ContactCustomerServiceDialog dialog = new ContactCustomerServiceDialog(getActivity(), bean);
                    dialog.show();

                } else {
                    toast(UIUtils.getString(R.string.exchange_fail));
                }


            }
        });

    }

    /**
     * Loads the coupons usable for this item. It recounts usable ones, re-marks the current
     * selection in the new list, and updates the coupon label. The failure toast and the list
     * dialog appear only when isShowDialog is true.
     */
    void getCertificateList(boolean isShowDialog){

        Map<String, String> p = new HashMap<>();
        p.put("shop_id", goodsId);
        AppService.Instance().commonGetRequest(AppService.URL_GET_SHOP_COUPONS, p, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                if (isShowDialog){
                    toast(msg);
                }

            }

            @Override
            public void onUiSuccess(Object data) {
                List<CertificateItemDate> list = HandlerJsonUtils.handlerJson(data.toString(), CertificateItemDate.class);
                count = 0;
                boolean isHas=false;
                for (CertificateItemDate d :
                        list) {
                    if (d.getIs_product() == 1) {
                        count++;
                    }
                    // New list objects carry no selection state, so the selected coupon is matched
                    // by id and flagged again. This lets the dialog show it checked.
                    if (selectedCertificate!=null&&selectedCertificate.getId()==d.getId()){
                        d.setSelected(true);
                        isHas=true;
                    }
                }

                // The label becomes visible only after a successful list response.
                certificate_TV.setVisibility(View.VISIBLE);

                // If the selected coupon is no longer offered, the selection is dropped and the
                // button is recomputed. That recompute does nothing if the item response has not
                // arrived yet.
                if (!isHas){//判断列表中是否有选中证券
                    //如果没有设置为null
                    selectedCertificate=null;
                    showBuyButton();//改变按钮状态
                    if (count > 0) {
                        certificate_TV.setText(String.format(UIUtils.getString(R.string.can_use_count), count));
                        certificate_TV.setTextColor(UIUtils.getColor(R.color.color_gray7));
                    } else {
                        certificate_TV.setText(UIUtils.getString(R.string.no_use));
                        certificate_TV.setTextColor(UIUtils.getColor(R.color.color_gray7));
                    }

                }else {
                    // When the selection is still valid its title is shown, but in the gray color.
                    // onStringEvent uses dark text for the same case.
                    certificate_TV.setText(selectedCertificate.getTitle());
                    certificate_TV.setTextColor(UIUtils.getColor(R.color.color_gray7));
                }
                if (isShowDialog){
                    // The list is handed to MyDialogManager at level THREE rather than shown
                    // directly. Picks made in that dialog reach onStringEvent as events.
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CertificateListDialog, list);
                }


            }
        });




    }

    //获取商品信息
    void getGoodsInfo() {
        // Requests the item and, right after, the coupon list. The two responses can arrive in
        // either order.
        Map<String, String> p = new HashMap<>();
        p.put("shop_id", goodsId);
        AppService.Instance().commonGetRequest(AppService.URL_getShopInfo, p, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                // Stops the pull-to-refresh animation whatever the failure was.
                refreshLayout.finishRefresh();
                // Code 0 shows the no-network empty state with the server message and re-enables
                // refreshing. Other codes except 41414 only stop the refresh animation and leave
                // the current view.
                if (code == 0) {//无网络
                    loadingLayout.setEmptyImage(R.drawable.ic_common_no_network);
                    loadingLayout.setEmptyText(msg);
                    loadingLayout.showEmpty();
                    //展示刷新头
                    openRefresh(refreshLayout, loadingLayout);
                    refreshLayout.setEnableLoadMore(false);
                } else if (code == 41414) {
                    loadingLayout.showError();
                    // For 41414, the error view is shown and the layout switches to pure scroll
                    // mode.
                    refreshLayout.setEnablePureScrollMode(true);
                    refreshLayout.setEnableLoadMore(true);
                }


            }

            @Override
            public void onUiSuccess(Object data) {

                refreshLayout.finishRefresh();

                shopItem = HandlerJsonUtils.handlerJson(data.toString(), ShopItem.class);
                if (shopItem != null) {
                    loadingLayout.showContent();
                    GlideUtil.loadImage(shopItem.getImg(), goodsPic);
                    goodsName_TV.setText(shopItem.getTitle());
                    goodsDetial_TV.setText(shopItem.getIntroduction());
                    price_TV.setText(shopItem.getGold_num() + "");
                    // Overwrites the cached coin balance with the balance reported alongside the
                    // item.
                    SPUtil.setUserCoinNum(shopItem.getCoin_num());
                    showBuyButton();
                    setAddress();
                    setPlatform();

                    //判断可以使用什么来购买

                    buyButton.setVisibility(View.VISIBLE);
                    // Item type picks which payment rows appear. Type 1 is coins only and also
                    // clears any coupon. Type 2 is coupon only, and type 3 allows both. Other
                    // values leave the rows unchanged.
                    if (shopItem.getType()==1){//只能用硬币购买
                        support_gold_LL.setVisibility(View.VISIBLE);
                        support_certificate_LL.setVisibility(View.GONE);
                        chooseCertificate_LL.setVisibility(View.GONE);
                        selectedCertificate=null;
                    }else if (shopItem.getType()==2){//只能用证券购买
                        support_gold_LL.setVisibility(View.GONE);
                        support_certificate_LL.setVisibility(View.VISIBLE);
                        chooseCertificate_LL.setVisibility(View.VISIBLE);
                    }else if (shopItem.getType()==3){//既能用硬币购买，也能用证券购买
                        support_gold_LL.setVisibility(View.VISIBLE);
                        support_certificate_LL.setVisibility(View.VISIBLE);
                        chooseCertificate_LL.setVisibility(View.VISIBLE);
                    }



                    // Either need flag makes the container visible. Nothing in this method hides
                    // it or the rows again, so they stay shown across later responses.
                    if (shopItem.getNeed_address() == 1) {//需要填写地址
                        ll_choose_content.setVisibility(View.VISIBLE);
                        choose_address_LL.setVisibility(View.VISIBLE);
                    }
                    if (shopItem.getNeed_platform() == 1) {
                        ll_choose_content.setVisibility(View.VISIBLE);
                        choose_platform_LL.setVisibility(View.VISIBLE);
                    }

                    // If neither flag applied, the container is still shown when any child row is
                    // already visible.
                    if (ll_choose_content.getVisibility() != View.VISIBLE){
                        for (int i = 0; i <ll_choose_content.getChildCount() ; i++) {
                            if (ll_choose_content.getChildAt(i).getVisibility()==View.VISIBLE){
                                ll_choose_content.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }


                } else {
                    loadingLayout.showEmpty();
                }
                // Re-enables refreshing for both the content and the empty outcome, while keeping
                // load-more off.
                openRefresh(refreshLayout, loadingLayout);
                refreshLayout.setEnableLoadMore(false);
            }
        });

        // Called with false, so the refresh is silent: no toast and no dialog. It only updates
        // count, the selection and the label.
        getCertificateList(false);//获取证券，用于判断是否有可用证券

    }

    @Override
    public void onClick(View v) {
        // Only the title bar's function view is handled. Other views clicked through this listener
        // are ignored.
        if (v.getId()==R.id.tv_function){
            customerService();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the item on every resume, which includes the first start and each return from
        // the address or platform screen.
        getGoodsInfo();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(CertificateItemDate data) {
        // A selected coupon becomes the payment method and its title is shown in dark text. A
        // deselected event clears the choice and restores the count label from the last list.
        if (data.isSelected()){
            selectedCertificate=data;
            certificate_TV.setText(data.getTitle());
            certificate_TV.setTextColor(UIUtils.getColor(R.color.black_333));
        }else {
            selectedCertificate=null;
            if (count>0){
                certificate_TV.setText(String.format(UIUtils.getString(R.string.can_use_count), count));
                certificate_TV.setTextColor(UIUtils.getColor(R.color.color_gray7));
            }else {
                certificate_TV.setText(UIUtils.getString(R.string.no_use));
                certificate_TV.setTextColor(UIUtils.getColor(R.color.color_gray7));
            }
        }

        // Recomputed in both cases, so the button switches between coupon and coin wording.
        showBuyButton();//改变按钮状态
    }

    //设置购买按钮状态
    void showBuyButton(){
        // The button is reset on every call to clickable and orange, then changed only for the
        // type 2 case with no coupon.
        if (shopItem==null)return;
        buyButton.setClickable(true);
        buyButton.setBackground(getDrawable(R.drawable.shape_corner22_orange));
        if (selectedCertificate!=null){//选择证券
            buyButton.setText(UIUtils.getString(R.string.confirm_exchange));
        }else {//选择硬币
            if (shopItem.getType()==2){//如果只能用证券购买
                buyButton.setText(UIUtils.getString(R.string.this_good_only_support_securities));
                buyButton.setClickable(false);//设置不可点击
                buyButton.setBackground(getDrawable(R.drawable.shape_corner99_grey2));
            }else {
                // Coins are enough when the balance minus the price is not negative. For example,
                // 100 coins and a price of 120 give -20, which is not enough, while 120 and 120 is
                // enough.
                isCoinEnough = ((shopItem.getCoin_num() - shopItem.getGold_num()) < 0) ? false : true;
                if (isCoinEnough) {
                    buyButton.setText(UIUtils.getString(R.string.confirm_exchange));
                } else {
                    buyButton.setText(UIUtils.getString(R.string.gold_not_enough_and_to_make_gold));
                }
            }

        }


    }




}
