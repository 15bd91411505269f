/*
 * Shows a team's statistics as a set of collapsible panels, each a RecyclerView fed from one tab
 * of a TeamDataTab list. setData stores the tab list and sport id and pushes new item lists into
 * any adapters that already exist. refresh rebuilds everything from the stored list: it makes
 * panels visible, creates adapters and fills the derived lists data_Shengfen, data_shijian and
 * data_banquan. The click handlers then switch which of those stored tabs the period and
 * difference panels show. refresh reads sportId for each tab, so setData must run before a refresh
 * over a non-empty list.
 */
package live.renren.top.app.data;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.adapter.TeamDataSubBanquanAdapter;
import live.renren.top.app.adapter.TeamDataSubDanshuangAdapter;
import live.renren.top.app.adapter.TeamDataSubDaxiaoAdapter;
import live.renren.top.app.adapter.TeamDataSubJiaoqiuAdapter;
import live.renren.top.app.adapter.TeamDataSubJifenAdapter;
import live.renren.top.app.adapter.TeamDataSubJinqiuAdapter;
import live.renren.top.app.adapter.TeamDataSubRangQiuAdapter;
import live.renren.top.app.adapter.TeamDataSubShengfenAdapter;
import live.renren.top.app.adapter.TeamDataSubShijianAdapter;
import live.renren.top.app.adapter.TeamDataSubZongfenAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.bean.TeamDataNewBean;
import live.renren.top.kit.utils.CommonUtils;

public class TeamDataSubFragment extends PageBaseFragment {

    @BindView(R.id.tv_shijian_chang)
    TextView tvChang;
    @BindView(R.id.tv_shijian_ge)
    TextView tvGe;
    @BindView(R.id.tv_shenfen_shen)
    TextView tvSheng;
    @BindView(R.id.tv_shenfen_fu)
    TextView tvFu;

    @BindView(R.id.tvPointRanking)
    TextView tvJifenTitle;
    @BindView(R.id.tvLetTheBallIndex)
    TextView tvRangTitle;

    /**
     * Set to true by checkSheng and to false by checkFu, which show index 0 and index 1 of
     * data_Shengfen respectively.
     */
    boolean currentShengfu=true;
    /**
     * Picks the even (true) or odd (false) index within each pair of period tabs in
     * showShijianData. Either period button flips it.
     */
    boolean currentChangge=true;

    @BindView(R.id.cl_daxiao)
    View clDaxiao;
    @BindView(R.id.cl_rangqiu)
    View clRangqiu;
    @BindView(R.id.cl_jinqiu)
    ConstraintLayout clJinqiu;
    @BindView(R.id.cl_zongfen)
    View clZongfen;
    @BindView(R.id.cl_danshuang)
    View clDanshuang;
    @BindView(R.id.cl_jiaoqiu)
    ConstraintLayout clJiaoqiu;
    @BindView(R.id.cl_shengfen)
    ConstraintLayout clShenfen;
    @BindView(R.id.cl_shijian)
    ConstraintLayout clShijian;
    @BindView(R.id.cl_ban_quan)
    ConstraintLayout clBanquan;
    @BindView(R.id.cl_jifen)
    ConstraintLayout clJifen;

    @BindView(R.id.cbAway)
    CheckBox tvAway;
    @BindView(R.id.cbHome)
    CheckBox tvHome;
    /**
     * checkHome and setCheckAway each clear the other flag when turning theirs on, so these two
     * clicks never leave both set.
     */
    boolean check_home=false;//主场
    boolean check_away=false;//客场

    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView_rangqiu;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView_daxiao;
    @BindView(R.id.recyclerView5)
    RecyclerView recyclerView_jinqiu;
    @BindView(R.id.recyclerView6)
    RecyclerView recyclerView_danshuang;
    @BindView(R.id.recyclerView7)
    RecyclerView recyclerView_jiaoqiu;
    @BindView(R.id.recyclerView8)
    RecyclerView recyclerView_shijian;
    @BindView(R.id.recyclerView9)
    RecyclerView recyclerView_banquan;
    @BindView(R.id.recyclerView10)
    RecyclerView recyclerView_zongfen;
    @BindView(R.id.recyclerView11)
    RecyclerView recyclerView_shengfen;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView_jifen;

    @BindView(R.id.tv_banquan_2)
    TextView tvBanquan_zhu;
    @BindView(R.id.tv_banquan_3)
    TextView tvBanquan_ke;
    @BindView(R.id.tv_banquan_4)
    TextView tvBanquan_zong;

