/*
 * Shows a ranking of one of four kinds, chosen by the "type" argument, with a week tab and a month
 * tab. getData fetches one period and caches the parsed list, a user-id map and an empty-state
 * message. setRankingData then redraws whichever tab is selected: the first three entries fill the
 * header slots and the rest feed the RecyclerView, whose rows are numbered from 4. setIndex
 * switches tabs, redrawing from the cache once any response has arrived and fetching otherwise;
 * loadData, refreshData and a login event also fetch. Follow-status events edit the cached entries
 * in place and then redraw.
 */
package live.renren.top.app.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.RankingData;
import live.renren.top.kit.events.FollowStatusEvent;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.StatusBarUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.ConcernTextView;
import live.renren.top.kit.widgets.LivingCircleTagView;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingFragment extends PageBaseFragment implements View.OnClickListener {

	@Override
	public int getViewId() {
		return R.layout.fragment_ranking;
	}

	String TAG = "RankingFragment";

	@BindView(R.id.monthRanking_tv)
	TextView monthRanking_tv;
	@BindView(R.id.weekRanking_tv)
	TextView weekRanking_tv;
	ShadowLayout weekRanking_sl, monthRanking_sl;
	CommRecyclerViewAdapter adapter;

	@BindView(R.id.userName1_TV)
	TextView userName1_TV;
	@BindView(R.id.userName2_TV)
	TextView userName2_TV;
	@BindView(R.id.userName3_TV)
	TextView userName3_TV;

	@BindView(R.id.desc1_TV)
	TextView desc1_TV;
	@BindView(R.id.desc2_TV)
	TextView desc2_TV;
	@BindView(R.id.desc3_TV)
	TextView desc3_TV;

	@BindView(R.id.errorText_TV)
	TextView errorText_TV;
	@BindView(R.id.description_TV)
	TextView description_TV;

	@BindView(R.id.portrait1_IM)
	ImageView portrait1_IM;
	@BindView(R.id.portrait2_IM)
	ImageView portrait2_IM;
	@BindView(R.id.portrait3_IM)
	ImageView portrait3_IM;

	@BindView(R.id.increaseIcon1_IV)
	ImageView increaseIcon1_IV;
	@BindView(R.id.increaseIcon2_IV)
	ImageView increaseIcon2_IV;
	@BindView(R.id.increaseIcon3_IV)
	ImageView increaseIcon3_IV;

	@BindView(R.id.rankPortrait_1_Rl)
	RelativeLayout rankPortrait_1_Rl;
	@BindView(R.id.rankPortrait_2_Rl)
	RelativeLayout rankPortrait_2_Rl;
	@BindView(R.id.rankPortrait_3_Rl)
	RelativeLayout rankPortrait_3_Rl;

	@BindView(R.id.isInLive1)
	LivingCircleTagView isInLive1;
	@BindView(R.id.isInLive2)
	LivingCircleTagView isInLive2;
	@BindView(R.id.isInLive3)
	LivingCircleTagView isInLive3;

	@BindView(R.id.desc1_LL)
	LinearLayout desc1_LL;
	@BindView(R.id.desc2_LL)
	LinearLayout desc2_LL;
	@BindView(R.id.desc3_LL)
	LinearLayout desc3_LL;

	@BindView(R.id.rank_1_ll)
	LinearLayout rank_1_ll;
	@BindView(R.id.rank_2_ll)
	LinearLayout rank_2_ll;
	@BindView(R.id.rank_3_ll)
	LinearLayout rank_3_ll;

	@BindView(R.id.line_V)
	View line_V;

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.indicator)
	LinearLayout indicator;

	@BindView(R.id.ranking_RL)
	RelativeLayout ranking_RL;

	/**
	 * Backing list handed to the adapter; it holds only the entries from the fourth onward and is
	 * cleared and refilled on every redraw.
	 */
	public List<CommData> dataList;

	/**
	 * Cached parsed responses per period; null means that period has not loaded yet, which
	 * loadData, refreshData and setIndex use to decide what to fetch.
	 */
	public List<RankingData> weekRankList, monthRankList;

	/**
	 * Empty-state text for the week and month tabs, which getData sets to a retry prompt on
	 * failure, a no-ranking prompt on an empty list, or empty on success.
	 */
	String errorText_1 = "", errorText_2 = "";

	/**
	 * Week entries keyed by user id; the values are the same objects as in weekRankList, so
	 * follow-status edits made through this map show up in the list.
	 */
	Map<String, RankingData> userMap1 = new HashMap<>();

	/**
	 * Month entries keyed by user id, sharing their objects with monthRankList in the same way.
	 */
	Map<String, RankingData> userMap2 = new HashMap<>();

	@Override
	public void onClick(View view) {
	}

	// 排行类型 1 新增粉丝 2 直播热度 3 直播打赏 4 新增粉丝团
	private int type = 1;
	// 排行名称 1 周榜 2 月榜
	// 第一次进入 输入 1 代表周榜
	private int rankType = 1;

	// 设置排行数据
	private void setRankingData() {
		// Rebuilds both the header and the list from the cache of the selected tab; a tab whose
		// list is still null, or a rankType other than 1 or 2, renders as fully vacant.
		dataList.clear();
		List<RankingData> rankingList = new ArrayList<>();
		if (rankType == 1 && weekRankList != null) {
			rankingList.addAll(weekRankList);
		} else if (rankType == 2 && monthRankList != null) {
			rankingList.addAll(monthRankList);
		}

		setThreeRankingData(rankingList);

		// Example: with 5 entries the header takes entries 0 to 2 and the list gets the remaining
		// 2, shown as ranks 4 and 5. With three or fewer entries the list is empty and the error
		// view appears with that tab's message, which is empty after a successful non-empty load.
		if (rankingList.size() > 3) {
			dataList.addAll(rankingList.subList(3, rankingList.size()));
			errorText_TV.setVisibility(View.GONE);
		} else {
			errorText_TV.setVisibility(View.VISIBLE);
			if (rankType == 1) {
				errorText_TV.setText(errorText_1);
			} else if (rankType == 2) {
				errorText_TV.setText(errorText_2);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Fills each of the three header slots that has an entry and resets the others to the vacancy
	 * text; clearing the click listener keeps a vacant slot from opening the live room of whoever
	 * held it before.
	 */
	private void setThreeRankingData(List<RankingData> rankingList) {
		if (rankingList.size() > 0) {
			setUserInfo(0, rankingList.get(0));
		} else {
			rank_1_ll.setOnClickListener(null);
			rankPortrait_1_Rl.setVisibility(View.INVISIBLE);
			desc1_LL.setVisibility(View.INVISIBLE);
			userName1_TV.setText(UIUtils.getString(R.string.vacancy));
		}

		if (rankingList.size() > 1) {
			setUserInfo(1, rankingList.get(1));
		} else {
			rank_2_ll.setOnClickListener(null);
			rankPortrait_2_Rl.setVisibility(View.INVISIBLE);
			desc2_LL.setVisibility(View.INVISIBLE);
			userName2_TV.setText(UIUtils.getString(R.string.vacancy));
		}

		if (rankingList.size() > 2) {
			setUserInfo(2, rankingList.get(2));
		} else {
			rank_3_ll.setOnClickListener(null);
			rankPortrait_3_Rl.setVisibility(View.INVISIBLE);
			desc3_LL.setVisibility(View.INVISIBLE);
			userName3_TV.setText(UIUtils.getString(R.string.vacancy));
		}
	}

	@Override
	protected void afterViews() {
		isReload = true;

		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// Without arguments, or without the key, type stays 1.
			type = bundle.getInt("type", 1);
		}

		int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());

		ViewGroup.LayoutParams params = ranking_RL.getLayoutParams();
		params.height = UIUtils.dip2px(343.0F) + statusBarHeight;
		ranking_RL.requestLayout();


		// Runs while rankType is still 1, so the header shows the week description until the tab
		// is switched.
		initSelectText();

		dataList = new ArrayList<>();
		// Only view creation is overridden here, inflating item_ranking into a RankingViewHolder
		// for each row.
		adapter = new CommRecyclerViewAdapter(getContext()) {

			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
				View view = LayoutInflater.from(RankingFragment.this.getContext()).inflate(R.layout.item_ranking, parent, false);
				return new RankingViewHolder(RankingFragment.this.getContext(), this, view);
			}
		};
		adapter.setData(dataList);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		// Follow button: a login check comes first. The button then shows the -1 status while
		// AppService.concern runs, and is set back to the entry's previous follow_status if the
		// callback reports false.
		adapter.setOnItemClickListener(R.id.tv_concern, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
			@Override
			public void onItemClick(View view, int Position, CommData data) {
				RankingData d = (RankingData) data;
				ConcernTextView mTvConcern = (ConcernTextView) view;
				if (!RankingFragment.this.checkLogin(view)) {
					return;
				}
				if (d != null) {
					mTvConcern.setLookStatus(-1);
					AppService.concern(d.getUser_id(), d.getFollow_status(), new SucceedCallBackListener<Boolean>() {
						@Override
						public void succeedCallBack(@Nullable Boolean aBoolean) {
							if (!aBoolean) {
								mTvConcern.setLookStatus(d.getFollow_status());
							}
						}
					});
				}
			}
		});
		// Tapping anywhere on a row opens that user's live room; the hosting activity must be an
		// RRActivity.
		adapter.setOnItemClickListener(R.id.rootView, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
			@Override
			public void onItemClick(View view, int Position, CommData data) {
				RankingData num = (RankingData) data;
				if (num != null) {
					((RRActivity) RankingFragment.this.getActivity()).gotoLiveRoom(num.getRoom_id(), null, null);
				}
			}
		});

		weekRanking_tv.setSelected(true);
		monthRanking_tv.setSelected(false);

		// Draws all three header slots as vacant until the first response arrives.
		setThreeRankingData(new ArrayList<>());
	}

	/**
	 * rankingType is the period sent as date_type, 1 for week and 2 for month, while the ranking
	 * kind is sent as type; both go as decimal strings, e.g. type=3, date_type=1.
	 */
	void getData(int rankingType) {
		errorText_TV.setText("");
		Map<String, String> params = new HashMap<>();
		params.put("type", (type + ""));
		params.put("date_type", (rankingType + ""));
		AppService.Instance().commonGetRequest(AppService.URL_getRankingList, params, new AppService.CommonCallback() {
			@Override
			public void onUiFailure(int code, String msg) {
				// On failure the tab's message becomes the retry prompt and needRefresh lets a tap
				// on the error text or retry view fetch again; the cached list is left as it was,
				// so only a period that never loaded is fetched on retry.
				closeDialog();
				String string = UIUtils.getString(R.string.no_network_click_retry);
				needRefresh = true;
				if (rankingType == 1) {
					errorText_1 = string;
				} else if (rankingType == 2) {
					errorText_2 = string;
				}
				setRankingData();
			}

			@Override
			public void onUiSuccess(Object data) {
				// Turns true on the first success of either period, after which setIndex only
				// redraws from the cache.
				dataReady = true;
				List<RankingData> list = (List<RankingData>) HandlerJsonUtils.handlerJson(data.toString(), RankingData.class);

				// Only the answered period's list, map and message are replaced; a value other
				// than 1 or 2 stores nothing but still redraws.
				if (rankingType == 1) {
					userMap1.clear();
					weekRankList = list;
					if (weekRankList.size() > 0) {
						for (RankingData d : weekRankList) {
							userMap1.put(d.getUser_id(), d);
						}
						errorText_1 = "";
					} else {
						errorText_1 = UIUtils.getString(R.string.no_more_ranking_tobe_first);
					}
				} else {
					if (rankingType == 2) {
						userMap2.clear();
						monthRankList = list;
						if (monthRankList.size() > 0) {
							for (RankingData d : monthRankList) {
								userMap2.put(d.getUser_id(), d);
							}
							errorText_2 = "";
						} else {
							errorText_2 = UIUtils.getString(R.string.no_more_ranking_tobe_first);
						}
					}
				}
				// Redraws the selected tab, which may not be the period just loaded.
				setRankingData();
			}
		});
	}

	@Override
	public void loginSuccessEvent(LoginSuccessEvent event) {
		super.loginSuccessEvent(event);
		// The lists are set to null, so loadData and refreshData will fetch them again if a
		// request fails. Both periods are requested again here directly.
		if (weekRankList != null) {
			weekRankList = null;
		}
		if (monthRankList != null) {
			monthRankList = null;
		}
		// The two responses arrive independently, and each one redraws the selected tab when it
		// lands.
		getData(1);
		getData(2);
	}

	// 同步周榜、月榜中用户的关注状态
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void reserveFollowStatus(FollowStatusEvent event) {
		// Nothing changes while the list below the header is empty, that is, when the selected tab
		// has three or fewer entries; otherwise a user ranked in both periods is updated in both
		// caches before the redraw.
		if (event != null) {
			if (dataList != null && dataList.size() > 0) {
				RankingData data = userMap1.get(event.user_id);
				if (data != null) {
					// Edits the cached object, so the list entry changes too; the put stores the
					// same object again.
					data.setFollow_status(event.follow_status);
					userMap1.put(event.user_id, data);
				}
				RankingData data1 = userMap2.get(event.user_id);
				if (data1 != null) {
					data1.setFollow_status(event.follow_status);
					userMap2.put(event.user_id, data1);
				}
				setRankingData();
			}
		}
	}

	@Override
	public void scrollTop() {
		if (recyclerView != null) {
			recyclerView.scrollToPosition(0);
		}
	}

	@OnClick({R.id.errorText_TV, R.id.retry_ll})
	void refreshData() {
		// Bound to taps on the error text and the retry view; does nothing until a request has
		// failed, then fetches each period whose list is still null.
		if (needRefresh) {
			if (weekRankList == null) {
				getData(1);
			}
			if (monthRankList == null) {
				getData(2);
			}
		}
	}

	@OnClick(R.id.weekRanking_tv)
	void weekRanking_tv() {
		setIndex(1);

	}

	@OnClick(R.id.monthRanking_tv)
	void monthRanking_tv() {
		setIndex(2);

	}

	@Override
	public void setIndex(int index) {
		// Index 1 is the week tab and 2 the month tab; other values still set rankType but leave
		// the tab selection unchanged and render vacant.
		rankType = index;
		if (index == 1) {
			weekRanking_tv.setSelected(true);
			monthRanking_tv.setSelected(false);

		} else if (index == 2) {
			monthRanking_tv.setSelected(true);
			weekRanking_tv.setSelected(false);
		}
		initSelectText();
		// Once any response has arrived, switching tabs only redraws from the cache; before that,
		// the missing periods are fetched.
		if (dataReady) {
			setRankingData();
		} else {
			if (weekRankList == null) {
				getData(1);
			}
			if (monthRankList == null) {
				getData(2);
			}
		}
	}

	boolean dataReady = false;

	void initSelectText() {
		// Sets the header background, the three score icons and the description from type and
		// rankType; rankType 1 picks the week text and any other value the month text. A type
		// outside 1 to 4 leaves all of these unchanged.
		switch (type) {
			case 1:
				ranking_RL.setBackgroundResource(R.drawable.bg_home_ranking_1);

				increaseIcon1_IV.setVisibility(View.GONE);
				increaseIcon2_IV.setVisibility(View.GONE);
				increaseIcon3_IV.setVisibility(View.GONE);
				if (rankType == 1) {
					description_TV.setText(UIUtils.getString(R.string.new_fans_ranking_w));
				} else {
					description_TV.setText(UIUtils.getString(R.string.new_fans_ranking_m));
				}

				break;
			case 2:
				// 直播热度排行榜
				ranking_RL.setBackgroundResource(R.drawable.bg_home_ranking_2);
				setIncreaseIcon(R.drawable.ic_home_heat);
				if (rankType == 1) {
					description_TV.setText(UIUtils.getString(R.string.live_heat_ranking_w));
				} else {
					description_TV.setText(UIUtils.getString(R.string.live_heat_ranking_m));
				}

				break;
			case 3:
				// 直播打赏排行榜
				ranking_RL.setBackgroundResource(R.drawable.bg_home_ranking_3);
				setIncreaseIcon(R.drawable.ic_home_gold_coin);
				if (rankType == 1) {
					description_TV.setText(UIUtils.getString(R.string.live_reward_ranking_w));
				} else {
					description_TV.setText(UIUtils.getString(R.string.live_reward_ranking_m));
				}

				break;
			case 4:
				// 新增粉丝团排行榜
				ranking_RL.setBackgroundResource(R.drawable.bg_home_ranking_4);
				setIncreaseIcon(R.drawable.ic_home_fans_anchor);
				if (rankType == 1) {
					description_TV.setText(UIUtils.getString(R.string.new_fans_group_ranking_w));
				} else {
					description_TV.setText(UIUtils.getString(R.string.new_fans_group_ranking_m));
				}

				break;
		}
	}

	/**
	 * Shows the same drawable in all three header slots and makes each one visible.
	 */
	void setIncreaseIcon(int drawable) {
		increaseIcon1_IV.setImageResource(drawable);
		increaseIcon2_IV.setImageResource(drawable);
		increaseIcon3_IV.setImageResource(drawable);

		increaseIcon1_IV.setVisibility(View.VISIBLE);
		increaseIcon2_IV.setVisibility(View.VISIBLE);
		increaseIcon3_IV.setVisibility(View.VISIBLE);
	}

	@Override
	public void loadData() {
		// Fetches only the periods not yet cached, so a loaded ranking is not requested again
		// here.
		if (weekRankList == null) {
			getData(1);
		}
		if (monthRankList == null) {
			getData(2);
		}
	}

	// 3人用户位数 0 代表第一名 1 代表第二名 2代表第三名
	void setUserInfo(int userInfoPosition, RankingData data) {
		// The slot views default to first place, so an index outside 0 to 2 writes into the first
		// slot.
		ImageView imageView = portrait1_IM;
		TextView textView = userName1_TV;
		TextView desc_TV = desc1_TV;
		FrameLayout isInLive = isInLive1;
		RelativeLayout rankBg = rankPortrait_1_Rl;
		LinearLayout descLL = desc1_LL;
		LinearLayout rankLL = rank_1_ll;
		// 一
		if (userInfoPosition == 0) {
			imageView = portrait1_IM;
			textView = userName1_TV;
			desc_TV = desc1_TV;
			isInLive = isInLive1;
			rankBg = rankPortrait_1_Rl;
			descLL = desc1_LL;
			rankLL = rank_1_ll;
		} else if (userInfoPosition == 1) {
			// 二
			imageView = portrait2_IM;
			textView = userName2_TV;
			desc_TV = desc2_TV;
			isInLive = isInLive2;
			rankBg = rankPortrait_2_Rl;
			descLL = desc2_LL;
			rankLL = rank_2_ll;
		} else if (userInfoPosition == 2) {
			// 三
			imageView = portrait3_IM;
			textView = userName3_TV;
			desc_TV = desc3_TV;
			isInLive = isInLive3;
			rankBg = rankPortrait_3_Rl;
			descLL = desc3_LL;
			rankLL = rank_3_ll;
		}

		GlideUtil.loadCircleImage(data.getPortrait(), imageView, R.drawable.ic_default_header);
		textView.setText(data.getUser_nickname());
		desc_TV.setText(getDescText(data));
		// A room_status of 2 shows the live tag on the portrait.
		isInLive.setVisibility(data.getRoom_status() == 2 ? View.VISIBLE : View.GONE);

		// Undoes the hiding that setThreeRankingData applies to a vacant slot.
		rankBg.setVisibility(View.VISIBLE);
		descLL.setVisibility(View.VISIBLE);

		// The listener replaces any earlier one, so the slot opens the room of its current entry.
		rankLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (data != null) {
					((RRActivity) getActivity()).gotoLiveRoom(data.getRoom_id(), null, null);
				}

			}
		});
	}

	// 1 代表新增粉丝
	// 2 代表热度排行
	// 3 代表打赏排行
	// 4 代表新增粉丝团
	String getDescText(RankingData data) {
		// Mirrors the row text in onBind: type 1 prefixes the new-fans label to the formatted
		// quantity, types 2 to 4 show the number alone, and other types show nothing.
		switch (type) {
			case 1:
				return UIUtils.getString(R.string.new_fans) + CommonUtils.convertNumber(data.getQuantity());
			case 2:
			case 3:
			case 4:
				return CommonUtils.convertNumber(data.getQuantity()) + "";
			default:
				return "";
		}
	}

	/**
	 * Set true by a failed request and read by refreshData.
	 */
	boolean needRefresh = false;

	/**
	 * An inner class rather than a static one, so onBind can read the fragment's type to pick the
	 * score icon and text.
	 */
	public class RankingViewHolder extends CommDataViewHolder {
		@BindView(R.id.rank_TV)
		TextView rank_TV;
		@BindView(R.id.iv_user_photo)
		ImageView iv_user_photo;
		@BindView(R.id.name_TV)
		TextView name_TV;
		@BindView(R.id.rankType_IV)
		ImageView rankType_IV;
		@BindView(R.id.descInfo_TV)
		TextView descInfo_TV;
		@BindView(R.id.isInLive)
		LivingCircleTagView isInLive;
		@BindView(R.id.tv_concern)
		ConcernTextView tv_concern;
		public View itemView;
		Context context;
		protected RecyclerView.Adapter adapter;


		public RankingViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
			super(context, adapter, itemView);
			this.context = context;
			this.itemView = itemView;
			this.adapter = adapter;
			ButterKnife.bind(this, itemView);
		}

		@Override
		public View getItemView() {
			return itemView;
		}

		@Override
		public void onBind(@NonNull CommData data, int position) {
			RankingData data1 = (RankingData) data;
			// The header holds ranks 1 to 3, so list position 0 is shown as rank 4 and position 1
			// as rank 5.
			rank_TV.setText(position + 4 + "");
			GlideUtil.loadCircleImage(data1.getPortrait(), iv_user_photo);
			name_TV.setText(data1.getUser_nickname());
			if (data1.getRoom_status() == 2){
				isInLive.setVisibility(View.VISIBLE);
			}else {
				isInLive.setVisibility(View.GONE);
			}
			// The follow button is hidden on the viewer's own entry and when follow_status is 1 or
			// 3; otherwise it shows the current status and carries the room id.
			if (SPUtil.getUserId().equals(data1.getUser_id())) {
				tv_concern.setVisibility(View.INVISIBLE);
			} else if (data1.getFollow_status() == 1 || data1.getFollow_status() == 3) {

				tv_concern.setVisibility(View.INVISIBLE);

			} else {
				tv_concern.setLookStatus(data1.getFollow_status());
				tv_concern.setRoomId(data1.getRoom_id(), true);
				tv_concern.setVisibility(View.VISIBLE);
			}
			// Type 1 shows no icon; the default case hides it again for types outside 1 to 4 and
			// clears the text.
			rankType_IV.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
			switch (type) {
				case 2:
					rankType_IV.setImageResource(R.drawable.ic_home_heat_red);
					descInfo_TV.setText(CommonUtils.convertNumber(data1.getQuantity()) + "");
					break;
				case 3:
					rankType_IV.setImageResource(R.drawable.ic_home_gold_coin);
					descInfo_TV.setText(CommonUtils.convertNumber(data1.getQuantity()) + "");
					break;
				case 4:
					rankType_IV.setImageResource(R.drawable.ic_home_fans_anchor);
					descInfo_TV.setText(CommonUtils.convertNumber(data1.getQuantity()) + "");
					break;
				case 1:
					descInfo_TV.setText(UIUtils.getString(R.string.new_fans) + CommonUtils.convertNumber(data1.getQuantity()));
					break;
				default:
					rankType_IV.setVisibility(View.GONE);
					descInfo_TV.setText("");
					break;
			}
		}
	}

}
