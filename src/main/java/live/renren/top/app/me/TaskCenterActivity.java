/*
 * Runs a task-center screen: getTaskInfo fetches task groups 600 ms after every resume, on
 * pull-to-refresh and on retry, saves the coin count, and hands the groups to formartLiveData.
 * That method sends a type 1 group to initSignTaskView for the seven-day sign-in strip, a type 2
 * group to the horizontal newcomer list, and flattens the rest into dataList for the vertical
 * list. The sign button posts a sign-in for the day after currentCount, and on success
 * signComplete marks that slot and animates the header from the sign panel to the coin panel.
 * currentCount, goldNum_1, needSignAnima and dataReady are shared between these steps, and each
 * fetch rebuilds them.
 */
package live.renren.top.app.me;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.suke.widget.SwitchButton;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.commonData.BlankItemViewHolder;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.app.main.MainActivity;
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.bean.TaskCenterData;
import live.renren.top.kit.bean.TaskData;
import live.renren.top.kit.bean.TaskItemData;
import live.renren.top.kit.bean.TitleData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.StatusBarUtil;
import live.renren.top.kit.utils.TypefaceUtils;
import live.renren.top.kit.widgets.CommTitle;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.NumberAnimTextViewTypeface;
import live.renren.top.kit.widgets.SignInItemView;
import live.renren.top.kit.widgets.TaskSignInItemView;
import live.renren.top.kit.widgets.umengshare.ShareUtils;