    @BindView(R.id.tvLose_11_2)
    TextView tvShengfen_ke;
    @BindView(R.id.tvWin_11_2)
    TextView tvShengfen_zhu;
    @BindView(R.id.tvWinRate_11_2)
    TextView tvShengfen_zong;

    @BindView(R.id.tvWinRate_3_2)
    TextView tvWinRate_3_2;

    TeamDataSubRangQiuAdapter adapter_rangqiu;
    TeamDataSubDaxiaoAdapter adapter_daxiao;
    TeamDataSubJinqiuAdapter adapter_jinqiu;
    TeamDataSubDanshuangAdapter adapter_danshuang;
    TeamDataSubJiaoqiuAdapter adapter_jiaoqiu;
    TeamDataSubShijianAdapter adapter_shijian;
    TeamDataSubBanquanAdapter adapter_banquan;
    TeamDataSubZongfenAdapter adapter_zongfen;
    TeamDataSubShengfenAdapter adapter_shengfen;
    TeamDataSubJifenAdapter adapter_jifen;

    String sportId;

    /**
     * The tab list last passed to setData; refresh walks it and matches each tab's key string to a
     * panel.
     */
    List<TeamDataNewBean.TeamDataTab> data=new ArrayList<>();
    /**
     * Tabs whose key contains "diff", in input order. Index 0 is shown by default and index 1 by
     * checkFu.
     */
    List<TeamDataNewBean.TeamDataTab> data_Shengfen=new ArrayList<>();
    /**
     * Tabs whose key contains "win_lose_period", in input order. showShijianData expects up to six
     * of them and picks one by filter and period state.
     */
    List<TeamDataNewBean.TeamDataTab> data_shijian=new ArrayList<>();
    /**
     * Items of the "half_total" tab, kept so refresh can sum their home, away and total columns.
     */
    List<TeamDataNewBean.TeamDataItem> data_banquan=new ArrayList<>();
    List<TeamDataNewBean.TeamDataTab> data_jifen=new ArrayList<>();

    @Override
    protected void afterViews() {
        isReload=true;
        initRecyclerView();

        // Only for language code 1, the weight on tvWinRate_3_2's existing layout params becomes
        // 53. The cast assumes its parent is a LinearLayout.
        if(MyApp.language==1){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) tvWinRate_3_2.getLayoutParams();
            layoutParams.weight=53.0f;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.fragment_team_detail_data_sub;
    }

    /**
     * One handler for all toggle controls. The CheckBoxes' own checked state is overwritten from
     * the flags in checkHome and setCheckAway.
     */
    @OnClick({R.id.cbHome,R.id.cbAway,R.id.tv_shijian_chang,R.id.tv_shijian_ge,R.id.tv_shenfen_shen,R.id.tv_shenfen_fu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cbHome:
                checkHome();
                break;
            case R.id.cbAway:
                setCheckAway();
                break;
            // Both period buttons flip the same flag, so tapping the already highlighted button
            // also switches the selection.
            case R.id.tv_shijian_chang:
            case R.id.tv_shijian_ge:
                checkChangge();
                break;
            case R.id.tv_shenfen_shen:
                checkSheng();
                break;
            case R.id.tv_shenfen_fu:
                checkFu();
                break;
        }
    }

    private void checkChangge(){
        // XOR with true inverts the flag. Each branch restyles the two buttons as
        // selected/unselected and then reloads the period list for the new state.
        currentChangge^=true;
        if(currentChangge){
            tvChang.setBackgroundResource(R.drawable.shape_corner5_primary);
            tvGe.setBackground(null);
            tvChang.setTextColor(BaseApp.getMyColor(R.color.color_fff));
            tvGe.setTextColor(BaseApp.getMyColor(R.color.color_txt_1));
            showShijianData();
        }else{
            tvChang.setBackground(null);
            tvGe.setBackgroundResource(R.drawable.shape_corner5_primary);
            tvChang.setTextColor(BaseApp.getMyColor(R.color.color_txt_1));
            tvGe.setTextColor(BaseApp.getMyColor(R.color.color_fff));
            showShijianData();
        }
    }

    private void checkHome(){
        // Flips the home filter and clears away if it was on, then refreshes the period list from
        // the new flag combination.
        check_home^=true;
        if(check_away){
            check_away=false;
            tvAway.setChecked(check_away);
        }
        tvHome.setChecked(check_home);
        showShijianData();
    }

    private void setCheckAway(){
        check_away^=true;
        if(check_home){
            check_home=false;
            tvHome.setChecked(check_home);
        }

        tvAway.setChecked(check_away);
        showShijianData();
    }

