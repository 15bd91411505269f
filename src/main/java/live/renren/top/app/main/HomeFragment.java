/*
 * Builds the home tab. loadData requests the channel list, and the hot-search words 1.5 s later;
 * each channel becomes a child list page in a ViewPager, with a tab navigator bound above it.
 * Child pages report their banner color through the HomeFragmentInterface callbacks. The header,
 * status bar, search box and icons are then restyled, switching to light icons whenever the color
 * differs from the default background. During a swipe the header color is interpolated between
 * per-page colors kept in the colors map. Page selection also drives banner pause and resume,
 * start and end statistics, and a reload of every page after a long enough gap.
 */
package live.renren.top.app.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.MarqueeViewAdapter;
import live.renren.top.app.adapter.RRNavigatorAdapter;
import live.renren.top.app.base.ActivityBase;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.MainCategoryData;
import live.renren.top.kit.events.MainDoubleClickIndexEvent;
import live.renren.top.kit.events.RefreshIndexEvent;
import live.renren.top.kit.interfaces.HomeFragmentInterface;
import live.renren.top.kit.interfaces.OnItemClickListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.ThreadManager;
import live.renren.top.kit.widgets.ArcView;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;
import live.renren.top.kit.widgets.xmarqueeview.XMarqueeView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends PageBaseFragment implements View.OnClickListener, HomeFragmentInterface, OnItemClickListener {

	@BindView(R.id.indicator)
	MagicIndicator indicator;
	@BindView(R.id.viewPager)
	ViewPagerFixed viewpager;
	@BindView(R.id.XMarqueeView)
	XMarqueeView xmarqueeView;
	@BindView(R.id.loading)
	LoadingLayout mLoadingLayout;
	@BindView(R.id.ll_activity)
	LinearLayout llActivity;
	@BindView(R.id.arc_view)
	ArcView arcView;
	@BindView(R.id.ll_title_content)
	LinearLayout llTitleContent;
	@BindView(R.id.iv_search)
	ImageView ivSearch;
	@BindView(R.id.iv_scan)
	ImageView ivScan;
	@BindView(R.id.iv_attention)
	ImageView ivAttention;
	@BindView(R.id.tv_concern)
	TextView tvConcern;
	@BindView(R.id.tv_activity)
	TextView tvActivity;
	@BindView(R.id.ll_concern)
	LinearLayout llConcern;
	@BindView(R.id.rl_search)
	RelativeLayout rlSearch;
	private RRNavigatorAdapter rrNavigatorAdapter;
	/**
	 * Tab titles, index-aligned with mDataList; both are cleared and rebuilt together in
	 * setCategory.
	 */
	private List<String> classify = new ArrayList<>();
	/**
	 * Channel ids that parse as numbers, in page order; getCategoryIndex maps an id back to its
	 * position in this list.
	 */
	private List<Integer> categoryIds = new ArrayList<>();
	private CommonNavigator commonNavigator;
	/**
	 * One child page per channel, rebuilt on every successful channel request.
	 */
	private List<PageBaseFragment> mDataList = new ArrayList<>();
	/**
	 * Last page reported by onPageSelected; it can differ from viewpager.getCurrentItem() while a
	 * change is in flight, which is why setColor compares the two.
	 */
	private int position;
	//切换动画状态
	private int pageState;
	//上次刷新时间
	private long lastRefresh = -1;
	private MarqueeViewAdapter marqueeViewAdapter;
	/**
	 * Channel to open first; -1 means none, so the first page is shown.
	 */
	private int categoryId = -1;
	/**
	 * Default header background; a color equal to it means "not colored" and selects the dark icon
	 * set.
	 */
	private int white = UIUtils.getColor(R.color.color_top_bg);
	//切换背景色的颜色数组
	private int[] color = new int[]{white, white};

	/**
	 * Called with false when a page's statistics end and with true when they start. Example: an
	 * end at now=1000 and a start at now=1300 give a difference of 300, so every page is
	 * re-initialised and lastRefresh drops back to -1. A start at 1200 does nothing, and
	 * lastRefresh is kept, so a later start can still trigger the reload. A start with no recorded
	 * end never reloads.
	 */
	private void eventRefresh(boolean isStart) {
		if (isStart) {
			if (lastRefresh > 0 && SocketPresent.now - lastRefresh >= 300) {
				// Resetting here stops consecutive starts from reloading again.
				lastRefresh = -1;
				if (CommonUtils.ListNotNull(mDataList)) {
					try {
						for (PageBaseFragment homeViewPagerFragment : mDataList) {
							if (homeViewPagerFragment != null)
								homeViewPagerFragment.setInit(true).setInitData();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			lastRefresh = SocketPresent.now;
		}
	}

	//请求频道
	private void getCategory() {
		// Fetches the channel list; success builds the pages, failure shows the error layout.
		AppService.Instance().commonGetRequest(AppService.URL_getChannelList, null, new AppService.CommonCallback() {
			@Override
			public void onUiSuccess(Object response) {
				// The JSON is parsed on a pool thread; setCategory posts the view work back to the
				// main thread.
				ThreadManager.getThreadPool().execute(() -> {
					if (response != null) {
						List<MainCategoryData> data = (List<MainCategoryData>) HandlerJsonUtils.handlerJson(response.toString(), MainCategoryData.class);
						if (CommonUtils.ListNotNull(data)) {
							setCategory(data);
							return;
						}
					}
					// A null response or an empty parsed list ends here and shows the empty state
					// on the main thread.
					BaseApp.post(() -> {
						if (mLoadingLayout != null) mLoadingLayout.showEmpty();
					});
				});
			}

			@Override
			public void onUiFailure(int i, String s) {
				// The null check skips the error state once the view is gone; otherwise a home-tab
				// RefreshIndexEvent is posted before showing the error.
				if (mLoadingLayout != null) {
					EventBusUtil.post(new RefreshIndexEvent(MainActivity.TAB_HOME));
					mLoadingLayout.showError();
				}
			}
		});
	}

	private void getHotSearch() {
		// Waits 1500 ms on the main handler before asking; every outcome ends in saveHotSearch, so
		// the marquee always gets content.
		BaseApp.getMainHandler().postDelayed(() -> AppService.Instance().commonGetRequest(AppService.URL_GET_SEARCH_HOT, null, new AppService.CommonCallback() {
			@Override
			public void onUiSuccess(Object response) {
				if (response != null) {
					List<String> data = CommonUtils.getStringList(response.toString());
					saveHotSearch(data);
				} else {
					saveHotSearch(null);
				}

			}

			@Override
			public void onUiFailure(int i, String s) {
				saveHotSearch(null);
			}
		}), 1500);
	}

	//设置搜索榜缓存
	private void saveHotSearch(List<String> data) {
		// An empty list is cached as an empty string, and the marquee falls back to the search
		// hint.
		SPUtil.setSearchHot(CommonUtils.ListNotNull(data) ? JSONUtils.toJson(data) : "");
		setMarqueeView(data);
	}

	private void setCategory(final List<MainCategoryData> data) {
		// Runs on the main thread because it is reached from a pool thread; a fragment no longer
		// added skips the rebuild.
		BaseApp.post(() -> {
			if (!isAdded()) return;
			classify.clear();
			mDataList.clear();
			categoryIds.clear();
			// Page colors are reset with the pages, so stale colors from a previous list are never
			// interpolated.
			colors.clear();
			initViewPage();
			for (int i = 0; i < data.size(); i++) {
				MainCategoryData mainCategoryData = data.get(i);
				if (mainCategoryData != null) {
					String category_id = mainCategoryData.getId();
					String category = mainCategoryData.getChannel_name();
					classify.add(category);
					// Only the first channel uses FirstHomeListFragment; every page is a
					// HomeListFragment, which the casts in this class rely on.
					HomeListFragment mHomeFragment = i == 0 ? new FirstHomeListFragment() : new HomeListFragment();
					mHomeFragment.setHomeListener(HomeFragment.this);
					Bundle bundle = new Bundle();
					bundle.putString("category", category);
					bundle.putString("category_id", category_id);
					bundle.putInt("index", i);
					mHomeFragment.setArguments(bundle);
					mDataList.add(mHomeFragment);
					// Each page starts at the default color until it reports its own through
					// setCurrentColor.
					colors.put(i, white);
					if (CommonUtils.StringNotNull(category_id) && NumberUtils.isNumeric(category_id)) {
						categoryIds.add(NumberUtils.stringToInt(category_id));
					}
				}
			}
			PagerBaseAdapter adapter = new PagerBaseAdapter(getChildFragmentManager(), mDataList);
			viewpager.setAdapter(adapter);
			// Keeps every page alive offscreen, with a floor of 2: 5 channels give a limit of 5,
			// and 1 channel gives 2.
			int limit = mDataList.size() >= 2 ? mDataList.size() : 2;
			viewpager.setOffscreenPageLimit(limit);
			final Context context = getContext();
			rrNavigatorAdapter = new RRNavigatorAdapter(context, classify, viewpager);
			rrNavigatorAdapter.setClickListener(HomeFragment.this);
			commonNavigator.setAdapter(rrNavigatorAdapter);
			indicator.setNavigator(commonNavigator);
			ViewPagerHelper.bind(indicator, viewpager);
			/***************************************************************
			 * 切换动画
			 ***************************************************************/
			viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

				int currentBannerPosition;
				float positionOffset;

				@Override
				public void onPageScrollStateChanged(int state) {
					// Forwards the scroll state to the page at the field position, not to the page
					// being scrolled.
					pageState = state;
					if (CommonUtils.ListNotNull(mDataList))
						((HomeListFragment) mDataList.get(position)).setPageState(pageState);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					// Offsets are cut to four characters so tiny moves are dropped: 0.123456
					// becomes "0.12", then 0.12.
					if (positionOffset < 0 || positionOffset > 1) return;
					String d = String.valueOf(positionOffset);
					if (d.length() >= 4) {
						d = d.substring(0, 4);
						positionOffset = NumberUtils.stringToFloat(d);
					}
					// Skips repeated offsets so the header is not restyled on each identical
					// frame.
					if (this.positionOffset == positionOffset) return;
					this.positionOffset = positionOffset;
					currentBannerPosition = viewpager.getCurrentItem();
					//拖动中以当前页码判断方向,否则以回调页码为准
					boolean isLeft = true;
					// While dragging back, ViewPager reports the previous page as position, so the
					// move runs toward the lower index. Example: current 2, callback 1 with offset
					// 0.7 gives isLeft false and offset 0.3, a blend from page 2's color toward
					// page 1's.
					if (pageState == ViewPager.SCROLL_STATE_DRAGGING) {
						if (position != currentBannerPosition) {
							isLeft = false;
						}
					} else {
						// When not dragging, the callback page is the start and the blend runs
						// toward the next page.
						currentBannerPosition = position;
					}
					if (!isLeft) positionOffset = 1 - positionOffset;
					if (positionOffset < 0 || positionOffset > 1) return;
					int[] end = getNextColors(isLeft, currentBannerPosition); // 获转换后的颜色
					// Snaps to the default color near the end of the move (0.84 forward, 0.75
					// back) when the target page is uncolored.
					if ((isLeft ? positionOffset >= 0.84F : positionOffset >= 0.75F) && end[1] == white) {
						setColor(white);
						return;
					}
					int result = ArgbEvaluatorHolder.eval(positionOffset, end[0], end[1]); // 计算当前的颜色
					setColor(result);
				}

				@Override
				public void onPageSelected(int i) {
					//添加停止动画,开始动画功能
					if (CommonUtils.ListNotNull(mDataList))
						mDataList.get(position).onPauseBanner(position);
					//设置统计内容结束
					setUmengEndPageStatistics();
					position = i;
					if (CommonUtils.ListNotNull(mDataList))
						mDataList.get(position).onResumeBanner(position);
					//设置统计内容开始
					setUmengStartPageStatistics();
					CommonUtils.setInitFragmentData(mDataList, i);
				}
			});
			//等待首个页面添加后再显示内容
			viewpager.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mDataList.size() > 0) {
						Fragment fragment = mDataList.get(0);
						if (!fragment.isAdded() || fragment.isDetached()) {
							viewpager.postDelayed(this, 500);
							return;
						}
						if (null != mLoadingLayout) mLoadingLayout.showContent();
						int index = 0;
						if (categoryId >= 0)
							index = getCategoryIndex(categoryId);
						viewpager.setCurrentItem(Math.max(index, 0), false);
						CommonUtils.setInitFragmentData(mDataList, Math.max(index, 0));
						setUmengStartPageStatistics();
					} else {
						if (null != mLoadingLayout) mLoadingLayout.showEmpty();
					}
				}
			}, 100);
		});
	}

	/**
	 * Linear search of categoryIds that returns 0 when the id is absent. Example: ids [3,7,9] with
	 * 7 give 1, and with 5 give 0.
	 */
	private int getCategoryIndex(int categoryId) {
		int index = 0;
		if (CommonUtils.ListNotNull(categoryIds) && categoryId >= 0)
			for (int i = 0; i < categoryIds.size(); i++) {
				Integer ID = categoryIds.get(i);
				if (ID != null && categoryId == ID) {
					index = i;
					break;
				}
			}
		return index;
	}

	/**
	 * True while the header shows a non-default color; passed to the marquee adapter when it is
	 * first created.
	 */
	boolean change;
	/**
	 * Page index to its last reported banner color; a missing entry or -1 counts as the default
	 * color.
	 */
	private HashMap<Integer, Integer> colors = new HashMap<>();

	/**************************************************************************
	 * 启动,取得前一个和后一个的颜色,使得动画实现
	 **************************************************************************/
	private int[] getNextColors(boolean isNext, int position) {
		// With no page colors, the array is returned untouched: the initial default pair or the
		// last pair built.
		if (!CommonUtils.MapNotNull(colors))
			return color;
		Integer color1 = colors.get(position);
		color[0] = (color1 == null || color1 == -1) ? white : color1;
		int position1;
		if (isNext) {
			position1 = position + 1 >= colors.size() ? 0 : position + 1;
		} else {
			position1 = position - 1 < 0 ? colors.size() - 1 : position - 1;
		}
		LogUtils.d("位置_" + position + "__" + position1);
		Integer color2 = colors.get(position1);
		color[1] = (color2 == null || color2 == -1) ? white : color2;
		return color;
	}

	/*******************************************************************
	 * <p>
	 * 判断index是否为当前显示的页面
	 ********************************************************************/
	@Override
	public boolean isCurrentPosition(int position) {
		// True only when the page is the ViewPager's current item and also reports itself as
		// shown.
		return viewpager != null && viewpager.getCurrentItem() == position && CommonUtils.ListNotNull(mDataList) &&
			   mDataList.get(position) != null && mDataList.get(position).isShow();
	}

	/**
	 * Only records the color for swipe interpolation; restyling goes through setColor.
	 */
	public void setCurrentColor(int currentColor, int position) {
		if (colors != null) colors.put(position, currentColor);
	}

	/** ******************************************
	 * setStyle 设置样式
	 ******************************************* */
	private void setStyle(String color) {
		try {
			boolean hasColor = CommonUtils.StringNotNull(color);
			arcView.setBgColor(hasColor ? UIUtils.myParseColor(color) : UIUtils.getColor(R.color.transparent));
			indicator.setBackgroundColor(hasColor ? UIUtils.myParseColor(color) : UIUtils.getColor(R.color.color_top_bg));
			llTitleContent.setBackgroundColor(hasColor ? UIUtils.myParseColor(color) : UIUtils.getColor(R.color.color_top_bg));
			FragmentActivity activity = getActivity();
			RRActivity m = null;
			if (activity != null) {
				m = (RRActivity) activity;
				m.setStatusBarColor(hasColor ? UIUtils.myParseColor(color) : UIUtils.getColor(R.color.color_top_bg), 1);
			}
			setChangeColor(m, hasColor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same styling, keyed on the int itself: only a value equal to the default background counts
	 * as uncolored.
	 */
	private void setStyle(int color) {
		try {
			boolean hasColor = color != white;
			arcView.setBgColor(hasColor ? color : UIUtils.getColor(R.color.transparent));
			indicator.setBackgroundColor(hasColor ? color : UIUtils.getColor(R.color.color_top_bg));
			llTitleContent.setBackgroundColor(hasColor ? color : UIUtils.getColor(R.color.color_top_bg));
			FragmentActivity activity = getActivity();
			RRActivity m = null;
			if (activity != null) {
				m = (RRActivity) activity;
				m.setStatusBarColor(!hasColor ? UIUtils.getColor(R.color.color_top_bg) : color, 1);
			}
			setChangeColor(m, hasColor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**************************************************************************
	 * 设置内容
	 **************************************************************************/
	private void setChangeColor(RRActivity m, boolean isChange) {
		this.change = isChange;
		if (m != null) m.setWhiteOrBlackText(isChange);
		commonNavigator.setTitleColor(position, isChange ? UIUtils.getColor(R.color.color_fff) : UIUtils.getColor(R.color.color_txt_2),
				isChange ? UIUtils.getColor(R.color.color_fff) : UIUtils.getColor(R.color.color_txt_1));
		commonNavigator.setIndicatorColor(UIUtils.getColor(R.color.transparent));
		rlSearch.setBackgroundResource(isChange ? R.drawable.shape_home_search_bg_black_1a : R.drawable.shape_home_search_bg);
		if (xmarqueeView != null)
			xmarqueeView.setColor(UIUtils.getColor(isChange ? R.color.white_50 : R.color.color_home_search_text_normal));
		ivSearch.setImageResource(isChange ? R.drawable.ic_home_search : R.drawable.ic_search_grey);
		ivScan.setImageResource(isChange ? R.drawable.ic_home_scan : R.drawable.ic_home_scan_gray);
		ivAttention.setImageResource(isChange ? R.drawable.icon_attention : R.drawable.ic_home_attention_gary);
		tvConcern.setTextColor(isChange ? UIUtils.getColor(R.color.color_fff) : UIUtils.getColor(R.color.color_txt_1));
		tvActivity.setTextColor(isChange ? UIUtils.getColor(R.color.color_fff) : UIUtils.getColor(R.color.color_txt_1));
	}

	/**
	 * An empty list becomes the search hint. The adapter is built once with the current change
	 * flag, and later calls only swap its data.
	 */
	private void setMarqueeView(List<String> data) {
		if (!CommonUtils.ListNotNull(data))
			data = new ArrayList<>(Collections.singleton(BaseApp.getMyString(R.string.search_hint)));

		if (marqueeViewAdapter == null) {
			marqueeViewAdapter = new MarqueeViewAdapter(data, change, this);
			xmarqueeView.setAdapter(marqueeViewAdapter);
		} else {
			marqueeViewAdapter.setData(data);
		}
	}

	private void initViewPage() {
		final Context context = getContext();
		if (context != null) {
			// The navigator is created once and reused by every rebuild of the channel list.
			if (commonNavigator == null) {
				commonNavigator = new CommonNavigator(context);
				commonNavigator.setNeedSetTitleWidth(false);
			}
		}
	}

	private void refreshCurrent() {
		if (CommonUtils.ListNotNull(mDataList))
			mDataList.get(position).refresh(true);
	}

	@Override
	public int getViewId() {
		return R.layout.fragment_home;
	}

	@Override
	protected void afterViews() {
		// The loading layout's retry view routes its clicks to onClick.
		mLoadingLayout.setRetryListener(this);
	}

	@Override
	protected void loadData() {
		getCategory();
		getHotSearch();
	}

	@Override
	public void onPauseBanner(int position) {
		if (CommonUtils.ListNotNull(mDataList) && null != viewpager)
			mDataList.get(viewpager.getCurrentItem()).onPauseBanner(position);
	}

	@Override
	public void onResumeBanner(int position) {
		if (CommonUtils.ListNotNull(mDataList) && null != viewpager)
			mDataList.get(viewpager.getCurrentItem()).onResumeBanner(position);
	}

	@Override
	public void refreshFinish() {

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The marquee flips only between onStart and onStop.
		if (xmarqueeView != null)
			xmarqueeView.startFlipping();
	}

	@Override
	public void setUmengStartPageStatistics() {
		// Does nothing while the host activity is not shown. Otherwise it may trigger the delayed
		// reload, then records the page start under the tab title.
		if (getActivity() != null && !((ActivityBase) getActivity()).isShow()) return;
		eventRefresh(true);
		String name = "";
		if (CommonUtils.ListNotNull(classify) && position < classify.size())
			name = classify.get(position);
		if (CommonUtils.StringNotNull(name))
			onPageStart("首页-" + name);
	}

	@Override
	public void setUmengEndPageStatistics() {
		// Records the time used by the next start to decide on a reload.
		eventRefresh(false);
		String name = "";
		if (CommonUtils.ListNotNull(classify) && position < classify.size())
			name = classify.get(position);
		if (CommonUtils.StringNotNull(name))
			onPageEnd("首页-" + name);
	}

	@Override
	public void loginSuccessEvent(LoginSuccessEvent event) {
		CommonUtils.setFragmentLogin(mDataList, event, position);
	}

	@Override
	public void tokenTimeOut() {
		CommonUtils.setFragmentLogin(mDataList, null, position);
	}

	@Override
	public void setColor(int color) {
		// Ignored unless the home tab is active and the reporting page is the selected one.
		if (MainActivity.position != MainActivity.TAB_HOME) return;
		if (viewpager != null && viewpager.getCurrentItem() != position)
			return;
		setStyle(color);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void mainDoubleClick(MainDoubleClickIndexEvent event) {
		// A double tap on the home tab scrolls the current page to the top. With no pages and an
		// error state, it triggers retry instead.
		if (event != null && event.currentIndex == MainActivity.TAB_HOME && isVisible) {
			if (CommonUtils.ListNotNull(mDataList) && viewpager != null) {
				PageBaseFragment baseFragment = mDataList.get(viewpager.getCurrentItem());
				if (baseFragment != null)
					baseFragment.scrollTop();
			} else if (mLoadingLayout.isError()) {
				onClick(mLoadingLayout.findViewById(R.id.retry_LL));
			}
		}
	}

	@Override
	public void onItemClick(View itemView, int position) {
		// A non-smooth setCurrentItem dispatches onPageSelected first, so setCurrentColor already
		// reads the new position.
		if (this.position != position) {
			viewpager.setCurrentItem(position, false);
			setCurrentColor();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (xmarqueeView != null)
			xmarqueeView.stopFlipping();
	}

	/**
	 * Only the first display after loading uses this; once pages exist, setIndex moves the pager.
	 */
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	@Override
	public void onClick(View v) {
		// Only the retry view is handled: the layout shows loading and both requests run again.
		switch (v.getId()) {
			case R.id.retry_LL:
				if (null != mLoadingLayout)
					mLoadingLayout.showLoading();
				loadData();
				break;
		}
	}

	public void setCurrentColor() {
		if (CommonUtils.ListNotNull(mDataList)) {
			// A page with its banner hidden restyles to the default color, otherwise to the
			// banner's color.
			HomeListFragment fragment = (HomeListFragment) mDataList.get(position);
			if (!fragment.isHideBanner())
				setStyle(fragment.getCurrentColor());
			else
				setStyle(white);
		}
	}

	@Override
	public void setColor(String color) {
		if (MainActivity.position != MainActivity.TAB_HOME) return;
		if (viewpager != null && viewpager.getCurrentItem() != position)
			return;
		setStyle(color);
	}

	@Override
	public void setIndex(int categoryId) {
		if (CommonUtils.ListNotNull(categoryIds) && categoryId >= 0) {
			int index = getCategoryIndex(categoryId);
			if (index >= 0)
				viewpager.postDelayed(() -> {
					viewpager.setCurrentItem(index, false);
					CommonUtils.setInitFragmentData(mDataList, index);
				}, 100);
		}
	}

	@OnClick({R.id.iv_scan, R.id.ll_activity, R.id.ll_concern, R.id.rl_search})
	public void onViewClicked(View view) {
		if (CommonUtils.isFastClick())
			return;
		switch (view.getId()) {
			case R.id.iv_scan:
				startClass(R.string.ScanQRCodeActivity);
				break;
			case R.id.ll_activity:
				startClass(R.string.DailyActivity);
				break;
			case R.id.ll_concern:
				if (checkLogin())
					startClass(getContext().getString(R.string.ConcernOrFansListActivity), IntentUtils.getHashObj(new String[]{"type", "2", "anchor_id", SPUtil.getUserId()}));
				break;
			case R.id.rl_search:
				startClass(R.string.SearchActivity);
				break;
		}
	}
}
