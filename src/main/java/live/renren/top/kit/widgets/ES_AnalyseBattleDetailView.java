/*
 * Renders a two-column table of past match records. titleList_LL holds a header plus one row per
 * record with tournament, date, stage icon and, in some modes, the opponent; dataList_LL holds a
 * matching header plus one row per record with result, kill score and first-objective icons.
 * setData does all the work: it sets the title and left column width from the mode, clears both
 * lists, then inflates and appends headers and rows in the same order so the two lists line up row
 * by row. The @BindView fields must be bound before setData runs, and as a success callback the
 * view hides itself when told true.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import live.renren.top.R;
import live.renren.top.kit.bean.ESportsAnalyseHistoryDetailData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.SpannableStringUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

public class ES_AnalyseBattleDetailView extends ViewBase implements SucceedCallBackListener<Boolean> {
    ESportsAnalyseHistoryDetailData data;
    @BindView(R.id.title_LL)
    LinearLayout title_LL;
    @BindView(R.id.title_TV)
    TextView title_TV;
    @BindView(R.id.titleList_LL)
    LinearLayout titleList_LL;
    @BindView(R.id.dataList_LL)
    LinearLayout dataList_LL;
    /**
     * Mode from the last setData call, 0 until then: 0 shows both team logos, 1 the home team, 2
     * and 3 the away team.
     */
    int type = 0;

    public ES_AnalyseBattleDetailView(Context context) {
        this(context, null);
    }

    public ES_AnalyseBattleDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ES_AnalyseBattleDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void afterViews(View v) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public int getViewId() {
        return R.layout.view_esports_analyse_battle_detail;
    }

    /**
     * Rebuilds both lists from data, so repeat calls replace rows rather than append them; data
     * and data.list must be non-null. Mode 0 gets a 120dp left column and every other value 191dp.
     */
    public void setData(ESportsAnalyseHistoryDetailData data, int type) {
        this.data = data;
        this.type = type;

        if (type == 0) {
            title_TV.setText(UIUtils.getString(R.string.history_battle_detail));
            titleList_LL.getLayoutParams().width = UIUtils.dip2px(120);
        } else {
            title_TV.setText(UIUtils.getString(R.string.recent_data_detail));
            titleList_LL.getLayoutParams().width = UIUtils.dip2px(191);
        }
        // The width is changed on the existing LayoutParams object, which does not by itself start
        // a new measure pass; requestLayout applies it.
        titleList_LL.requestLayout();

        // Clearing both lists first keeps a repeat call from stacking old rows under new ones.
        titleList_LL.removeAllViews();
        dataList_LL.removeAllViews();

        // Inflated with no parent, so the item root's own layout attributes are dropped and
        // titleList_LL's default params apply when it is added.
        View view = getActivity().getLayoutInflater().inflate(R.layout.view_esports_analyse_battle_detail_title_item_0, null);
        ImageView portrait_IM = view.findViewById(R.id.portrait_IM);
        LinearLayout away_LL = view.findViewById(R.id.away_LL);

        // Mode 0 shows both logos side by side; other modes hide away_LL and show one team's logo
        // and name. A type outside 0 to 3 loads no logo and sets no name, leaving the layout's
        // defaults.
        if (type == 0) {
            GlideUtil.loadImage(data.home_logo, portrait_IM, R.drawable.ic_data_team_portrait);
            away_LL.setVisibility(View.VISIBLE);
            ImageView portrait2_IM = view.findViewById(R.id.portrait2_IM);
            GlideUtil.loadImage(data.away_logo, portrait2_IM, R.drawable.ic_data_team_portrait);
        } else {
            away_LL.setVisibility(View.GONE);
            TextView name_TV = view.findViewById(R.id.name_TV);
            if (type == 1) {
                GlideUtil.loadImage(data.home_logo, portrait_IM, R.drawable.ic_data_team_portrait);
                name_TV.setText(data.home_name_zh);
            } else if (type == 2 || type == 3) {
                GlideUtil.loadImage(data.away_logo, portrait_IM, R.drawable.ic_data_team_portrait);
                name_TV.setText(data.away_name_zh);
                // Only modes 2 and 3 touch title_LL; modes 0 and 1 keep whatever visibility it
                // already had, which matters when one instance is reused across modes.
                if (type == 2) {
                    title_LL.setVisibility(View.GONE);
                } else if (type == 3) {
                    title_LL.setVisibility(View.VISIBLE);
                }
            }
        }
        titleList_LL.addView(view);

        View view2 = getActivity().getLayoutInflater().inflate(R.layout.view_esports_analyse_battle_detail_content_item_0, null);
        TextView dragon1_TV = view2.findViewById(R.id.dragon1_TV);
        TextView dragon2_TV = view2.findViewById(R.id.dragon2_TV);

        // Labels for the two objective columns depend on sportId, and any other id keeps the
        // labels from the layout. equals is called on the literal, so a null sportId simply
        // matches nothing.
        if ("101".equals(data.sportId)) {
            dragon1_TV.setText(UIUtils.getString(R.string.first_small_dragon));
            dragon2_TV.setText(UIUtils.getString(R.string.first_big_dragon));
        } else if ("104".equals(data.sportId)) {
            dragon1_TV.setText(UIUtils.getString(R.string.first_tyrant));
            dragon2_TV.setText(UIUtils.getString(R.string.first_dominate));
        }

        dataList_LL.addView(view2);

        // Each pass adds one left row and one right row, both 32dp high, so row i of titleList_LL
        // sits beside row i of dataList_LL below the two headers.
        for (int i = 0; i < data.list.size(); i++) {
            ESportsAnalyseHistoryDetailData.DetailData bean = data.list.get(i);
            View viewLeft = getActivity().getLayoutInflater().inflate(R.layout.view_esports_analyse_battle_detail_title_item, null);
            View viewRight = getActivity().getLayoutInflater().inflate(R.layout.view_esports_analyse_battle_detail_content_item, null);

            // Stripes alternate by index: records 0, 2, 4 get color_pop_bg and records 1, 3, 5 get
            // color_bg_3, on both halves of the row.
            if (i % 2 == 0) {
                viewLeft.setBackgroundResource(R.color.color_pop_bg);
                viewRight.setBackgroundResource(R.color.color_pop_bg);
            } else {
                viewLeft.setBackgroundResource(R.color.color_bg_3);
                viewRight.setBackgroundResource(R.color.color_bg_3);
            }

            TextView eveName_TV = viewLeft.findViewById(R.id.evetName_TV);
            TextView date_TV = viewLeft.findViewById(R.id.date_TV);
            ImageView type_IM = viewLeft.findViewById(R.id.type_IM);
            ImageView opponent_IM = viewLeft.findViewById(R.id.opponent_IM);
            TextView opponent_TV = viewLeft.findViewById(R.id.opponent_TV);

            // Opponent name and logo are filled only in modes 1 and 2; in modes 0 and 3 they keep
            // the layout's contents.
            if (type == 1 || type == 2) {
                opponent_TV.setText(bean.name_zh);
                GlideUtil.loadImage(bean.logo, opponent_IM, R.drawable.ic_data_team_portrait);
            }
            eveName_TV.setText(bean.tournament);
            date_TV.setText(bean.match_time);

            if (bean.stage == 1) {
                type_IM.setImageResource(R.drawable.ic_match_es_icon_match_tyep_1);
                type_IM.setVisibility(View.VISIBLE);
            } else if (bean.stage == 2) {
                type_IM.setImageResource(R.drawable.ic_match_es_icon_match_tyep_2);
                type_IM.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space in the row, whereas GONE would free it.
                type_IM.setVisibility(View.INVISIBLE);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtils.dip2px(32));
            titleList_LL.addView(viewLeft, layoutParams);

            ImageView winLose_IM = viewRight.findViewById(R.id.winLose_IM);
            TextView kill_TV = viewRight.findViewById(R.id.kill_TV);
            TextView totalKill_TV = viewRight.findViewById(R.id.totalKill_TV);
            ImageView firstBlood_IM = viewRight.findViewById(R.id.firstBlood_IM);
            ImageView firstFive_IM = viewRight.findViewById(R.id.firstFive_IM);
            ImageView firstTen_IM = viewRight.findViewById(R.id.firstTen_IM);
            ImageView firstTower_IM = viewRight.findViewById(R.id.firstTower_IM);
            ImageView firstSmallDragon_IM = viewRight.findViewById(R.id.firstSmallDragon_IM);
            ImageView firstBigDragon_IM = viewRight.findViewById(R.id.firstBigDragon_IM);
            TextView totalTime_TV = viewRight.findViewById(R.id.totalTime_TV);

            winLose_IM.setImageResource(bean.win == 1 ? R.drawable.ic_match_es_icon_win : R.drawable.ic_match_es_icon_lose);
            // The higher kill count is highlighted in red
            SpannableStringUtils builder = new SpannableStringUtils();
            // Example: 7 home and 3 away kills give a red "7:" followed by "3" in color_txt_2; 5
            // and 5 give one span "5:5" with neither side red.
            if (bean.kill_home == bean.kill_away) {
                builder.addText(12, UIUtils.getColor(R.color.color_txt_2), bean.kill_home + ":" + bean.kill_away);
            } else if (bean.kill_home > bean.kill_away) {
                builder.addText(12, UIUtils.getColor(R.color.color_red), bean.kill_home + ":");
                builder.addText(12, UIUtils.getColor(R.color.color_txt_2), bean.kill_away + "");
            } else if (bean.kill_home < bean.kill_away) {
                builder.addText(12, UIUtils.getColor(R.color.color_txt_2), bean.kill_home + ":");
                builder.addText(12, UIUtils.getColor(R.color.color_red), bean.kill_away + "");
            }
            kill_TV.setText(builder.toSpannableString());
            // Odd totals show in color_blue, e.g. 13 is blue and 12 is color_txt_2; a negative odd
            // total gives remainder -1 in Java and so also takes color_txt_2.
            if (bean.kill_total % 2 == 1) {
                totalKill_TV.setTextColor(UIUtils.getColor(R.color.color_blue));
            } else {
                totalKill_TV.setTextColor(UIUtils.getColor(R.color.color_txt_2));
            }
            totalKill_TV.setText(bean.kill_total + "");
            // As with win above, each first-objective flag shows the win icon only when it equals
            // 1; 0 or any other value shows the lose icon.
            firstBlood_IM.setImageResource(bean.first_blood == 1 ? R.drawable.ic_match_es_icon_win : R.drawable.ic_match_es_icon_lose);
            firstFive_IM.setImageResource(bean.five_kill == 1 ? R.drawable.ic_match_es_icon_win : R.drawable.ic_match_es_icon_lose);
            firstTen_IM.setImageResource(bean.ten_kill == 1 ? R.drawable.ic_match_es_icon_win : R.drawable.ic_match_es_icon_lose);
            firstTower_IM.setImageResource(bean.first_tower == 1 ? R.drawable.ic_match_es_icon_win : R.drawable.ic_match_es_icon_lose);
            firstSmallDragon_IM.setImageResource(bean.first_small_dragon == 1 ? R.drawable.ic_match_es_icon_win : R.drawable.ic_match_es_icon_lose);
            firstBigDragon_IM.setImageResource(bean.first_big_dragon == 1 ? R.drawable.ic_match_es_icon_win : R.drawable.ic_match_es_icon_lose);
            totalTime_TV.setText(DateUtils.converTimeToMinutes(bean.length_time));

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtils.dip2px(32));
            dataList_LL.addView(viewRight, layoutParams2);
        }
    }

    @Override
    public void succeedCallBack(@Nullable Boolean bean) {
        // Hides only on Boolean.TRUE; null or false leave visibility unchanged, and nothing in
        // this class makes the view visible again.
        if (bean != null && bean) {
            setVisibility(View.GONE);
        }
    }
}