    private void checkSheng(){
        currentShengfu=true;
        // If refresh has not yet created adapter_shengfen, or found no "diff" tab, the resulting
        // exception is swallowed after the button styles have already changed.
        try {
            tvSheng.setBackgroundResource(R.drawable.shape_corner5_primary);
            tvFu.setBackground(null);
            tvSheng.setTextColor(BaseApp.getMyColor(R.color.color_fff));
            tvFu.setTextColor(BaseApp.getMyColor(R.color.color_txt_1));
            adapter_shengfen.changeDataUi(data_Shengfen.get(0).list);
            setShengfenTitle(0);
        }catch (Exception e){

        }

    }

    private void checkFu(){
        currentShengfu=false;
        try {
            // Reading index 1 first throws when there are fewer than two "diff" tabs, so the
            // buttons keep their old styling. currentShengfu is already false by then.
            data_Shengfen.get(1);
            tvSheng.setBackground(null);
            tvFu.setBackgroundResource(R.drawable.shape_corner5_primary);
            tvSheng.setTextColor(BaseApp.getMyColor(R.color.color_txt_1));
            tvFu.setTextColor(BaseApp.getMyColor(R.color.color_fff));
            adapter_shengfen.changeDataUi(data_Shengfen.get(1).list);
            setShengfenTitle(1);
        }catch (Exception e){

        }
    }

