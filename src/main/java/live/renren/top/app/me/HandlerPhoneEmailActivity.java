/*
 * Shows a tabbed page for verifying the account by phone, by email, or both. afterViews reads the
 * payload from the launch bundle. It then builds one HandlerPhoneEmailFragment, with a matching
 * tab title, for each contact stored in SPUtil. Finally it hooks the pager to a MagicIndicator tab
 * strip and tells each fragment to refresh its input state when its page is selected.
 */
package live.renren.top.app.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.RRNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.present.HandlerphoneEmailPresent;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class HandlerPhoneEmailActivity extends RRActivity {
    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.viewPager)
    public ViewPagerFixed viewpager;

    /**
     * Pages and tab titles are filled in the same order, so index i of one list matches index i of
     * the other.
     */
    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    List<String> classify = new ArrayList<>();


    /**
     * Payload from the launch bundle, shared with every fragment; its title heads the screen.
     */
    HandlerphoneEmailPresent present;

    @Override
    public void afterViews() {

        Bundle bundle = getBundleParams();
        if (bundle != null) {
            present = bundle.getParcelable("data");
        }
        String phone = SPUtil.getMobile();
        String email = SPUtil.getEmail();
        if (!TextUtils.isEmpty(phone)) {
            // The second argument 1 goes with the phone tab and 2 with the email tab; when both
            // are stored, phone is page 0 and email is page 1.
            fragmentList.add(new HandlerPhoneEmailFragment(present, 1));
            classify.add(UIUtils.getString(R.string.verify_phone_v2_2));
        }
        if (!TextUtils.isEmpty(email)) {
            fragmentList.add(new HandlerPhoneEmailFragment(present, 2));
            classify.add(UIUtils.getString(R.string.verify_email_v2_2));
        }

        // present must have arrived in the bundle, since getTitle is called on it without a check.
        commTitle.init(present.getTitle());

        PagerBaseAdapter pagerBaseAdapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(pagerBaseAdapter);
        viewpager.setScanScroll(true);
        RRNavigatorAdapter rrNavigatorAdapter = new RRNavigatorAdapter(this, classify, viewpager);
        rrNavigatorAdapter.setNeedBoldText(true);
        rrNavigatorAdapter.setMinScale(1.0f);
        rrNavigatorAdapter.setSelectColor(BaseApp.getMyColor(R.color.color_txt_1));
        rrNavigatorAdapter.setNormalColor(BaseApp.getMyColor(R.color.color_txt_3));
        rrNavigatorAdapter.setSelectColor_2(BaseApp.getMyColor(R.color.transparent));
        rrNavigatorAdapter.setPadding(5);
        rrNavigatorAdapter.setTextSize(UIUtils.getResource().getInteger(R.integer.pwd_event_all_fragment_navigator_textSize));
        CommonNavigator mCommonNavigator = new CommonNavigator(getContext());
        mCommonNavigator.setNeedSetTitleWidth(false);
        mCommonNavigator.setAdapter(rrNavigatorAdapter);
        indicator.setNavigator(mCommonNavigator);
        // The binding keeps the tab strip's selection and scroll position in step with the pager.
        ViewPagerHelper.bind(indicator, viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cast holds because fragmentList only ever receives HandlerPhoneEmailFragment
                // instances.
                PageBaseFragment pageBaseFragment = fragmentList.get(position);
                HandlerPhoneEmailFragment fragment = (HandlerPhoneEmailFragment) pageBaseFragment;
                fragment.setEditTextState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only defers to the superclass; no result is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public int getViewId() {
        return R.layout.setting_shell_activity;
    }

}
