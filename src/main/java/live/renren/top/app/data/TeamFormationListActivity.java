/*
 * Shows a team's lineup as one flat list: a coach row first when present, then the players of each
 * lineup group in order, with the first player of every group marked as a section start. refresh
 * sends sport_id and team_id to the lineup endpoint. onUiSuccess stores the parsed TeamLineupData,
 * setData flattens it into list, and TeamFormationAdapter draws each row according to its type: 2
 * for the coach, 1 for the first player of a group, anything else for a plain player. onResume and
 * pull-to-refresh both call refresh(true), and load-more stays disabled. Tapping a row opens the
 * player detail screen with a flag that tells a coach from a player.
 */
package live.renren.top.app.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.TeamInfoData;
import live.renren.top.kit.bean.TeamLineupData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.MoneyUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;

public class TeamFormationListActivity extends RRActivity implements View.OnClickListener{

    String sportId ;
    String teamId ;

    TeamLineupData response ;
    private List<TeamLineupData.ItemData> list = new ArrayList<>();
    private TeamFormationAdapter adapter;
    private int pageIndex =0;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;

    @Override
    public int getViewId() {
        return R.layout.activity_comm_list;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * finishLoadMoreWithNoMoreData runs on every call, and a refresh then resets that flag. Only a
     * non-refresh call leaves the no-more-data state in place.
     */
    private void loadDone(boolean isRefresh){
        RefreshLayout refreshLayout = this.refreshLayout;
        if(refreshLayout!=null){
            openRefresh(refreshLayout, loadingLayout);
            refreshLayout.setEnableLoadMore(false); // 默认关闭加载更多
            refreshLayout.finishLoadMoreWithNoMoreData();
            if(isRefresh){
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Only a refresh rebuilds list; any other call ignores response and just notifies the adapter.
     * A response with no manager and an empty or null list shows the empty page and returns before
     * the adapter is notified.
     */
    private void setData(boolean isRefresh, TeamLineupData response){
        if(isRefresh){
            list.clear();
            if(response.manager==null&&!CommonUtils.ListNotNull(response.list)){
                loadingLayout.showEmpty();
                return;
            }else {
                loadingLayout.showContent();
                // This local list shadows the field, so this.list below is the flat row list. A
                // null response.list is read as empty, so a response with only a coach still shows
                // its coach row.
                List<TeamLineupData.LineupData> list = response.list==null?new ArrayList<>():response.list;
                if(response.manager!=null){
                    // The manager is turned into an ItemData with type 2 so the adapter draws it
                    // with the coach header. Its age and country_name feed the info line like a
                    // player's.
                    TeamLineupData.ItemData manager = new TeamLineupData.ItemData();
                    manager.type = 2;
                    manager.player_id = response.manager.manager_id;
                    manager.logo = response.manager.logo;
                    manager.name = response.manager.name_zh;
                    manager.age = response.manager.age;
                    manager.country_name = response.manager.country_name;
                    this.list.add(manager);
                }
                for (TeamLineupData.LineupData lineupData : list){
                    ArrayList<TeamLineupData.ItemData> itemDatas = lineupData.list;
                    for(int i=0;i<itemDatas.size();i++){
                        TeamLineupData.ItemData itemData = itemDatas.get(i);
                        // Example: groups [A, B] and [C] give the rows A (type 1), B, C (type 1)
                        // after any coach row. Only the type 1 rows show a position header.
                        if(i==0){
                            itemData.type = 1;
                        }
                        this.list.add(itemData);
                    }

                }

            }
        }
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterViews() {
         sportId = getStringParam("sport_id");
         teamId = getStringParam("team_id");
         commTitle.init(UIUtils.getString(R.string.formation));

        adapter = new TeamFormationAdapter(getContext(),list,R.layout.item_team_formation_player_view_layout);
        adapter.setData(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        //设置为竖轴
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        recyclerView.setAdapter(adapter);


        loadingLayout.setRetryListener(v -> {
            loadingLayout.showLoading();
            refresh(true);
        });
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            refresh(true);
        });

        refreshLayout.setEnableLoadMore(false); // 默认关闭加载更多

    }

    @Override
    public void onResume() {
        super.onResume();
        refresh(true);
    }

    @Override
    public void refresh(boolean isRefresh) {
        // As in the basketball screen, the full-page loading state is skipped while the refresh
        // widget is already refreshing or loading.
        if(refreshLayout.getState() != RefreshState.Refreshing && refreshLayout.getState() != RefreshState.Loading){
            loadingLayout.showLoading();
        }
        Map<String,String> map = new HashMap<>();
        map.put("sport_id",sportId);
        map.put("team_id",teamId);
        AppService.Instance().commonGetRequest(
                AppService.URL_TEAM_LINEUP_DETAILS,
                map,
                new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int code, String msg) {
                        loadDone(isRefresh);
                        // With no rows loaded the error page is shown, and its retry calls
                        // refresh(true). Otherwise the shown lineup stays and the message is
                        // toasted.
                        if (!CommonUtils.ListNotNull(list)) {
                            loadingLayout.showError();
                        } else {
                            toast(msg);
                        }


                    }

                    @Override
                    public void onUiSuccess(Object result) {
                        // Kept in a field; in the code shown, only setData reads it.
                        response = HandlerJsonUtils.handlerJson(result.toString(), TeamLineupData.class);

                        setData(isRefresh,response);
                        loadDone(isRefresh);
                    }
                });
    }



    /**
     * Renders one row per ItemData from item_team_formation_player_view_layout. The row's type
     * decides its section header, its shirt icon and whether the number and value fields are
     * filled.
     */
    public class TeamFormationAdapter extends SimpleAdapter3<TeamLineupData.ItemData> {

        public TeamFormationAdapter(Context context, List<TeamLineupData.ItemData> mData, int itemLayoutId) {
            super(context, mData, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, TeamLineupData.ItemData item, int position) {
            LinearLayout titleLayout = holder.getView(R.id.title_LL);
            TextView title = holder.getView(R.id.title_TV);
            // A type 2 row gets a header titled with the coach string and hides title2_TV and
            // title3_TV. A type 1 row gets a header titled by TeamInfoData.genPos2 with "1" and
            // the item's position, and shows both extra titles.
            if(item.type==2||item.type==1){
                titleLayout.setVisibility(View.VISIBLE);
                if(item.type==2){
                    title.setText(UIUtils.getString(R.string.coach));
                    holder.setVisible(R.id.title2_TV,false);
                    holder.setVisible(R.id.title3_TV,false);
                }else {
                    title.setText(TeamInfoData.genPos2("1",item.position));
                    holder.setVisible(R.id.title2_TV,true);
                    holder.setVisible(R.id.title3_TV,true);
                }
            }else {
                titleLayout.setVisibility(View.GONE);
            }
            // Coach rows use the coach uniform icon and blank out the number and value, so
            // recycled holders don't keep a player's text.
            if(item.type==2){
                holder.setImageDrawable(R.id.playerNum_IM, UIUtils.getDrawable(R.drawable.icon_uniform_coach));
                holder.setText(R.id.num_TV,"");
                holder.setText(R.id.value_TV,"");
            }else {
                holder.setImageDrawable(R.id.playerNum_IM, UIUtils.getDrawable(R.drawable.ic_data_uniform_num));
                holder.setText(R.id.num_TV, item.shirt_number);
                String playerValue = MoneyUtils.getPlayerValue( Long.valueOf(item.market_value),"-");
                holder.setText(R.id.value_TV,playerValue);
            }

            holder.setOnClickListener(R.id.contentView_LL, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets type "1" for a coach and "0" for a player, with
                    // sport_id always sent as "1".
                    int type=0;
                    if(item.type==2){
                        //教练
                        type=1;
                    }
                    anInterface.startClass(R.string.PlayerDetailActivity, IntentUtils.getHashObj(new String[]{"player_id", item.player_id,"sport_id","1","type",type+""}));
                }
            });


            ImageView logo = holder.getView(R.id.portrait_IM);
            GlideUtil.loadCircleImage(item.logo, logo, R.drawable.ic_common_default_player_header);
            holder.setText(R.id.name_TV, TextUtils.isEmpty(item.name) ? "-" : item.name);
            // Builds the info line from age, the chief coach label and country, each joined by "/"
            // only if something is already there, so there is never a leading separator. Example:
            // a coach with age "45" and a country gives age+years_old, then "/" and chief_coach,
            // then "/" and the country name. An empty or "0" age is left out.
            StringBuilder info = new StringBuilder();
            if (!TextUtils.isEmpty(item.age)&&!"0".equals(item.age)) {
                info.append(item.age+UIUtils.getString(R.string.years_old));
            }
           if(item.type==2){
               if (!TextUtils.isEmpty(info.toString())) {
                   info.append("/");
               }
               info.append(UIUtils.getString(R.string.chief_coach));
           }
            if (!TextUtils.isEmpty(item.country_name)) {
                if (!TextUtils.isEmpty(info.toString())) {
                    info.append("/");
                }
                info.append(item.country_name);
            }

            holder.setText(R.id.info_TV, info.toString());
            // The background is set on every bind, so each row gets the same color whatever its
            // type.
            holder.setBackgroundColor(R.id.contentView_LL, BaseApp.getMyColor(R.color.color_bg_3));
        }
    }
}