    /**
     * Rebuilds all panels from data. Panels are only ever made VISIBLE here, so one shown by an
     * earlier refresh stays visible even if its tab is gone.
     */
    @Override
    public void refresh(boolean isRefresh) {
        super.refresh(isRefresh);
        // Derived lists are cleared first. Without this, repeated refreshes would append duplicate
        // tabs, and the half_total sums would grow each time.
        data_banquan.clear();
        data_Shengfen.clear();
        data_shijian.clear();
        data_jifen.clear();
        if(CommonUtils.ListNotNull(data)){
            for (TeamDataNewBean.TeamDataTab tab:data){

                if(tab.tab.equals("ranking")){
                    // Sport id "2" uses a different ranking title. Every other id gets the
                    // score-ranking title.
                    if(sportId.equals("2")){
                        tvJifenTitle.setText(BaseApp.getMyString(R.string.ranking));
                    }else{
                        tvJifenTitle.setText(BaseApp.getMyString(R.string.score_ranking));
                    }
                    clJifen.setVisibility(View.VISIBLE);
                    adapter_jifen=new TeamDataSubJifenAdapter(getContext(),tab.list,sportId);
                    recyclerView_jifen.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView_jifen.setAdapter(adapter_jifen);
                }

                // "handicap" and "big_small" are handled per sport. For "1", big_small goes to the
                // daxiao panel; for "2" (below), it goes to the zongfen panel with a different
                // handicap title. Any other id shows neither panel.
                if(sportId.equals("1")){
                    if(tab.tab.equals("handicap")){
                        clRangqiu.setVisibility(View.VISIBLE);
                        tvRangTitle.setText(BaseApp.getMyString(R.string.letTheBallIndex));
                        adapter_rangqiu=new TeamDataSubRangQiuAdapter(getContext(),tab.list,null);
                        recyclerView_rangqiu.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView_rangqiu.setAdapter(adapter_rangqiu);
                    }
                    if(tab.tab.equals("big_small")){
                        clDaxiao.setVisibility(View.VISIBLE);
                        adapter_daxiao=new TeamDataSubDaxiaoAdapter(getContext(),tab.list,null);
                        recyclerView_daxiao.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView_daxiao.setAdapter(adapter_daxiao);
                    }
                }
                if(tab.tab.equals("goal_num")){
                    clJinqiu.setVisibility(View.VISIBLE);
                    adapter_jinqiu=new TeamDataSubJinqiuAdapter(getContext(),tab.list,null);
                    recyclerView_jinqiu.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView_jinqiu.setAdapter(adapter_jinqiu);
                }
                if(tab.tab.equals("odd_even")){
                    clDanshuang.setVisibility(View.VISIBLE);
                    adapter_danshuang=new TeamDataSubDanshuangAdapter(getContext(),tab.list,null);
                    recyclerView_danshuang.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView_danshuang.setAdapter(adapter_danshuang);
                }
                if(tab.tab.equals("corner_kick")){
                    clJiaoqiu.setVisibility(View.VISIBLE);
                    adapter_jiaoqiu=new TeamDataSubJiaoqiuAdapter(getContext(),tab.list,null);
                    recyclerView_jiaoqiu.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView_jiaoqiu.setAdapter(adapter_jiaoqiu);
                }
                // Matched with contains rather than equals, so every period variant tab is
                // collected, in order, for showShijianData to index into.
                if(tab.tab.contains("win_lose_period")){
                    clShijian.setVisibility(View.VISIBLE);
                    data_shijian.add(tab);
                }
                if(tab.tab.equals("half_total")){
                    clBanquan.setVisibility(View.VISIBLE);
                    adapter_banquan=new TeamDataSubBanquanAdapter(getContext(),tab.list,null);
                    recyclerView_banquan.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView_banquan.setAdapter(adapter_banquan);
                    // Kept separately so the totals below can be computed after the loop ends.
                    data_banquan.addAll(tab.list);
                }

                if(sportId.equals("2")){
                    if(tab.tab.equals("handicap")){
                        clRangqiu.setVisibility(View.VISIBLE);
                        tvRangTitle.setText(BaseApp.getMyString(R.string.letTheBallIndex3));
                        adapter_rangqiu=new TeamDataSubRangQiuAdapter(getContext(),tab.list,null);
                        recyclerView_rangqiu.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView_rangqiu.setAdapter(adapter_rangqiu);
                    }
                    if(tab.tab.equals("big_small")){
                        clZongfen.setVisibility(View.VISIBLE);
                        adapter_zongfen=new TeamDataSubZongfenAdapter(getContext(),tab.list,null);
                        recyclerView_zongfen.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView_zongfen.setAdapter(adapter_zongfen);
                    }
                }

                // Every tab whose key contains "diff" is collected. The adapter is built once
                // after the loop, from the first of them.
                if(tab.tab.contains("diff")){
                    clShenfen.setVisibility(View.VISIBLE);
                    data_Shengfen.add(tab);
                }

            }

            // With no "diff" tab, adapter_shengfen keeps whatever a previous refresh assigned, or
            // stays null.
            if(!CommonUtils.isListEmpty(data_Shengfen)){
                adapter_shengfen=new TeamDataSubShengfenAdapter(getContext(),data_Shengfen.get(0).list,null);
                recyclerView_shengfen.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView_shengfen.setAdapter(adapter_shengfen);
            }

            // The period adapter starts on index 0, the same tab showShijianData picks when no
            // filter is set and currentChangge is true. The flags themselves are not reset here.
            if(!CommonUtils.isListEmpty(data_shijian)){
                adapter_shijian=new TeamDataSubShijianAdapter(getContext(),data_shijian.get(0).list,null);
                recyclerView_shijian.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView_shijian.setAdapter(adapter_shijian);
            }

            // Sums each column over the half_total items. For example, items with home "1" and "2"
            // give home 3. A non-numeric string makes parseInt throw, which aborts the rest of
            // refresh.
            int home=0;
            int away=0;
            int total=0;
            if(!CommonUtils.isListEmpty(data_banquan)) {

                for (TeamDataNewBean.TeamDataItem item : data_banquan) {
                    home += Integer.parseInt(item.home);
                    away += Integer.parseInt(item.away);
                    total += Integer.parseInt(item.total);
                }
            }

            // These labels are written even without a half_total tab, showing 0 for each column.
            tvBanquan_zhu.setText(String.format(BaseApp.getMyString(R.string.home_scores),home));
            tvBanquan_ke.setText(String.format(BaseApp.getMyString(R.string.away_scores),away));
            tvBanquan_zong.setText(String.format(BaseApp.getMyString(R.string.total_scores),total));

            // Resets the difference totals to the first tab, matching the adapter built above. The
            // selected sheng/fu button styling is not reset.
            setShengfenTitle(0);
        }

    }

    /**
     * 胜负title
     */
    public void setShengfenTitle(int i){
        // Sums home, away and total over data_Shengfen.get(i). Callers pass 0 or 1. An empty list
        // writes zeros, and an index past the end throws, which checkFu catches.
        int home=0;
        int away=0;
        int total=0;

        if(!CommonUtils.isListEmpty(data_Shengfen)){
            for (TeamDataNewBean.TeamDataItem item:data_Shengfen.get(i).list){
                home+=Integer.parseInt(item.home);
                away+=Integer.parseInt(item.away);
                total+=Integer.parseInt(item.total);
            }
        }

        tvShengfen_zhu.setText(String.format(BaseApp.getMyString(R.string.home_scores),home));
        tvShengfen_ke.setText(String.format(BaseApp.getMyString(R.string.away_scores),away));
        tvShengfen_zong.setText(String.format(BaseApp.getMyString(R.string.total_scores),total));
    }

