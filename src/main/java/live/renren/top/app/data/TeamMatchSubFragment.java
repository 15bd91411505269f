/*
 * Shows one team's match list under a summary header of record, handicap, big/small and odd/even
 * percentages, and lets the user step through or pick competition stages. setData formats the raw
 * list once into allData. loadData then runs changeRound, which filters that list by home/away,
 * formats it again, puts a null header slot at index 0, recounts the header figures in
 * initTextViews and scrolls to the flagged default match through refreshToPosition. formatData
 * fills dataMap, whose keys are the stage names, and firstSelectKey, the stage on show; the
 * arrows, the picker and manual scrolling all move that key. loadType stays non-zero while the
 * code itself scrolls, so the scroll-change listener follows only the user's scrolling.
 */
package live.renren.top.app.data;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.adapter.TeamDetailMatchSubAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.bean.TeamMatchData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.ArithUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MSUtils;
import live.renren.top.kit.utils.PickString3ListUtil;
import live.renren.top.kit.utils.TypefaceUtils;
import live.renren.top.kit.widgets.LoadingLayout;

//球队赛程

public class TeamMatchSubFragment extends PageBaseFragment {

    @BindView(R.id.tvBigRate)
    TextView tvBigRate;
    @BindView(R.id.tvBigRate00)
    TextView tvBigRate00;
    @BindView(R.id.tvBigRate2)
    TextView tvBigRate2;
    @BindView(R.id.tvBigRateEach)
    TextView tvBigRateEach;
    @BindView(R.id.tvRecent)
    TextView tvRecent;
    @BindView(R.id.tvRecentMatches)
    TextView tvRecentMatches;
    @BindView(R.id.llHead)
    LinearLayout llHead;
    @BindView(R.id.tvScoreConcedeEach)
    TextView tvScoreConcedeEach;
    @BindView(R.id.tvScoreConcedeTotal)
    TextView tvScoreConcedeTotal;
    @BindView(R.id.tvScoreConcedeTotal00)
    TextView tvScoreConcedeTotal00;
    @BindView(R.id.tvScoreConcedeTotal2)
    TextView tvScoreConcedeTotal2;
    @BindView(R.id.tvWinRate0)
    TextView tvWinRate0;
    @BindView(R.id.tvWinRate001)
    TextView tvWinRate001;
    @BindView(R.id.tvWinRate002)
    TextView tvWinRate002;
    @BindView(R.id.tvWinRate02)
    TextView tvWinRate02;
    @BindView(R.id.tvWinRate0Each)
    TextView tvWinRate0Each;
    @BindView(R.id.ivPreGame)
    ImageView ivPreGame;
    @BindView(R.id.tvTopTips)
    TextView tvTopTips;
    @BindView(R.id.ivNextGame)
    ImageView ivNextGame;
    @BindView(R.id.tvWinRate1)
    TextView tvWinRate1;
    @BindView(R.id.tvWinRate12)
    TextView tvWinRate12;
    @BindView(R.id.tvWinRate1Each)
    TextView tvWinRate1Each;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadview)
    LoadingLayout loadingLayout;
    @BindView(R.id.ll_tvWinRate0)
    LinearLayout ll_tvWinRate0;
    @BindView(R.id.ll_tvWinRate1)
    LinearLayout ll_tvWinRate1;
    @BindView(R.id.ll_tvBigRate)
    LinearLayout ll_tvBigRate;
    @BindView(R.id.ll_tvScoreConcedeTotal)
    LinearLayout ll_tvScoreConcedeTotal;

    @BindView(R.id.ctBottomRound)
    View ctBottomRound;

    /**
     * Mode read from the arguments; 99, like sportId "1", hides the stage header, turns off
     * stage-name rows in formatData and makes setTopTipString do nothing.
     */
    int type = 0;
    /**
     * Compared only with "1" and "2": "1" fills the goals/win/handicap/big rows, "2" the
     * win/handicap/big/odd rows; any other value leaves the header figures untouched.
     */
    String sportId = "";
    /**
     * Compared with each item's home_id and away_id to split the list and to count the team's home
     * and away rows.
     */
    String teamId = "";

    /**
     * Built over dataList itself, so changes made to dataList reach the list once
     * notifyDataSetChanged is called.
     */
    TeamDetailMatchSubAdapter adapter;
    LinearLayoutManager linearLayoutManager;

    /**
     * Adapter positions of the flagged match in the all, home and away views. formatData sets them
     * as indexes into the list it formats, and changeRound adds 1 for the header slot, so a flag
     * on index 3 ends at 4.
     */
    int allDefaultPosition = 0;
    int homeDefaultPosition = 0;
    int awayDefaultPosition = 0;
    int loadType = 0;//0:手动滑动  1:切完主客队等 2:点击跳转
    int filterIndex = -1;  //-1  所有 0 主场 1 客场
    /**
     * Rows the adapter draws: the filtered items with a null at index 0 as the header slot
     * whenever there are items, which is why the stat loop starts at 1 and the scroll code skips
     * nulls.
     */
    ArrayList<TeamMatchData.ItemData> dataList = new ArrayList<>();
    /**
     * Full formatted list from setData; changeRound filters and formats it again on each load.
     */
    ArrayList<TeamMatchData.ItemData> allData = new ArrayList<>();
    /**
     * Stage name of the default match in each view, used to reset firstSelectKey. formatData sets
     * these only while they are empty or from a flagged item, so otherwise they keep their value
     * across calls.
     */
    String allCurTitle = "";
    String homeCurTitle = "";
    String awayCurTitle = "";
    TeamMatchData.SummaryData summaryData;

    /**
     * Picker selection; the navigation code reads and writes only the first entry, the stage
     * index.
     */
    int[] selectIndex = {0, 0, 0};
    /**
     * Keys are the distinct stage names in order of first appearance; only the key order is read
     * here, by the arrows, the picker and the title arrow.
     */
    private LinkedHashMap<String, ArrayList<TeamMatchData.ItemData>> dataMap = new LinkedHashMap<>();
    private PickString3ListUtil pickDateUtil;
    /**
     * Stage name shown in tvTopTips; changed by the arrows, the picker, the go-to-current button
     * and manual scrolling.
     */
    private String firstSelectKey = "";

    /**
     * Button owned by TeamDetailActivity and set only when that activity hosts this fragment; it
     * is hidden while the default match is on screen, and tapping it jumps back there.
     */
    TextView goCurrent_IM;
    /**
     * One-shot flag from startFilter: the next loadData jumps straight to the default row and then
     * clears it.
     */
    boolean isFilter = false;

    /**
     * Reads the arguments, wires the stage arrows and title, builds the empty list and picks the
     * header variant for the language; the rows themselves are filled later by loadData.
     */
    @Override
    protected void afterViews() {
        isReload = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            sportId = bundle.getString("sport_id");
            teamId = bundle.getString("team_id");

        }

        // Sport "1" and mode 99 have no stage navigation, so the stage header row is hidden.
        if ("1".equals(sportId) || type == 99) {
            setHeadTitleVisiable(false);
        }

        ivPreGame.setOnClickListener(view -> {
            preGame();
        });
        ivNextGame.setOnClickListener(view -> {
            nextGame();
        });
        tvTopTips.setOnClickListener(view -> {
            showPick();
        });
        initRecyclerView();

        // Language 1 uses the stacked variant: each row turns vertical and shows the 00/001/002
        // value views, and the breakdown views and the 2-suffixed values are hidden. Other
        // languages show the 2-suffixed values. initTextViews fills both variants, so only
        // visibility differs.
        if (MyApp.language == 1) {
            tvScoreConcedeEach.setVisibility(View.GONE);
            tvWinRate0Each.setVisibility(View.GONE);
            tvWinRate1Each.setVisibility(View.GONE);
            tvBigRateEach.setVisibility(View.GONE);
            tvScoreConcedeTotal00.setVisibility(View.VISIBLE);
            tvWinRate001.setVisibility(View.VISIBLE);
            tvWinRate002.setVisibility(View.VISIBLE);
            tvBigRate00.setVisibility(View.VISIBLE);
            tvScoreConcedeTotal2.setVisibility(View.GONE);
            tvWinRate02.setVisibility(View.GONE);
            tvWinRate12.setVisibility(View.GONE);
            tvBigRate2.setVisibility(View.GONE);
            ll_tvScoreConcedeTotal.setOrientation(LinearLayout.VERTICAL);
            ll_tvWinRate0.setOrientation(LinearLayout.VERTICAL);
            ll_tvWinRate1.setOrientation(LinearLayout.VERTICAL);
            ll_tvBigRate.setOrientation(LinearLayout.VERTICAL);

        } else {
            tvScoreConcedeTotal00.setVisibility(View.GONE);
            tvWinRate001.setVisibility(View.GONE);
            tvWinRate002.setVisibility(View.GONE);
            tvBigRate00.setVisibility(View.GONE);
            tvScoreConcedeTotal2.setVisibility(View.VISIBLE);
            tvWinRate02.setVisibility(View.VISIBLE);
            tvWinRate12.setVisibility(View.VISIBLE);
            tvBigRate2.setVisibility(View.VISIBLE);

        }

        if (getActivity() instanceof TeamDetailActivity) {
            goCurrent_IM = ((TeamDetailActivity) getActivity()).goCurrent_IM;
        }
    }

    /**
     * A filterIndex other than -1, 0 or 1 gives 0.
     */
    int getCurrentDefaultPosition() {
        if (filterIndex == -1) return allDefaultPosition;
        if (filterIndex == 0) return homeDefaultPosition;
        if (filterIndex == 1) return awayDefaultPosition;
        return 0;
    }

    /**
     * Rebuilds the visible list for the current filter by formatting the filtered rows, which
     * recomputes dataMap, the default positions and firstSelectKey. It then refreshes the title,
     * swaps the rows into dataList, inserts the header slot and recounts the header figures.
     * loadType 1 keeps the scroll-change listener from moving firstSelectKey while the adapter
     * lays out again.
     */
    private void changeRound() {
        // With no data at all nothing is formatted, so dataMap and the header figures keep their
        // previous contents.
        if (CommonUtils.isListEmpty(allData)) {
            loadingLayout.showEmpty();
            return;
        }
        loadType = 1;
        ArrayList<TeamMatchData.ItemData> tempList = formatData(getHomeAwayList(allData, filterIndex));
        setTopTipString();
        dataList.clear();
        dataList.addAll(tempList);
        if (CommonUtils.ListNotNull(dataList)) {
            // The header slot shifts every row down one, so all three defaults move with it,
            // including those of the other filters.
            dataList.add(0, null);
            allDefaultPosition = allDefaultPosition + 1;
            homeDefaultPosition = homeDefaultPosition + 1;
            awayDefaultPosition = awayDefaultPosition + 1;
        }
        adapter.notifyDataSetChanged();
        initTextViews();
        // A filter can leave no rows even when allData has some, such as a team with no away
        // matches; the header figures are still recounted from the empty list first.
        if (CommonUtils.isListEmpty(tempList)) {
            loadingLayout.showEmpty();
        }

    }

    /**
     * Scrolls to the first row of firstSelectKey's stage after the arrows or the picker changed
     * it; loadType 2 mutes the scroll-change listener until scrollPosition turns it back on.
     */
    private void changeRoundAndCheckLocation() {
        loadType = 2;
        setTopTipString();
        int position = 0;
        for (int i = 0; i < dataList.size(); i++) {
            TeamMatchData.ItemData item = dataList.get(i);
            // Skips the null header slot.
            if (item == null) {
                continue;
            }
            if (item.stage_name.equals(firstSelectKey)) {
                position = i;
                break;
            }
        }
        // Index 1 is the first row after the header slot, so a target below 2 scrolls to the top
        // and keeps the header in view; a stage that is not found also ends at 0.
        if (position < 2) position = 0;
        scrollPosition(position);
    }

    /**
     * Formats the items in place and returns a new list of the same items in the same order. Blank
     * stage names become "-". needShowTitle marks the first row of each run of one stage, but only
     * for sport "2" outside mode 99. dataMap gets the stage keys, and the default positions and
     * titles come from the flagged rows. The items themselves change, so allData and dataList see
     * the same flags.
     */
    private ArrayList<TeamMatchData.ItemData> formatData(ArrayList<TeamMatchData.ItemData> dataList) {
        String curTitle = "";
        firstSelectKey = "";
        dataMap.clear();
        // Cleared here; only a flagged row sets them again.
        allDefaultPosition = 0;
        homeDefaultPosition = 0;
        awayDefaultPosition = 0;
        ArrayList<TeamMatchData.ItemData> newDataList = new ArrayList<>();
        ArrayList<TeamMatchData.ItemData> itemList = new ArrayList<>();
        String groupTitle = "";
        // Starting at -1 makes the first home (or away) match index 0 among the team's home (or
        // away) rows: home rows at list indexes 0, 2 and 5 get 0, 1 and 2, their places in the
        // home-only list.
        int homePosition = -1;
        int awayPosition = -1;
        for (int i = 0; i < dataList.size(); i++) {
            TeamMatchData.ItemData item = dataList.get(i);
            if (TextUtils.isEmpty(item.stage_name)) item.stage_name = "-";
            if ("2".equals(sportId) && type != 99) {
                String title = item.stage_name;
                if (!curTitle.equals(title)) {
                    item.needShowTitle = true;
                    curTitle = title;
                } else {
                    item.needShowTitle = false;
                }
            } else {
                item.needShowTitle = false;
            }
            // A new stage name, or the last row, puts the name into dataMap. Putting a name that
            // is already a key keeps its first place, so the key order is the order of first
            // appearance. The first row always lands here, because groupTitle starts empty and
            // stage names are never empty by now.
            if (groupTitle.equals(item.stage_name) && i != dataList.size() - 1) {
                itemList.add(item);
            } else {
                groupTitle = item.stage_name;
                dataMap.put(groupTitle, itemList);
                itemList.clear();
            }

            // Falls back to the first row's stage while no stage has been chosen.
            if (TextUtils.isEmpty(allCurTitle)) {
                allCurTitle = dataList.get(0).stage_name;
            }

            if (teamId.equals(item.home_id)) {
                homePosition++;
                if (TextUtils.isEmpty(homeCurTitle)) {
                    homeCurTitle = item.stage_name;
                }
            }

            if (teamId.equals(item.away_id)) {
                awayPosition++;
                if (TextUtils.isEmpty(awayCurTitle)) {
                    awayCurTitle = item.stage_name;
                }
            }
            // The last flagged item wins. If no item is flagged, the default positions stay 0.
            if (item.is_match_location == 1) {
                allDefaultPosition = i;
                allCurTitle = item.stage_name;
            }
            if (item.is_match_location_home == 1) {
                homeDefaultPosition = homePosition;
                homeCurTitle = item.stage_name;
            }
            if (item.is_match_location_away == 1) {
                awayDefaultPosition = awayPosition;
                awayCurTitle = item.stage_name;
            }
            newDataList.add(item);
        }
        // firstSelectKey was cleared at the top, so here it always takes the default stage of the
        // current filter.
        if (TextUtils.isEmpty(firstSelectKey)) {
            if (filterIndex == -1) {
                firstSelectKey = allCurTitle;
            } else if (filterIndex == 0) {
                firstSelectKey = homeCurTitle;
            } else if (filterIndex == 1) {
                firstSelectKey = awayCurTitle;
            }
        }
        return newDataList;
    }

    /**
     * For -1 returns the given list itself; otherwise returns a new list of the team's home (0) or
     * away (1) matches, and any other index gives an empty list.
     */
    ArrayList<TeamMatchData.ItemData> getHomeAwayList(ArrayList<TeamMatchData.ItemData> dataList, int index) {
        if (index == -1) return dataList;
        ArrayList<TeamMatchData.ItemData> sendList = new ArrayList<>();
        for (TeamMatchData.ItemData item : dataList) {
            if (index == 0) {
                if (teamId.equals(item.home_id)) {
                    sendList.add(item);
                }
            } else if (index == 1) {
                if (teamId.equals(item.away_id)) {
                    sendList.add(item);
                }
            }
        }
        return sendList;
    }

    /**
     * Click handler: restores the default stage and row for the current filter and scrolls there,
     * with loadType 2 muting the scroll-change listener until scrollPosition turns it back on.
     */
    void goCurrent_IM() {
        loadType = 2;
        int position = 0;
        if (filterIndex == -1) {
            position = allDefaultPosition;
            firstSelectKey = allCurTitle;
        } else if (filterIndex == 0) {
            position = homeDefaultPosition;
            firstSelectKey = homeCurTitle;
        } else if (filterIndex == 1) {
            position = awayDefaultPosition;
            firstSelectKey = awayCurTitle;
        }
        setTopTipString();
        scrollPosition(position);
    }

    /**
     * Moves firstSelectKey one key forward or back in dataMap's order and stores the new index in
     * selectIndex[0]. At either end, or when the key is not in dataMap, nothing changes. With keys
     * A, B, C and B selected, next gives C (index 2) and previous gives A (index 0).
     */
    private void getProOrNextKey(boolean isNext) {
        List<String> keys = new ArrayList<>(dataMap.keySet());
        for (int i = 0; i < keys.size(); i++) {
            if (firstSelectKey.equals(keys.get(i))) {
                if (isNext) {
                    if (i < keys.size() - 1) {
                        i++;
                        firstSelectKey = keys.get(i);
                        selectIndex[0] = i;
                    }
                } else {
                    if (i > 0) {
                        i--;
                        firstSelectKey = keys.get(i);
                        selectIndex[0] = i;
                    }
                }
                break;
            }
        }
    }

    /**
     * Treats the "-" placeholder like a blank, so rows without a handicap or big/small result stay
     * out of those counts.
     */
    boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || str.equals("-");
    }

    //遍历列表并且修改标头文字
    private void initTextViews() {
        // Counts only rows from index 1, skipping the header slot. Win/draw/loss, the result count
        // and odd/even use ended matches only; the goal sums use every row; the handicap and
        // big/small counts use every row with a result string.
        int win = 0;
        int equal = 0;
        int lose = 0;
        int hWin = 0;
        int hEqual = 0;
        int hLose = 0;
        int bigWin = 0;
        int bigEqual = 0;
        int bigLose = 0;
        int bigCount = 0;
        int singleWin = 0;
        int doubleLose = 0;
        int oddCount = 0;
        int results = 0;
        int hCount = 0;
        int goalTotal = 0;  //总进球
        int goal = 0; //进球
        for (int i = 1; i < dataList.size(); i++) {
            TeamMatchData.ItemData item = dataList.get(i);
            if (item != null) {
                if (MSUtils.isEnd(item.match_status)) {
                    results++;
                }
                // score[0] is added to goal and both entries to goalTotal, so the second figure
                // shown is goalTotal - goal. Arrays {2,1} and {0,3} give goal 2 and total 6, shown
                // as 2 and 4.
                int[] score = item.getScore(teamId);
                goalTotal = goalTotal + score[0] + score[1];
                goal = goal + score[0];
                if (MSUtils.isEnd(item.match_status)) {
                    // 1 counts as a win, 2 as a loss and 0 as a draw; any other value is skipped,
                    // so the three counts can add up to less than results.
                    int winResult = item.getWinResult(teamId);
                    if (winResult == 1) {
                        win++;
                    } else if (winResult == 2) {
                        lose++;
                    } else if (winResult == 0) {
                        equal++;
                    }
                }

                if (!isEmpty(item.handicap_res)) {
                    hCount++;
                    // Here 3, not 0, counts as a draw; 1 is a win and 2 a loss.
                    int result2 = MSUtils.getWinResult(item.handicap_res);
                    if (result2 == 1) {
                        hWin++;
                    } else if (result2 == 2) {
                        hLose++;
                    } else if (result2 == 3) {
                        hEqual++;
                    }
                }

                if (!isEmpty(item.big_small_res)) {
                    bigCount++;
                    int result3 = MSUtils.getWinResult(item.big_small_res);
                    if (result3 == 1) {
                        bigWin++;
                    } else if (result3 == 2) {
                        bigLose++;
                    } else if (result3 == 3) {
                        bigEqual++;
                    }
                }

                //单双：总比分奇偶
                if (MSUtils.isEnd(item.match_status)) {
                    oddCount++;
                    // An odd combined score counts as single, an even one as double; 2-1 (total 3)
                    // is single and 1-1 (total 2) is double.
                    if ((item.home_score + item.away_score) % 2 == 1) {
                        singleWin++;
                    } else {
                        doubleLose++;
                    }
                }
            }
        }

        tvScoreConcedeTotal2.setTypeface(TypefaceUtils.getDINProMediumTypeface());
        tvWinRate02.setTypeface(TypefaceUtils.getDINProMediumTypeface());
        tvWinRate12.setTypeface(TypefaceUtils.getDINProMediumTypeface());
        tvBigRate2.setTypeface(TypefaceUtils.getDINProMediumTypeface());

        // Language 0 puts the count after the label text; other languages show the count alone in
        // tvRecent and the formatted label beside it.
        if (MyApp.language == 0) {
            tvRecent.setText(UIUtils.getString(R.string.recent_1));
            tvRecentMatches.setText(results + UIUtils.getString(R.string.court));
        } else {
            tvRecent.setText(results + "");
            tvRecentMatches.setText(String.format(UIUtils.getString(R.string.nearly_matches), ""));
        }

        // Runs after layout so the measured width exists; tvRecent then takes the width of
        // tvRecentMatches and the two lines line up.
        tvRecentMatches.post(new Runnable() {
            @Override
            public void run() {
                tvRecent.getLayoutParams().width = tvRecentMatches.getMeasuredWidth();
                tvRecent.requestLayout();
            }
        });

        // Sport "1" rows are goals, win rate, handicap rate and big rate. Each rate is count * 100
        // divided by the total through ArithUtils.div with scale 0, then cast to int; 7 wins in 10
        // ended matches gives 70%.
        if ("1".equals(sportId)) {
            //进球数
            tvScoreConcedeTotal.setText(requireContext().getString(R.string.score_concede));
            tvScoreConcedeTotal2.setText(goalTotal + "");
            tvScoreConcedeTotal00.setText(goalTotal + "");
            tvScoreConcedeEach.setText(UIUtils.getString(R.string.goal_1) + goal + UIUtils.getString(R.string.lose_1) + (goalTotal - goal));

            //胜负
            int winRate = (int) ArithUtils.div(win * 100, results, 0);
            tvWinRate0.setText(requireContext().getString(R.string.win_rate_03));

            tvWinRate02.setText(winRate + "%");
            tvWinRate001.setText(winRate + "%");
            tvWinRate0Each.setText(win + UIUtils.getString(R.string.win) + equal + UIUtils.getString(R.string.draw_1) + lose + UIUtils.getString(R.string.lose));

            //让球
            int hWinRate = 0;
            // With no handicap results the rate stays 0 and the division is skipped.
            if (hCount > 0) {
                hWinRate = (int) ArithUtils.div(hWin * 100, hCount, 0);
            }

            tvWinRate1.setText(requireContext().getString(R.string.win_rate_13));
            tvWinRate12.setText(hWinRate + "%");
            tvWinRate002.setText(hWinRate + "%");
            tvWinRate1Each.setText(hWin + UIUtils.getString(R.string.win_0) + hEqual + UIUtils.getString(R.string.draw_0) + hLose + UIUtils.getString(R.string.lose_0));

            //大小
            int bigRate = 0;
            if (bigCount > 0) {
                bigRate = (int) ArithUtils.div(bigWin * 100, bigCount, 0);
            }
            tvBigRate.setText(requireContext().getString(R.string.big_rate_03));
            tvBigRate2.setText(bigRate + "%");
            tvBigRate00.setText(bigRate + "%");

            tvBigRateEach.setText(bigWin + UIUtils.getString(R.string.big) + bigEqual + UIUtils.getString(R.string.draw_0) + bigLose + UIUtils.getString(R.string.small));

        } else if ("2".equals(sportId)) {

            // Sport "2" shifts the rows up: win rate, handicap rate and big rate fill the first
            // three rows and the odd rate the fourth, each rate staying 0 when its count is 0.
            int winRate = 0;
            if (results > 0) {
                winRate = (int) ArithUtils.div(win * 100, results, 0);
            }
            tvScoreConcedeTotal.setText(requireContext().getString(R.string.win_rate_03));
            tvScoreConcedeTotal2.setText(winRate + "%");
            tvScoreConcedeTotal00.setText(winRate + "%");
            tvScoreConcedeEach.setText(win + UIUtils.getString(R.string.win) + equal + UIUtils.getString(R.string.draw_1) + lose + UIUtils.getString(R.string.lose));

            int hWinRate = 0;
            if (hCount > 0) {
                hWinRate = (int) ArithUtils.div(hWin * 100, hCount, 0);
            }
            tvWinRate0.setText(requireContext().getString(R.string.win_rate_13));
            tvWinRate02.setText(hWinRate + "%");
            tvWinRate001.setText(hWinRate + "%");
            tvWinRate0Each.setText(hWin + UIUtils.getString(R.string.win_0) + hEqual + UIUtils.getString(R.string.draw_0) + hLose + UIUtils.getString(R.string.lose_0));

            int bigRate = 0;
            if (bigCount > 0) {
                bigRate = (int) ArithUtils.div(bigWin * 100, bigCount, 0);
            }
            tvWinRate1.setText(requireContext().getString(R.string.big_rate_03));
            tvWinRate12.setText(bigRate + "%");
            tvWinRate002.setText(bigRate + "%");

            tvWinRate1Each.setText(bigWin + UIUtils.getString(R.string.big) + bigEqual + UIUtils.getString(R.string.draw_0) + bigLose + UIUtils.getString(R.string.small));

            // Share of ended matches with an odd combined score: 3 of 5 gives 60%.
            int doubleRate = 0;
            if (oddCount > 0) {
                doubleRate = (int) ArithUtils.div(singleWin * 100, oddCount, 0);
            }
            tvBigRate.setText(requireContext().getString(R.string.odd_rate_03));
            tvBigRate2.setText(doubleRate + "%");
            tvBigRate00.setText(doubleRate + "%");

            tvBigRateEach.setText(singleWin + UIUtils.getString(R.string.single_num) + doubleLose + UIUtils.getString(R.string.double_num));
        }
        // Shown after every recount, whatever the sport.
        ctBottomRound.setVisibility(View.VISIBLE);
    }

    /**
     * The scroll-change listener keeps firstSelectKey on the stage of the first visible row. It
     * acts only while loadType is 0, so scrolls started by the code do not overwrite the chosen
     * stage.
     */
    private void initRecyclerView() {
        adapter = new TeamDetailMatchSubAdapter(requireContext(), dataList, type, sportId, teamId);
        linearLayoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (loadType != 0) return;
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // The header slot has no stage, so the title stays as it is.
                if (dataList.get(firstItemPosition) == null) {
                    return;
                }
                String stageName = dataList.get(firstItemPosition).stage_name;
                if (TextUtils.isEmpty(firstSelectKey) || !firstSelectKey.equals(stageName)) {
                    firstSelectKey = stageName;
                    setTopTipString();
                }
            }
        });
    }

    /**
     * Moves the stage key first, then scrolls to that stage's first row.
     */
    private void nextGame() {
        getProOrNextKey(true);
        changeRoundAndCheckLocation();
    }

    private void preGame() {
        getProOrNextKey(false);
        changeRoundAndCheckLocation();
    }

    /**
     * Replaces any scroll listener with one that hides goCurrent_IM while the default row, give or
     * take one row, lies inside the fully visible range, and shows it otherwise. With default 10
     * and rows 3 to 9 fully visible, 3 <= 11 and 9 <= 9 hold, so it hides. Visibility is posted
     * only when it differs, so repeated callbacks post nothing.
     */
    private void setOnScrollListener() {
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int position = getCurrentDefaultPosition();
                if (firstItemPosition <= position + 1 && position - 1 <= lastItemPosition) {
                    if (goCurrent_IM.getVisibility() != View.GONE) {
                        BaseApp.post(new Runnable() {
                            @Override
                            public void run() {
                                goCurrent_IM.setVisibility(View.GONE);
                                goCurrent_IM.requestLayout();
                            }
                        });

                    }
                } else {
                    if (goCurrent_IM.getVisibility() != View.VISIBLE) {
                        BaseApp.post(new Runnable() {
                            @Override
                            public void run() {
                                goCurrent_IM.setVisibility(View.VISIBLE);
                                goCurrent_IM.requestLayout();
                            }
                        });
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int position = getCurrentDefaultPosition();
                if (firstItemPosition <= position + 1 && position - 1 <= lastItemPosition) {
                    if (goCurrent_IM.getVisibility() != View.GONE) {
                        BaseApp.post(new Runnable() {
                            @Override
                            public void run() {
                                goCurrent_IM.setVisibility(View.GONE);
                                goCurrent_IM.requestLayout();
                            }
                        });

                    }
                } else {
                    if (goCurrent_IM.getVisibility() != View.VISIBLE) {
                        BaseApp.post(new Runnable() {
                            @Override
                            public void run() {
                                goCurrent_IM.setVisibility(View.VISIBLE);
                                goCurrent_IM.requestLayout();
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Stores the sport and team and formats the raw list once into allData, which also fills
     * dataMap and the default positions for the current filterIndex. loadData builds the visible
     * list from allData. The type argument is not stored; this.type comes from the arguments
     * bundle.
     */
    public void setData(String sportId, ArrayList<TeamMatchData.ItemData> dataList, TeamMatchData.SummaryData summaryData, int type, String teamId) {
        this.sportId = sportId;
        this.teamId = teamId;
        this.summaryData = summaryData;
        allData = formatData(dataList);
        LogUtils.e("", dataMap + "");
    }

    /**
     * Takes effect on the next changeRound, which filters allData by it: -1 all, 0 home, 1 away.
     */
    public void setFilter(int filterIndex) {
        this.filterIndex = filterIndex;
    }


    /**
     * Sets the one-shot flag that loadData reads and clears.
     */
    public void startFilter(boolean b) {
        isFilter = b;
    }

    /**
     * Wires the go-to-current button, sets the header and padding for the sport, then rebuilds the
     * list. Scroll listeners are removed and the button hidden first, so the rebuild does not
     * toggle them; refreshToPosition installs the listener again after its scroll.
     */
    @Override
    protected void loadData() {
        LogUtils.e("allData " + allData);
        if (getActivity() instanceof TeamDetailActivity) {
            goCurrent_IM.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goCurrent_IM();
                }
            });
        }

        if ("1".equals(sportId) || type == 99) {
            loadingLayout.showContent();
            recyclerView.setPadding(UIUtils.dip2px(0), 0, UIUtils.dip2px(0), UIUtils.dip2px(10));
        } else if ("2".equals(sportId)) {
            loadingLayout.showContent();
            // Sport "2" shows the stage header only when there is data.
            if (allData.size() > 0) {
                setHeadTitleVisiable(true);
            } else {
                setHeadTitleVisiable(false);
            }
        }
        recyclerView.clearOnScrollListeners();
        goCurrent_IM.setVisibility(View.GONE);
        changeRound();
        // After a filter change, jumps to the default row at once; refreshToPosition still scrolls
        // again after the next layout.
        if (isFilter) {
            final LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            lm.scrollToPositionWithOffset(getCurrentDefaultPosition(), 0);
            isFilter = false;
        }
        refreshToPosition(getCurrentDefaultPosition());
    }


    /**
     * Sets the stage title and arrows for sports other than "1" outside mode 99. The dropdown
     * arrow is removed only when there is exactly one stage. The previous and next arrows turn
     * invisible, keeping their space, when the shown stage is the first or the last key.
     */
    void setTopTipString() {
        if (!"1".equals(sportId) && type != 99) {
            StringBuilder str = new StringBuilder();
            if (!TextUtils.isEmpty(firstSelectKey)) {
                str.append(firstSelectKey);
            }
            tvTopTips.setText(str.toString());

            List<String> keys = new ArrayList<>(dataMap.keySet());
            if (keys.size() == 1) {
                tvTopTips.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable navigationSelectIcon = UIUtils.getDrawable(R.drawable.ic_data_arrow_down_grey);
                navigationSelectIcon.setBounds(0, 0, navigationSelectIcon.getMinimumWidth(), navigationSelectIcon.getMinimumHeight());
                tvTopTips.setCompoundDrawables(null, null, navigationSelectIcon, null);
            }

            if (!CommonUtils.isListEmpty(keys)) {
                if (keys.get(0).equals(firstSelectKey)) {
                    ivPreGame.setVisibility(View.INVISIBLE);
                } else {
                    ivPreGame.setVisibility(View.VISIBLE);
                }
                if (keys.get(keys.size() - 1).equals(firstSelectKey)) {
                    ivNextGame.setVisibility(View.INVISIBLE);
                } else {
                    ivNextGame.setVisibility(View.VISIBLE);
                }
            }

        }
    }


    /**
     * Opens a one-column picker over the stage names, preselecting the shown stage, or the first
     * one if the shown stage is not a key. Does nothing with no stages or only one. On a choice
     * the picker closes and the list scrolls to that stage's first row; a null or empty result
     * changes nothing.
     */
    private void showPick() {
        if (dataMap.isEmpty()) {
            LogUtils.e(UIUtils.getString(R.string.dont_get_grouping_info));
            return;
        }

        List<String> keys = new ArrayList<>(dataMap.keySet());
        if (keys.size() == 1) return;
        ArrayList splitPositionList = new ArrayList(dataMap.keySet());
        int currentSelectPosition = splitPositionList.indexOf(firstSelectKey);
        if (currentSelectPosition < 0) currentSelectPosition = 0;
        selectIndex = new int[]{currentSelectPosition, 0, 0};
        pickDateUtil = new PickString3ListUtil((RRActivity) getActivity(), keys, null, null, selectIndex, doubles -> {
            pickDateUtil.close();
            if (doubles == null || doubles.length == 0) {
                return;
            }
            selectIndex = doubles;
            firstSelectKey = keys.get(selectIndex[0]);
            changeRoundAndCheckLocation();
        });
        pickDateUtil.showPick();
    }


    //重新获取数据会执行  切轮次、主客队选项
    void refreshToPosition(int position) {
        // Clamps the position into the list. It then waits for the list's next layout and removes
        // that one-shot listener. 300 ms later it scrolls there, sets loadType back to 0 and
        // installs the scroll listener again. This lets the layout after changeRound finish before
        // the scroll, so the listeners see only user scrolls afterwards. The title is refreshed at
        // once.
        if (position < 0) position = 0;
        if (position >= dataList.size()) position = dataList.size() - 1;
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int offset = llHead.getVisibility() == View.VISIBLE && position != 0 ? UIUtils.dip2px(0) : 0;
        int tempPosition = position;
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                recyclerView.removeOnLayoutChangeListener(this);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(tempPosition, offset);
                        loadType = 0;//开始 执行监听  防止程序导致滑动触发监听
                        setOnScrollListener();
                    }
                }, 300);
            }
        });
        setTopTipString();
    }

    /**
     * Clamps the position and posts the scroll to the list. 10 ms after the scroll it sets
     * loadType to 0 and installs the scroll listener again, so this scroll does not move
     * firstSelectKey. Callers set loadType to a non-zero value before calling.
     */
    public void scrollPosition(int position) {
        if (position < 0) position = 0;
        if (position >= dataList.size()) position = dataList.size() - 1;
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int offset = llHead.getVisibility() == View.VISIBLE && position != 0 ? UIUtils.dip2px(0) : 0;
        int tempPosition = position;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mLayoutManager != null) mLayoutManager.scrollToPositionWithOffset(tempPosition, offset);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadType = 0;//开始 执行监听  防止程序导致滑动触发监听
                        setOnScrollListener();
                    }
                }, 10);
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_sub_match;
    }


    //延迟滚动
    public void scrollPositionDelay(final int position, int delay) {
        // Calls scrollPosition after delay milliseconds; isIntialized is cleared at once, not when
        // the scroll runs.
        BaseApp.postDelayed(() -> {
            scrollPosition(position);
        }, delay);
        isIntialized = false;
    }

    /**
     * Only llHead's visibility depends on the argument; the adapter's top-divider flag and the
     * bottom padding are set the same way in both branches. The adapter is still null when
     * afterViews calls this before initRecyclerView, so those calls skip it.
     */
    void setHeadTitleVisiable(boolean visiable) {
        if (visiable) {
            llHead.setVisibility(View.VISIBLE);
            if (adapter != null) adapter.hasTopDivider = false;
            recyclerView.setPadding(UIUtils.dip2px(0), 0, UIUtils.dip2px(0), UIUtils.dip2px(10));
        } else {
            llHead.setVisibility(View.GONE);
            if (adapter != null) adapter.hasTopDivider = false;
            recyclerView.setPadding(UIUtils.dip2px(0), 0, UIUtils.dip2px(0), UIUtils.dip2px(10));
        }

    }

}
