/*
 * Runs a profile screen. afterViews reads the intent through readParams, sizes the collapsing
 * header and calls refresh, which shows loading or a dialog and starts getData. The success
 * callback stores the parsed PlayerTopData in data, fills the header through setTitleDetail and
 * lets initFragment create the tab titles and pages, which notifyTabs hands to the pager and the
 * indicator. The app bar's offset listener cross-fades the small and large titles through
 * setTitleStyle. onResume picks the status bar text colour from the loading layout's state, and
 * onNewIntent re-reads the params and resets the page list so the same screen loads another
 * person.
 */
package live.renren.top.app.data;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.adapter.MatchDetailNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.PlayerTopData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.StatusBarUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.CommTitle;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * Detail page for a player (type 0) or a coach (type 1). Only sport ids "1" and "2" are accepted.
 * The pages are built after the first successful fetch, and again after the first one for a new
 * intent.
 */
public class PlayerDetailActivity extends RRActivity implements View.OnClickListener {

    /**
     * ========= title bar =========
     **/
    @BindView(R.id.comm_title)
    CommTitle commTitle;
    @BindView(R.id.title_TV)
    TextView title_TV;
    @BindView(R.id.collect_IM)
    ImageView collect_IM;
    @BindView(R.id.fl_title_content)
    FrameLayout flTitleContent;
    /**
     * Not bound by id: both are taken from commTitle in afterViews, so they are null before it
     * runs.
     */
    private TextView tvTitle, tvFunction;
    @BindView(R.id.fl_top_content)
    FrameLayout flTopContent;
    @BindView(R.id.ll_topView)
    LinearLayout llTopView;
    @BindView(R.id.smallTitle_RL)
    View smallTitle_RL;//小标题logo那一块布局