    /**
     * Keeps the caller's list reference and only updates adapters that already exist (those still
     * null are skipped). It creates no adapters, changes no visibility and leaves the derived
     * lists alone, so refresh is what makes new tabs appear.
     */
    public void setData(List<TeamDataNewBean.TeamDataTab> data,String sportId){
        this.sportId=sportId;
        this.data=data;
        // The same key matching as in refresh, minus the "diff" and "win_lose_period" tabs, whose
        // adapters are only switched by the toggle handlers.
        for (TeamDataNewBean.TeamDataTab tab:data){

            if(tab.tab.equals("ranking")){
                if(adapter_jifen!=null)
                    adapter_jifen.setDataList(tab.list);
            }

            if(sportId.equals("1")) {
                if (tab.tab.equals("handicap")) {
                    if(adapter_rangqiu!=null)
                        adapter_rangqiu.changeDataUi(tab.list);
                }
                if (tab.tab.equals("big_small")) {
                    if(adapter_daxiao!=null)
                        adapter_daxiao.changeDataUi(tab.list);
                }
            }

            if(tab.tab.equals("goal_num")){
                if(adapter_jinqiu!=null)
                    adapter_jinqiu.changeDataUi(tab.list);
            }
            if(tab.tab.equals("odd_even")){
                if(adapter_danshuang!=null)
                    adapter_danshuang.changeDataUi(tab.list);
            }
            if(tab.tab.equals("corner_kick")){
                if(adapter_jiaoqiu!=null)
                    adapter_jiaoqiu.changeDataUi(tab.list);
            }
            if(tab.tab.equals("half_total")){
                if(adapter_banquan!=null)
                    adapter_banquan.changeDataUi(tab.list);
            }

            if(sportId.equals("2")) {
                if (tab.tab.equals("handicap")) {
                    if(adapter_rangqiu!=null)
                        adapter_rangqiu.changeDataUi(tab.list);
                }
                if (tab.tab.equals("big_small")) {
                    if(adapter_zongfen!=null)
                        adapter_zongfen.changeDataUi(tab.list);
                }
            }
        }
    }

        /**
         * Nested scrolling is turned off on every list so the surrounding scroll container scrolls
         * them together instead of each list scrolling on its own.
         */
        private void initRecyclerView(){
            recyclerView_jifen.setNestedScrollingEnabled(false);
            recyclerView_rangqiu.setNestedScrollingEnabled(false);
            recyclerView_shengfen.setNestedScrollingEnabled(false);
            recyclerView_zongfen.setNestedScrollingEnabled(false);
            recyclerView_banquan.setNestedScrollingEnabled(false);
            recyclerView_jiaoqiu.setNestedScrollingEnabled(false);
            recyclerView_danshuang.setNestedScrollingEnabled(false);
            recyclerView_daxiao.setNestedScrollingEnabled(false);
            recyclerView_shijian.setNestedScrollingEnabled(false);
            recyclerView_jinqiu.setNestedScrollingEnabled(false);
        }

        /**
         * Index is 2 × filter + (currentChangge ? 0 : 1), where filter is 0 for none, 1 for home
         * and 2 for away. For example, home checked with currentChangge false gives get(3). With
         * both flags set, it uses the same indexes as no filter.
         */
        private void showShijianData() {
        try {
            if(check_home&&check_away){
                if(currentChangge){
                    adapter_shijian.changeDataUi(data_shijian.get(0).list);
                }else{
                    adapter_shijian.changeDataUi(data_shijian.get(1).list);
                }
            }else if(check_home){
                if(currentChangge){
                    adapter_shijian.changeDataUi(data_shijian.get(2).list);
                }else{
                    adapter_shijian.changeDataUi(data_shijian.get(3).list);
                }
            }else if(check_away){
                if(currentChangge){
                    adapter_shijian.changeDataUi(data_shijian.get(4).list);
                }else{
                    adapter_shijian.changeDataUi(data_shijian.get(5).list);
                }
            }else{
                if(currentChangge){
                    adapter_shijian.changeDataUi(data_shijian.get(0).list);
                }else{
                    adapter_shijian.changeDataUi(data_shijian.get(1).list);
                }
            }
        }catch (Exception e){
            // A missing tab index or a null adapter_shijian ends up here and shows a toast instead
            // of changing the list.
            ToastUtils.s(getContext(),"数据错误");
        }
        }


}