public class TaskCenterActivity extends RRActivity {
    String TAG = "TaskCenterActivity";

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.comm_title)
    CommTitle commTitle;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.topContent)
    RelativeLayout topContent;
    @BindView(R.id.taskCenter_bg)
    ImageView taskCenter_bg;

    @BindView(R.id.coinNum_TV)
    NumberAnimTextViewTypeface coinNum_TV;
    @BindView(R.id.continuousSign_TV)
    RollingTextView continuousSign_TV;
    @BindView(R.id.awards_TV)
    TextView awards_TV;
    @BindView(R.id.day1)
    TaskSignInItemView coin_1;
    @BindView(R.id.day2)
    TaskSignInItemView coin_2;
    @BindView(R.id.day3)
    TaskSignInItemView coin_3;
    @BindView(R.id.day4)
    TaskSignInItemView coin_4;
    @BindView(R.id.day5)
    TaskSignInItemView coin_5;
    @BindView(R.id.day6)
    TaskSignInItemView coin_6;
    @BindView(R.id.day7)
    TaskSignInItemView coin_7;
    @BindView(R.id.sign_Button)
    Button sign_Button;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.coin_RL)
    RelativeLayout coin_RL;
    @BindView(R.id.sign_RL)
    RelativeLayout sign_RL;
    @BindView(R.id.fl_title_content)
    LinearLayout flTitleContent;
    @BindView(R.id.taskTitle_FL)
    FrameLayout taskTitle_FL;
    @BindView(R.id.taskTitle_TV)
    TextView taskTitle_TV;
    @BindView(R.id.sign_switch)
    SwitchButton sign_switch;
    @BindView(R.id.sign_switch_1)
    SwitchButton sign_switch_1;
    @BindView(R.id.signRemind_LL)
    LinearLayout signRemind_LL;
    @BindView(R.id.signRemind_LL_1)
    LinearLayout signRemind_LL_1;
    @BindView(R.id.twoDayAwards_LL)
    LinearLayout twoDayAwards_LL;
    @BindView(R.id.todayAwards)
    TextView todayAwards;
    @BindView(R.id.tomorrowAwards)
    TextView tomorrowAwards;
    @BindView(R.id.newcomerTitleText)
    TextView newcomerTitleText;
    @BindView(R.id.newcomerTaskRecyclerView)
    RecyclerView newcomerTaskRecyclerView;
    @BindView(R.id.newcomerTask_LL)
    LinearLayout newcomerTask_LL;

    /**
     * Filled in afterViews in day order, day1 to day7, so index i pairs with entry i of the
     * sign-in group's task_list in initSignTaskView.
     */
    ArrayList<SignInItemView> coinList = new ArrayList<>();
    /**
     * Set in initSignTaskView to currentCount * 45, so currentCount 3 gives 135. It is reset to 0
     * for a negative count and when signComplete starts a new week.
     */
    int progress = 0;

    /**
     * Index of the last signed slot in the seven-day week, with -1 meaning none. sign_Button sends
     * currentCount + 2 as the day, and signComplete marks slot currentCount + 1.
     */
    int currentCount = -1;
    Handler handler = new Handler();

    /**
     * Becomes true on the first non-empty fetch and false again on an empty one. It decides
     * whether the title bar is hidden on first content, and which status bar text color onResume
     * restores.
     */
    boolean dataReady = false;

    TaskListAdapter adapter;
    /**
     * Scroll distance, 50 dp in pixels, over which the title bar alpha rises from 0 to 1.
     */
    int transHeight;
    /**
     * Last hidden state the scroll listener applied, so setBlackText and setWhiteText run only
     * when that state flips.
     */
    private boolean isHide;

    /**
     * Status bar height in pixels, added to the header, background and title bar heights so they
     * reach under the status bar.
     */
    int statusBarHeight;
    /**
     * Backing list handed to the vertical adapter in afterViews. Each successful fetch clears and
     * refills it in place.
     */
    private List<CommData> dataList;
    private List<CommData> newcomerTaskList;

    @Override
    public int getViewId() {
        return R.layout.activity_task_center;
    }

    @OnClick(R.id.back_ImageView)
    void backClick() {
        finish();
    }


    @OnClick(R.id.tv_function)
    void gotoDetailActivity() {
        // Clearing the flag before leaving means the next initSignTaskView, for a day already
        // signed, switches the header straight to the coin panel.
        needSignAnima = false;
        startClass(R.string.AmountRecordsActivity);
    }


    @OnClick(R.id.CoinSt)
    void gotoStore() {
        needSignAnima = false;
        startClass(R.string.MallCenterActivity);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    /**
     * Maps view type 7 to a newcomer task card and 99 to a blank spacer. Any other type gets a
     * BlankItemViewHolder built with a null view.
     */
    CommRecyclerViewAdapter newcomerTaskListAdapter = new CommRecyclerViewAdapter() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case 7:
                    View inflate = LayoutInflater.from(TaskCenterActivity.this.getContext()).inflate(R.layout.newcomer_task_item, parent, false);
                    holder = new TaskItemNewcomerViewHolder(TaskCenterActivity.this.getContext(), this, inflate);
                    break;
                case 99:
                    View blankView = LayoutInflater.from(TaskCenterActivity.this.getContext()).inflate(R.layout.item_blank, parent, false);
                    holder = new BlankItemViewHolder(TaskCenterActivity.this.getContext(), this, blankView);
                    break;
                default:
                    holder = new BlankItemViewHolder(TaskCenterActivity.this.getContext(), this, null);
                    break;
            }
            return holder;
        }
    };


    /**
     * The newcomer section is collapsed to height 0 first and reopened to 139 dp only when a type
     * 2 group is present, so a group that disappears leaves no gap. Other groups become a title,
     * their items and a 10-high spacer: groups of 3 and 2 tasks give 5 + 4 = 9 rows. If several
     * type 1 groups arrive, each reruns initSignTaskView and the last one wins.
     */
    private List<CommData> formartLiveData(ArrayList<TaskData> taskList) {

        newcomerTask_LL.getLayoutParams().height = 0;
        newcomerTask_LL.requestLayout();
        boolean hadSign = false;
        List<CommData> decodeList = new ArrayList<>();
        if (taskList != null && taskList.size() > 0) {
            for (int i = 0; i < taskList.size(); i++) {
                TaskData taskData = taskList.get(i);
                //type   1；签到任务 2；新手任务
                if (taskData.getType() == 1) {
                    this.taskData = taskData;
                    initSignTaskView(this.taskData);
                    hadSign = true;
                } else if (taskData.getType() == 2) {
                    newcomerTask_LL.getLayoutParams().height = UIUtils.dip2px(139);
                    newcomerTask_LL.requestLayout();
                    newcomerTitleText.setText(taskData.getGroup_name());
                    initNewcomerTaskView(taskData);
                } else {
                    TitleData title = new TitleData();
                    title.setTitle(taskData.getGroup_name());
                    decodeList.add(title);
                    decodeList.addAll(taskData.getTask_list());
                    BlankItemData blankItemData = new BlankItemData();
                    blankItemData.setHeight(10);
                    decodeList.add(blankItemData);
                }
            }
        }
        // With no sign-in group, the null call hides the award and reminder rows and shows the
        // coin panel.
        if (!hadSign) {
            initSignTaskView(null);
        }
        return decodeList;
    }

    /**
     * Surrounds the tasks with width spacers, 10 at both ends and 8 between them. Three tasks give
     * [10, t1, 8, t2, 8, t3, 10], which is 7 entries, and an empty task list leaves a single 10
     * spacer.
     */
    void initNewcomerTaskView(TaskData taskData) {
        newcomerTaskList.clear();
        BlankItemData blankItemData = new BlankItemData();
        blankItemData.setWidth(10);
        newcomerTaskList.add(blankItemData);
        ArrayList<TaskItemData> taskList = taskData.getTask_list();

        for (int i = 0; i < taskList.size(); i++) {
            newcomerTaskList.add(taskList.get(i));
            if (i == taskList.size() - 1) {
                BlankItemData blankItemData_1 = new BlankItemData();
                blankItemData_1.setWidth(10);
                newcomerTaskList.add(blankItemData_1);
            } else {
                BlankItemData blankItemData_2 = new BlankItemData();
                blankItemData_2.setWidth(8);
                newcomerTaskList.add(blankItemData_2);
            }
        }
        newcomerTaskListAdapter.notifyDataSetChanged();
    }

    /**
     * A null group or an empty task_list hides the award and reminder rows and shows the coin
     * panel without animation. Otherwise explain must hold a decimal integer, or parseInt throws,
     * and the indexes below assume task_list holds at least seven entries.
     */
    void initSignTaskView(TaskData taskData) {
        if (taskData == null) {
            twoDayAwards_LL.setVisibility(View.GONE);
            signRemind_LL.setVisibility(View.GONE);
            signRemind_LL_1.setVisibility(View.GONE);
            toShowMyCoinNumNoAnimate();
            return;
        }
        if (taskData.getTask_list().size() < 1) {
            twoDayAwards_LL.setVisibility(View.GONE);
            signRemind_LL.setVisibility(View.GONE);
            signRemind_LL_1.setVisibility(View.GONE);
            toShowMyCoinNumNoAnimate();
            return;
        }
        currentCount = -1;
        int day = Integer.parseInt(taskData.getExplain());
        if (taskData.getSign_status() == 1) {
            //只显示 昨日或者今日签到的天数
            day = day - 1;
        }
        // day is the slot to sign next, or today's slot when sign_status is 1. For explain "3" not
        // yet signed, today is slot 3 and tomorrow slot 4; already signed, it is slots 2 and 3.
        // Day 6 wraps tomorrow to slot 0, day 7 uses slots 0 and 1, and any other value leaves
        // both rewards at 0.
        int tomorrowGold = 0;
        goldNum_1 = 0;
        if (day >= 0 && day <= 6) {
            goldNum_1 = taskData.getTask_list().get(day).getGold_num();
            if (day == 6) {
                tomorrowGold = taskData.getTask_list().get(0).getGold_num();
            } else {
                tomorrowGold = taskData.getTask_list().get(day + 1).getGold_num();
            }
        } else if (day == 7) {
            goldNum_1 = taskData.getTask_list().get(0).getGold_num();
            tomorrowGold = taskData.getTask_list().get(1).getGold_num();
        }
        awards_TV.setText("+" + goldNum_1 + UIUtils.getSpace() + UIUtils.getString(R.string.gold_coin).toLowerCase());
        twoDayAwards_LL.setVisibility(View.VISIBLE);
        signRemind_LL.setVisibility(View.VISIBLE);
        signRemind_LL_1.setVisibility(View.VISIBLE);
        todayAwards.setText(String.format(UIUtils.getString(R.string.today_sign_get_gold), "" + goldNum_1));
        tomorrowAwards.setText(String.format(UIUtils.getString(R.string.tomorrow_sign_get_gold_coins), "" + tomorrowGold));

        // currentCount was set to -1 just above, so the range test holds here and only sign_status
        // chooses the branch. Both branches end with currentCount equal to explain - 1: for
        // explain "3" that is 2, so the button later sends day 4.
        if (taskData.getSign_status() != 1 && (currentCount <= 6 && currentCount >= -1)) {
            todaySigned = false;
            int taskDay = Integer.parseInt(taskData.getExplain());
            currentCount = taskDay - 1;
            continuousSign_TV.setAnimationDuration(500);
            continuousSign_TV.setText(taskData.getExplain());

            toShowMySign();
        } else {
            todaySigned = true;
            currentCount = day;
            // A zero duration shows the already-signed count at once instead of rolling it.
            continuousSign_TV.setAnimationDuration(0);
            continuousSign_TV.setText(taskData.getExplain());

            // When needSignAnima is true (the sign button was pressed while logged out), the
            // header is left as it is rather than being forced to the coin panel.
            if (!needSignAnima) {
                toShowMyCoinNumNoAnimate();
            }
        }
        if (currentCount < 0) {
            progress = 0;
        } else {
            progress = currentCount * 45;
        }
        // Each slot gets its task: status 1 looks signed and anything else is cleared. The first
        // unsigned slot becomes curentNum. For statuses [1,1,1,0,...], signed today gives
        // curentNum 2 and disables the button; not yet signed gives curentNum 3, selected and
        // colored yellow.
        curentNum = -1;
        //签到后，刷新view
        ArrayList<TaskItemData> task_list = taskData.getTask_list();
        for (int i = 0; i < coinList.size(); i++) {
            if (coinList.get(i) == null) {
                continue;
            }
            coinList.get(i).setData(task_list.get(i));
            //已签过到
            if (task_list.get(i).getStatus() == 1) {
                coinList.get(i).signThis();
                coinList.get(i).setAwardsTvColor(R.color.color_txt_highlight);

                //未签过到
            } else {
                coinList.get(i).clearnSelected();
                coinList.get(i).setAwardsTvColor(R.color.color_txt_highlight);
            }
            if (task_list.get(i).getStatus() == 0 && curentNum == -1) {
                if (taskData.getSign_status() == 1 && i > 0) {
                    curentNum = i - 1;
                    coinList.get(curentNum).signThis();

                    sign_Button.setText(String.format(UIUtils.getString(R.string.continuous_sign_in_day), taskData.getExplain()));
                    sign_Button.setBackgroundResource(R.drawable.bg_home_sign_no_enable);
                } else {
                    curentNum = i;
                    coinList.get(curentNum).setSelected();
                    coinList.get(curentNum).setAwardsTvColor(R.color.color_yellow);
                }
            }
        }


        if (isLogin()) {
            boolean pendingAnima = needSignAnima;
        }
        // The flag is consumed by this one pass, so it affects only the first refresh after the
        // logged-out sign tap.
        needSignAnima = false;
    }

    /**
     * The full loading page appears only when the call does not come from pull-to-refresh or
     * load-more, and any leftover refresh state is finished first.
     */
    private void getTaskInfo() {
        if (refreshLayout.getState() != RefreshState.Refreshing && refreshLayout.getState() != RefreshState.Loading) {
            loadingLayout.showLoading();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        HashMap<String, String> params = new HashMap<>();
        AppService.Instance().commonGetRequest(AppService.URL_getTask, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // On failure the title bar is stretched to full height so it sits over the error
                // page, and pure scroll mode is enabled.
                loadingLayout.showError();
                refreshLayout.setEnablePureScrollMode(true);
                flTitleContent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                flTitleContent.requestLayout();
            }

            @Override
            public void onUiSuccess(Object object) {

                TaskCenterData taskCenterData = HandlerJsonUtils.handlerJson(object.toString(), TaskCenterData.class);
                ArrayList<TaskData> taskList = taskCenterData.getTask();
                SPUtil.setUserCoinNum(taskCenterData.getCoin_num());
                // The animated counter is set only when the value changed, so an unchanged balance
                // does not replay the roll.
                if(!(taskCenterData.getCoin_num()+"").equals(coinNum_TV.getText().toString())) {
                    coinNum_TV.setNumberString(taskCenterData.getCoin_num()+"");
                }
                refreshLayout.finishRefresh();


                dataList.clear();
                // An empty list shows the empty page under a full-height, visible title bar with
                // black text and clears dataReady. Content restores the 47 dp bar, and it is
                // hidden with white text only on the first content after that.
                if ((taskList).size() < 1) {

                    refreshLayout.setDataContent(false);
                    loadingLayout.showEmpty();
                    flTitleContent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    flTitleContent.requestLayout();
                    flTitleContent.setVisibility(View.VISIBLE);
                    setBlackText();
                    dataReady = false;
                } else {
                    refreshLayout.setDataContent(true);
                    loadingLayout.showContent();

                    flTitleContent.getLayoutParams().height = UIUtils.dip2px(47) + statusBarHeight;
                    flTitleContent.requestLayout();
                    if (!dataReady) {
                        flTitleContent.setVisibility(View.GONE);
                        setWhiteText();
                        dataReady = true;
                    }
                }
                openRefresh(refreshLayout, loadingLayout);

                // formartLiveData also drives the sign-in strip and the newcomer list as side
                // effects, so it runs on every successful fetch, even an empty one.
                dataList.addAll(formartLiveData(taskList));
                adapter.notifyDataSetChanged();

            }
        });

    }

    @Override
    public void afterViews() {
        commTitle.setAlpha(1f);
        commTitle.init(UIUtils.getString(R.string.task_center), true, null, "",
                0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoDetailActivity();
                    }
                });
        commTitle.setOnBackListener(new CommTitle.OnBackListener() {
            @Override
            public void back() {
                backClick();
            }
        });
        // Grays the title's function text and gives it a 5 dp right margin.
        commTitle.getTvFunction().setTextColor(getContext().getResources().getColor(R.color.color_gray7));
        ((RelativeLayout.LayoutParams) commTitle.getTvFunction().getLayoutParams()).rightMargin = CommonUtils.dip2px(getContext(), 5);
        commTitle.requestLayout();
        // The title bar's own 收支明细 (the binding's tv_function is the one in commTitle).
        flTitleContent.findViewById(R.id.tv_function).setOnClickListener(v -> gotoDetailActivity());

        // Read before the padding and heights below and before any fetch, since getTaskInfo and
        // the header animations add it to their heights.
        statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());

        UIUtils.setPadding(getContext(), flTitleContent, 0, UIUtils.px2dip(statusBarHeight), 0, 0);
        UIUtils.setPadding(getContext(), taskTitle_FL, 0, UIUtils.px2dip(statusBarHeight), 0, 0);
        // The background is 507 dp plus the status bar, taller than either header height (497 or
        // 452 dp plus the status bar).
        taskCenter_bg.getLayoutParams().height = UIUtils.dip2px(507) + statusBarHeight;
        taskCenter_bg.requestLayout();
        transHeight = CommonUtils.dip2px(TaskCenterActivity.this, 50);
        coinList.add(coin_1);
        coinList.add(coin_2);
        coinList.add(coin_3);
        coinList.add(coin_4);
        coinList.add(coin_5);
        coinList.add(coin_6);
        coinList.add(coin_7);

        dataList = new ArrayList<>();

        adapter = new TaskListAdapter(this);
        adapter.setData(dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Rapid clicks are dropped, a failed login check clears needSignAnima, and anchors get no
        // action. Only status 0 tasks are routed by icon_type: 13, 16 and 17 open the home tab, 14
        // and 15 open the invite page for language 0 or sharing for language 1, 12 opens the
        // schedule tab, and 11 runs checkLogin(). Any other type does nothing.
        adapter.setOnItemClickListener(R.id.item_LL, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View child, int position, CommData liveData) {
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (!checkLogin(child)) {
                    needSignAnima = false;
                    return;
                }
                //主播
                if (SPUtil.isAnchor()) {
                    return;
                }


                TaskItemData taskItemData = (TaskItemData) liveData;
                if (taskItemData.getStatus() == 0) {

                    switch (taskItemData.getIcon_type()) {
                        case 17://"icon_type": 17,//去 首页
                        case 16://"icon_type": 16,//去首页
                        case 13://"icon_type": 13,//去首页图标
                            gotoMainActivity(MainActivity.TAB_HOME, 0);
                            break;
                        case 15://"icon_type": 15,//好友邀请
                        case 14://"icon_type": 14,//好友邀请
                            if (MyApp.language == 0) {
                                checkLogin(R.string.FriendInvitedActivity);
                            } else if (MyApp.language == 1) {
                                ShareUtils.getInstance().shareDetail(TaskCenterActivity.this);
                            }
                            break;
                        case 12://"icon_type": 12,//去主播排班
                            gotoMainActivity(MainActivity.TAB_SCHEDULE, 1);
                            break;
                        case 11://"icon_type": 11,//资料修改
                            checkLogin();
                            break;
                    }
                }
            }
        });

        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTaskInfo();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getTaskInfo();
            }
        });
        // Both switches show the one stored "singRemind" flag, which defaults to true. Each
        // listener saves the new value and copies it to the twin switch so the two reminder rows
        // agree.
        sign_switch.setChecked(SPUtil.getBooleanValue("singRemind", true));
        sign_switch_1.setChecked(SPUtil.getBooleanValue("singRemind", true));
        sign_switch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtil.setBooleanValue("singRemind", isChecked);
                sign_switch_1.setChecked(isChecked);
            }
        });

        sign_switch_1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                SPUtil.setBooleanValue("singRemind", isChecked);
                sign_switch.setChecked(isChecked);
            }
        });


        // The title bar starts visible and opaque until content arrives and the scroll listener
        // takes over.
        flTitleContent.setVisibility(View.VISIBLE);
        flTitleContent.setAlpha(1);


        loadingLayout.showLoading();

        setScrollListener();
        continuousSign_TV.setTypeface(TypefaceUtils.getDINProMediumTypeface());


        newcomerTaskList = new ArrayList<>();
        newcomerTaskListAdapter.setData(newcomerTaskList);
        LinearLayoutManager newcomerLayoutManager = new LinearLayoutManager(getActivity());
        newcomerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newcomerTaskRecyclerView.setLayoutManager(newcomerLayoutManager);
        newcomerTaskRecyclerView.setAdapter(newcomerTaskListAdapter);
        // The same click guards apply here, but only icon_type 16 (home tab) and 11 (checkLogin())
        // lead anywhere.
        newcomerTaskListAdapter.setOnItemClickListener(R.id.item_LL, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View child, int position, CommData liveData) {
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (!checkLogin(child)) {
                    needSignAnima = false;
                    return;
                }
                if (SPUtil.isAnchor()) {
                    return;
                }


                TaskItemData taskItemData = (TaskItemData) liveData;

                if (taskItemData.getStatus() == 0) {
                    switch (taskItemData.getIcon_type()) {
                        case 16://"icon_type": 16,//去首页
                            gotoMainActivity(MainActivity.TAB_HOME, 0);
                            break;
                        case 11://"icon_type": 11,//资料修改
                            checkLogin();
                            break;
                        default:
                            break;
                    }
                }
            }
        });


        // The rolling counter animates digits over 500 ms, and the added character order lets
        // letters roll too.
        continuousSign_TV.setAnimationDuration(500);
        continuousSign_TV.setCharStrategy(Strategy.NormalAnimation());
        continuousSign_TV.addCharOrder("abcdefghijklmnopqrstuvwxyz");
        continuousSign_TV.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        continuousSign_TV.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        coinNum_TV.setHadThousands(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        hintStatusBar();
        // Black status bar text is used while there is no content or the title bar is showing, and
        // white when the header image sits behind it. The delayed call refetches on every resume.
        if (!dataReady) {
            setBlackText();
        } else if (flTitleContent.getVisibility() == View.VISIBLE) {
            setBlackText();
        } else {
            setWhiteText();
        }
        BaseApp.getMainHandler().postDelayed(() -> getTaskInfo(), 600);
    }


    /**
     * Today's reward, set by initSignTaskView. A successful sign adds it to the stored coin count
     * before the counter animates.
     */
    int goldNum_1 = 0;

    /**
     * A count below -1 is only toasted. A count of 6 or more means the week is full, so all seven
     * slots are cleared and the count returns to -1 so the new sign lands on slot 0. currentCount
     * is not advanced here; the next fetch recomputes it.
     */
    void signComplete() {
        sign_Button.setText(UIUtils.getString(R.string.today_signed));

        if (currentCount < -1) {
            toast("currentCount = " + currentCount);
            return;
        }
        if (currentCount >= 6) {
            progress = 0;
            currentCount = -1;
            for (int i = 0; i < coinList.size(); i++) {
                coinList.get(i).clearnSelected();
                coinList.get(i).clearnSigned();
            }
        }
        int preOne = currentCount;
        // Posting to the handler marks slot currentCount + 1, for example slot 3 when the count is
        // 2, after the current frame. One second later the header shrinks to the coin panel and
        // the new balance rolls in.
        handler.post(new Runnable() {
            @Override
            public void run() {
                coinList.get(currentCount + 1).signThis();
                //签到按钮
                sign_Button.setBackgroundResource(R.drawable.bg_home_sign_no_enable);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        toShowMyCoinNum(1);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Index of the slot initSignTaskView highlights or re-marks as signed, with -1 meaning none.
     */
    int curentNum = -1;
    /**
     * Last sign-in group seen by formartLiveData.
     */
    TaskData taskData;

    boolean needSignAnima = false;
    boolean todaySigned = false;

    @OnClick(R.id.sign_Button)
    void sign_Button() {
        // A logged-out tap sets needSignAnima so the refresh after login does not force the coin
        // panel, then runs the login check on the button. Users with a stored room id get no
        // sign-in.
        if (!checkLogin()) {
            needSignAnima = true;
            checkLogin(sign_Button);
            return;
        }
        if (!TextUtils.isEmpty(SPUtil.getUserRoomId())) {
            return;
        }
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("task_type", 1);//签到: 1

        // day after the last signed one, wrapping back to 1 after day 7
        int day = currentCount + 2;
        if (day >= 8) {
            day = 1;
        }
        // With no slot signed the count is -1, so the day sent is 1.
        params.put("day", day);
        String curDay = "" + day;
        AppService.Instance().commonPostRequest(AppService.URL_getTask, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
                // Code 10 triggers a refetch so the strip matches the server state.
                if (code == 10) {
                    getTaskInfo();
                }
            }

            @Override
            public void onUiSuccess(Object object) {
                // The response is cast to a boolean. If it is false, only the dialog closes and
                // the strip stays unchanged.
                boolean flag = (boolean) object;
                closeDialog();
                if (flag) {
                    continuousSign_TV.setText(curDay);
                    SPUtil.setUserCoinNum(SPUtil.getUserCoinNum() + goldNum_1);
                    signComplete();
                }
            }
        });

    }

    /**
     * Shrinks topContent from 497 dp to 452 dp, plus the status bar, over 500 ms while fading the
     * coin panel in and the sign panel out. anim 0 sets the balance directly, 1 rolls it, and
     * other values leave it unchanged.
     */
    void toShowMyCoinNum(int anim) {

        ValueAnimator coinToSign = ValueAnimator.ofInt(UIUtils.dip2px(497) + statusBarHeight, UIUtils.dip2px(452) + statusBarHeight);
        coinToSign.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                topContent.getLayoutParams().height = value;
                topContent.requestLayout();
            }
        });
        long animDuration = 500;
        coinToSign.setDuration(animDuration);
        coinToSign.start();
        CommonUtils.showView(coin_RL, animDuration);
        CommonUtils.hideView(sign_RL, animDuration);
        if (anim == 0) {
            coinNum_TV.setText("" + SPUtil.getUserCoinNum());
        } else if (anim == 1) {
            coinNum_TV.setNumberString("" + SPUtil.getUserCoinNum());
        }
    }

    /**
     * Jumps straight to the collapsed 452 dp state that toShowMyCoinNum animates toward.
     */
    void toShowMyCoinNumNoAnimate() {
        topContent.getLayoutParams().height = UIUtils.dip2px(452) + statusBarHeight;
        topContent.requestLayout();
        coin_RL.setVisibility(View.VISIBLE);
        sign_RL.setVisibility(View.GONE);
    }

    /**
     * Jumps to the 497 dp state that shows the sign panel, the start point of the coin animation.
     */
    void toShowMySign() {
        topContent.getLayoutParams().height = UIUtils.dip2px(497) + statusBarHeight;
        topContent.requestLayout();
        coin_RL.setVisibility(View.GONE);
        sign_RL.setVisibility(View.VISIBLE);
    }

    private void setScrollListener() {

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // With transHeight at 150 px, a scrollY of 75 gives alpha 0.5. The bar is hidden
                // only at exactly 0 and stays fully opaque past transHeight.
                float percent = scrollY / (float) (transHeight * 1.0);

                boolean hide = false;
                if (percent == 0) {
                    flTitleContent.setVisibility(View.GONE);
                    hide = false;
                } else {
                    flTitleContent.setVisibility(View.VISIBLE);
                    hide = true;
                }
                if (percent <= 1) {
                    flTitleContent.setAlpha(percent);
                } else {
                    flTitleContent.setAlpha(1);
                }
                // The status bar text is switched only when visibility flips, so continuous
                // scrolling does not reapply it on every event.
                if (hide != isHide) {
                    isHide = hide;
                    if (isHide) {
                        setBlackText();
                    } else {
                        setWhiteText();
                    }
                }
            }
        });

    }
}