    // ========= top top =========
    @BindView(R.id.progress_LL)
    LinearLayout progress_LL;
    @BindView(R.id.event_BG_IM)
    View event_BG_IM;
    @BindView(R.id.event_BG_IM_2)
    View event_BG_IM_2;
    @BindView(R.id.titleContent_RL)
    RelativeLayout titleContent_RL;
    @BindView(R.id.event_TV)
    TextView event_TV;
    @BindView(R.id.eventEnglish_TV)
    TextView eventEnglish_TV;
    @BindView(R.id.event_IM)
    ImageView event_IM;
    @BindView(R.id.event_IM_0)
    ImageView event_IM_0;
    @BindView(R.id.filter_SL)
    ShadowLayout filter_SL;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.contentTitle_LL)
    LinearLayout contentTitle_LL;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;

    private String sportId;
    private String playerId;
    private List<String> mTitles = new ArrayList<>();
    private List<PageBaseFragment> fragmentList = new ArrayList<>();
    private boolean isHide = false;
    /**
     * Last parsed response. Besides feeding the header, a non-null value tells onUiFailure that
     * something is already on screen.
     */
    public PlayerTopData data;
    /**
     * Index of the selected page. The page listener writes it, and it is reset to 0 when the pages
     * are built.
     */
    private int position;
    private int type = 0;//0 球员 1 教练

    /**
     * Arguments are attached only when data is non-null. initFragment calls this only after
     * onUiSuccess has stored a non-null data, so on that path the fragment gets both ids.
     */
    private PageBaseFragment getBaseInfoFragment() {
        PlayerInfoFragment infoFragment = new PlayerInfoFragment();
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putString("sport_id", sportId);
            bundle.putString("player_id", playerId);
            infoFragment.setArguments(bundle);
        }
        return infoFragment;
    }

    /**
     * Coach counterpart of getBaseInfoFragment, with the same arguments and the same data check.
     */
    private PageBaseFragment getBaseInfoFragment1() {
        PlayerInfoFragment1 infoFragment = new PlayerInfoFragment1();
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putString("sport_id", sportId);
            bundle.putString("player_id", playerId);
            infoFragment.setArguments(bundle);
        }
        return infoFragment;
    }

    private void getData() {
        // Anonymous HashMap subclass whose initializer adds sport_id, so every request carries it.
        // The key for the person's id is added below according to type.
        HashMap<String, String> map = new HashMap<String, String>() {
            {
                put("sport_id", sportId);
            }
        };

        String url = "";
        // Players go to AppService.URL_PLAYER_TOP with player_id. Coaches go to URL_coach_TOP
        // prefixed with Config.OPENIM_ZB, sending the same playerId as manager_id.
        if (type == 0) {
            url = AppService.URL_PLAYER_TOP;
            map.put("player_id", playerId);
        } else if (type == 1) {
            url = Config.OPENIM_ZB + AppService.URL_coach_TOP;
            map.put("manager_id", playerId);
        }
        AppService.Instance().commonGetRequest(url, map, new AppService.CommonCallback() {
            // closeDialog covers the refresh(false) path. With nothing loaded yet the page
            // switches to the error state; otherwise the shown data stays and only the message is
            // toasted.
            @Override
            public void onUiFailure(int state, String msg) {
                closeDialog();
                if (mLoadingLayout != null) {
                    if (data == null) {
                        mLoadingLayout.showError();
                        setErrorLayout("");
                    } else {
                        toast(msg);
                    }
                }
            }

            @Override
            public void onUiSuccess(Object entity) {
                closeDialog();
                // data is replaced even when parsing yields null, and the else branch below then
                // shows the empty state.
                data = HandlerJsonUtils.handlerJson(entity.toString(), PlayerTopData.class);
                if (data != null) {
                    mLoadingLayout.showContent();
                    // Hides the solid title bar and clears its background so the header shows
                    // through with white text. As the app bar scrolls, setTitleStyle takes over
                    // the fading.
                    commTitle.setAlpha(0.0f);
                    setWhiteText();
                    tvFunction.setVisibility(View.VISIBLE);
                    flTitleContent.setBackgroundResource(R.color.transparent);
                    setTitleDetail(data);
                    // Pages are built only on the first success, and on the first after a new
                    // intent. Later refreshes update the header only.
                    initFragment();
                    contentTitle_LL.setVisibility(View.VISIBLE);
                } else {
                    mLoadingLayout.showEmpty();
                    contentTitle_LL.setVisibility(View.GONE);
                    setErrorLayout("");
                }
            }
        });
    }

    private void initFragment() {
        // Because of this guard, only the first success builds the pages; onNewIntent starts a
        // new, empty list, so the pages are built again for the new player.
        if (fragmentList.size() == 0) {
            fragmentList.clear();
            mTitles.clear();
            if (type == 0) {
                // Titles and fragments are appended in the same order, so mTitles[i] labels page
                // i. Sport "1" players get three pages, sport "2" players one, and coaches one.
                if ("1".equals(sportId)) {
                    mTitles.add(UIUtils.getString(R.string.basic_info_1));
                    mTitles.add(UIUtils.getString(R.string.technical_statistics));
                    mTitles.add(UIUtils.getString(R.string.match_0));
                    fragmentList.add(getBaseInfoFragment());
                    fragmentList.add(getPlayerDataFragment());
                    fragmentList.add(getPlayerGameFragment());
                } else if ("2".equals(sportId)) {
                    mTitles.add(UIUtils.getString(R.string.basic_info_1));
                    fragmentList.add(getBaseInfoFragment());
                }
            } else if (type == 1) {
                mTitles.add(UIUtils.getString(R.string.basic_info_1));
                fragmentList.add(getBaseInfoFragment1());
            }

            // mTitles can stay empty only when type is neither 0 nor 1, since readParams already
            // limits the sport id to "1" or "2".
            if (CommonUtils.isListEmpty(mTitles)) {
                finish();
            }
            notifyTabs();
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Records each selected page and hands it to CommonUtils.setInitFragmentData
                    // together with the page list.
                    PlayerDetailActivity.this.position = position;
                    CommonUtils.setInitFragmentData(fragmentList, position);
                }
            });
            // Runs 200 ms later. Page 0 is already current after setAdapter, so ViewPager does not
            // report it through onPageSelected, and the explicit call here covers the first page.
            viewPager.postDelayed(() -> {
                position = 0;
                viewPager.setCurrentItem(position, false);
                CommonUtils.setInitFragmentData(fragmentList, position);
            }, 200);
        }
    }

    private void notifyTabs() {
        MatchDetailNavigatorAdapter adapter = new MatchDetailNavigatorAdapter(getContext(), mTitles, viewPager);
        adapter.setPadding(10);
        PagerBaseAdapter pagerBaseAdapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        // The offscreen limit equals the page count, so with three pages the pager keeps all three
        // while tabs switch.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(pagerBaseAdapter);
        CommonNavigator mCommonNavigator = new CommonNavigator(getContext());
        mCommonNavigator.setNeedSetTitleWidth(false);
        mCommonNavigator.setAdapter(adapter);
        mCommonNavigator.setAdjustMode(false);
        indicator.setNavigator(mCommonNavigator);
        // Links the indicator to the pager so the tab highlight follows swipes; both rely on the
        // same mTitles/fragmentList indexes.
        ViewPagerHelper.bind(indicator, viewPager);
    }


    /**
     * Switches the header to its opaque look: dark status text, a fully visible title bar with a
     * colour background, and hidden tabs.
     */
    private void setErrorLayout(String name_zh) {
        setBlackText();
        if (commTitle != null) {
            commTitle.setAlpha(1.0f);
        }

        if (tvTitle != null) {
            tvTitle.setText(name_zh);
        }

        if (flTopContent != null) {
            flTopContent.setAlpha(1.0f);
            flTitleContent.setBackgroundResource(R.color.color_pop_bg);
        }

        contentTitle_LL.setVisibility(View.GONE);
    }

    private void setTitleBar() {
        // Pads both containers by the status bar height so content starts below it. The header is
        // 156 dp (as px) plus that bar. The collapsing part keeps a minimum height of bar +
        // comm_title_height + 40 dp, so the title and tabs stay visible when collapsed.
        int height = StatusBarUtil.getStatusBarHeight(getContext());
        UIUtils.setPadding(getContext(), flTitleContent, 0, UIUtils.px2dip(height), 0, 0);
        UIUtils.setPadding(getContext(), flTopContent, 0, UIUtils.px2dip(height), 0, 0);
        flTopContent.getLayoutParams().height = UIUtils.dip2px(156) + height;
        float v = height + getResources().getDimension(R.dimen.comm_title_height) + UIUtils.dip2px(40);
        llTopView.setMinimumHeight((int) v);
    }

    /**
     * Also stores rows as data. The name goes into both the collapsed title_TV and the large
     * event_TV, and the same logo loads into both round images, falling back to the default player
     * header.
     */
    private void setTitleDetail(PlayerTopData rows) {
        this.data = rows;
        if (rows != null) {
            title_TV.setText(rows.name_zh);
            event_TV.setText(rows.name_zh);
            eventEnglish_TV.setText(rows.name_en);
            UIUtils.setMargins(this, tvTitle, 38, 0, 64, 0);
            GlideUtil.loadCircleImage(rows.logo, event_IM, R.drawable.ic_common_default_player_header);
            GlideUtil.loadCircleImage(rows.logo, event_IM_0, R.drawable.ic_common_default_player_header);
        }
    }

    /**
     * Alpha is the scrolled fraction of the app bar. With totalScrollRange 300 and verticalOffset
     * -150, alpha is 0.5, so the small title and the large header are each half visible; fully
     * collapsed gives 1 and 0. Nothing changes while the loading view is up.
     */
    private void setTitleStyle(AppBarLayout appBarLayout, int verticalOffset) {
        if (mLoadingLayout != null && mLoadingLayout.isLoading()) {
            return;
        }
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        float alpha = Math.abs(verticalOffset) / (totalScrollRange * 1.0f);
        smallTitle_RL.setAlpha(alpha);
        titleContent_RL.setAlpha(1.0f - alpha);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_event_detail;
    }

    @Override
    public void afterViews() {
        // commTitle is prepared before readParams, because tvTitle and tvFunction are later used
        // by the request callbacks and setErrorLayout.
        contentTitle_LL.setVisibility(View.GONE);
        commTitle.setAlpha(0.0f);
        commTitle.init("");
        tvTitle = commTitle.getTvTitle();
        tvTitle.setTextSize(15.0f);
        tvFunction = commTitle.getTvFunction();
        tvFunction.setVisibility(View.GONE);
        // Returning stops the setup and the request from running.
        if (!readParams()) {
            return;
        }
        mLoadingLayout.setRetryListener(this);
        setTitleBar();
        appbar.removeOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> PlayerDetailActivity.this.setTitleStyle(appBarLayout, verticalOffset));
        // Every offset change of the app bar runs setTitleStyle.
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> PlayerDetailActivity.this.setTitleStyle(appBarLayout, verticalOffset));
        appbar.bringToFront();
        // refresh(true) shows the full-page loading view and starts the request. The view setup
        // below runs right away, before any response arrives.
        refresh(true);
        indicator.setPadding(UIUtils.dip2px(10), 0, 0, 0);
        progress_LL.setVisibility(View.GONE);
        collect_IM.setVisibility(View.GONE);
        filter_SL.setVisibility(View.GONE);
        event_BG_IM.setVisibility(View.VISIBLE);
        event_BG_IM_2.setVisibility(View.VISIBLE);
        flTopContent.setBackgroundColor(BaseApp.getMyColor(R.color.color_not_hot));
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Passes only player_id, unlike the game page, which also gets sport_id.
     */
    public PageBaseFragment getPlayerDataFragment() {
        PlayerDataFragment dataFragment = new PlayerDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("player_id", playerId);
        dataFragment.setArguments(bundle);
        return dataFragment;
    }


    public PageBaseFragment getPlayerGameFragment() {
        PlayerGameFragment dataFragment = new PlayerGameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("player_id", playerId);
        bundle.putString("sport_id", sportId);
        dataFragment.setArguments(bundle);
        return dataFragment;
    }

    /**
     * Registered as the loading layout's retry listener. Only a retry_LL click reloads, again with
     * the full-page loading view.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.retry_LL) {
            refresh(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("MatchDetailActivity_onNewIntent");
        // The new intent is set first, so the params read next come from it, type included.
        setIntent(intent);
        if (!readParams()) {
            return;
        }
        // The pager keeps the old list until the new pages are built.
        fragmentList = new ArrayList<>();
        refresh(true);
    }

    /**
     * Reads sport, player and type from the intent; false (and the page finished) when they can't
     * be shown.
     */
    private boolean readParams() {
        sportId = getStringParam("sport_id");
        playerId = getStringParam("player_id");
        type = getIntParam("type", 0);
        // This also rejects a null sport id.
        if (!"1".equals(sportId) && !"2".equals(sportId)) {
            finish();
            return false;
        }
        // sportId is known to be non-null here, and coaches are accepted only for sport "1".
        if (type == 1 && !sportId.equals("1")) {
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Status bar text is white only when content is shown and isHide is false. The loading,
        // error and empty states use black text to match the opaque title.
        super.onResume();
        hintStatusBar();
        if (mLoadingLayout.isContent()) {
            if (isHide) {
                setBlackText();
            } else {
                setWhiteText();
            }
        } else {
            setBlackText();
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * tag true swaps the page for the loading view; false keeps the page and shows a dialog, which
     * both request callbacks close. Both paths then fetch.
     */
    @Override
    public void refresh(boolean tag) {
        if (tag) {
            if (mLoadingLayout != null) {
                mLoadingLayout.showLoading();
            }
        } else {
            showDialog();
        }
        getData();
    }

}
