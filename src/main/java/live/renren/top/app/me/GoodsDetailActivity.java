/*
 * Shows one shop item: its picture, name, introduction, gold price and the payment kinds it
 * accepts, with a title bar that fades in as the page scrolls. The item either arrives as a
 * parcelable in the launch bundle or is looked up by shop id. onResume fetches fresh info by
 * goodsId on every resume and passes it through setData, which also sizes a bottom placeholder
 * once layout is measured. The buy button forwards the current item to the order screen.
 */
package live.renren.top.app.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.bean.ShopItem;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.StatusBarUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.DINProMediumTextView;
import live.wildfire.chat.kit.mm.MMPreviewActivity;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

public class GoodsDetailActivity extends RRActivity {

    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_title_content)
    LinearLayout llTitleContent;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.price_TV)
    DINProMediumTextView priceTV;
    @BindView(R.id.ll_gold_content)
    LinearLayout llGoldContent;
    @BindView(R.id.support_certificate_TV)
    TextView supportCertificateTV;
    @BindView(R.id.support_certificate_LL)
    ShadowLayout supportCertificateLL;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.ll_content_height)
    LinearLayout llContentHeight;
    @BindView(R.id.view_placeholder)
    View viewPlaceholder;
    @BindView(R.id.btn_buy_now)
    Button btn_buy_now;
    @BindView(R.id.exchange_detail_explain_TV)
    TextView exchange_detail_explain_TV;
    /**
     * Status bar height in pixels, read in afterViews and subtracted when sizing the placeholder.
     */
    private int statusBarHeight;
    /**
     * Scroll distance of 120dp in pixels, over which changed maps scroll offset to alpha.
     */
    private int viewHeight;
    /**
     * Shop id sent with the info request; it is taken from the item when one is passed in,
     * otherwise from the shop_id parameter.
     */
    String goodsId;

    /**
     * Renders itemData into the views, and closes the screen if itemData is null at that point.
     */
    private void setData() {
        if (itemData == null) {
            this.finish();
            return;
        }
        commTitle.init(itemData.getTitle());
        // The picture opens a full-screen preview on tap only after the load callback reports
        // true; a failed load leaves it unclickable.
        GlideUtil.loadImage(getActivity(), itemData.getImg(), ivGoodsPic, R.drawable.shape_goods_detail_def_image, null, aBoolean -> {
            if (aBoolean != null && aBoolean == true) {
                if (ivGoodsPic != null) {
                    ivGoodsPic.setOnClickListener(v -> {
                        if(itemData == null){
                            return;
                        }
                        MMPreviewActivity.startSingleActivity(getActivity(),itemData.getImg());
                    });
                }
            }
        });
        tvGoodsName.setText(itemData.getTitle());
        tvGoodsTitle.setText(itemData.getIntroduction());
        tvGoodsTitle.setVisibility(TextUtils.isEmpty(itemData.getIntroduction()) ? View.GONE : View.VISIBLE);
        priceTV.setText(String.valueOf(itemData.getGold_num()));

        // Type 1 shows the gold price alone, 2 hides it and shows the securities-only note, and 3
        // shows both; any other value leaves both blocks as they were.
        if (itemData.getType() == 1) {
            llGoldContent.setVisibility(View.VISIBLE);
            supportCertificateTV.setText("");
            supportCertificateLL.setVisibility(View.GONE);
        } else if (itemData.getType() == 2) {
            llGoldContent.setVisibility(View.GONE);
            supportCertificateTV.setText(UIUtils.getString(R.string.only_support_securities));
            supportCertificateLL.setVisibility(View.VISIBLE);
        } else if (itemData.getType() == 3) {
            llGoldContent.setVisibility(View.VISIBLE);
            supportCertificateTV.setText(UIUtils.getString(R.string.support_securities));
            supportCertificateLL.setVisibility(View.VISIBLE);
        }
        // Each render installs a new listener, replacing the one from an earlier call.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            changed(scrollY);
        });

        setPlaceholderHeight();
    }

    private void setPlaceholderHeight() {
        // Posted so it runs after the pending layout pass, when getMeasuredHeight returns real
        // sizes.
        rootView.post(new Runnable() {
            @Override
            public void run() {

                int height = UIUtils.getScreenHeight(getContext());
                // Fills the space left below the content: root height minus status bar, title bar,
                // content block and 68dp, e.g. 2000 - 60 - 150 - 1200 - 204 (68dp at density 3) =
                // 386 px.
                int h = rootView.getMeasuredHeight() - statusBarHeight - (int) BaseApp.getMyDimension(R.dimen.comm_title_height) - llContentHeight.getMeasuredHeight() - UIUtils.dip2px(68);
                UIUtils.setViewSize(viewPlaceholder, -1, h);
            }
        });
    }

    private ShopItem itemData;

    @Override
    public void afterViews() {
        Bundle bundle = getBundleParams();
        if (bundle != null) {
            itemData = bundle.getParcelable("data");
        }
       goodsId = getStringParam("shop_id");

        if (itemData == null && TextUtils.isEmpty(goodsId)) {
            this.finish();
        }
        statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        // The back icon and title bar are pushed down by the status bar height so they sit below
        // it.
        UIUtils.setMargins2(ivBack, 0, statusBarHeight, 0, 0);
        UIUtils.setPadding2(llTitleContent, 0, statusBarHeight, 0, 0);
        viewHeight = UIUtils.dip2px(120);

        exchange_detail_explain_TV.setText(String.format(live.wildfirechat.UIUtils.getString(R.string.exchange_detail_explain_2_7), live.wildfirechat.UIUtils.getString(R.string.app_name)));

        // A passed-in item wins over shop_id: its id replaces goodsId and it is shown at once,
        // while a bare id only opens the dialog that the request callbacks close.
        if (itemData != null) {
            goodsId = itemData.getId();
            setData();
        }else if(!TextUtils.isEmpty(goodsId)){
            showDialog();
        }
    }

    /**
     * 滚动处理
     *
     * @param scrollY
     */
    public void changed(int scrollY) {
        // With viewHeight 240 px, scrollY 72 gives f 0.3, back icon alpha 0.1 and title alpha 0.3;
        // scrollY 24 gives f 0.1 and back alpha 0.7, and the title stays hidden because any f
        // under 0.3 is forced to 0.
        float f = (float) scrollY / (1.0f * viewHeight);
        ivBack.setAlpha(1 - f * 3);
        if (f < 0.3f) {
            f = 0;
        }
        llTitleContent.setAlpha(f);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_goods_detail;

    }

    /**
     * Runs on every resume, so the shown data is refreshed each time; on failure it only closes
     * the dialog and keeps whatever was already shown.
     */
    void getGoodsInfo(){
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", goodsId);
        AppService.Instance().commonGetRequest(AppService.URL_getShopInfo, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
            }

            @Override
            public void onUiSuccess(Object object) {
                closeDialog();
                // The response object is turned back into JSON text and parsed as a ShopItem
                // before re-rendering.
                itemData = HandlerJsonUtils.handlerJson(object.toString(), ShopItem.class);
                setData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        hintStatusBar();
        setBlackText();
        getGoodsInfo();
    }

    @OnClick({R.id.iv_back, R.id.ll_customer_service,R.id.btn_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Passes the current item, which may be null, to the screen whose class name is stored
            // in the OrderDetailActivity string resource.
            case R.id.btn_buy_now:
                Bundle bundle = new Bundle();
                bundle.putParcelable("data",itemData);
                startClass(UIUtils.getString(R.string.OrderDetailActivity),null,true,bundle);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_customer_service:
                AppService.Instance().customerService(this, 1,0);
                break;
        }
    }
}
