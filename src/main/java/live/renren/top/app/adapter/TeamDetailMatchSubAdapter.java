/*
 * Shows a team's match list in a RecyclerView. Position 0 is always bound as a header row of
 * column titles, and every later position is bound as a match row with date, teams, score and odds
 * results, so the caller's list must hold a placeholder item at index 0. sportId chooses between
 * two column layouts: "1" shows a corner-kick column with 40/40 weights, and "2" hides it and uses
 * 50/50. All the setText overloads end in one method that writes "-" in grey for empty values.
 * Tapping a match row opens the match detail screen through the context.
 */
package live.renren.top.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.TeamMatchData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.MSUtils;

public class TeamDetailMatchSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Also cast to ActivityIntentInterface when a match row is tapped, so it must implement that
     * interface.
     */
    private Context mContext;
    private List<TeamMatchData.ItemData > dataList;
    private LayoutInflater layoutInflater;
    /**
     * Read by HeadViewHolder.onBind, so a change shows only after the header is bound again.
     */
    public boolean hasTopDivider = false;
    /**
     * The value 99 puts the event name in the league column; any other value puts the match time
     * there.
     */
    int type;
    /**
     * Only "1" and "2" change column visibility and weights; any other value leaves them
     * unchanged.
     */
    String sportId;
    String teamId;

    public TeamDetailMatchSubAdapter(Context mContext, List<TeamMatchData.ItemData> dataList, int type, String sportId, String teamId ) {
        this.mContext = mContext;
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(mContext);
        this.type = type;
        this.sportId = sportId;
        this.teamId = teamId;
    }

    /**
     * The header's background goes on its inner cl_layout, not on its root. Other rows alternate
     * by index: odd rows are white and even rows use bg_3, but an odd last row gets the pressed
     * shape. With 4 items, rows 1, 2 and 3 become white, bg_3 and pressed; with 3 items, the last
     * row (2) is even and keeps bg_3.
     */
    private void initTopItemAndBottomItemBg(RecyclerView.ViewHolder viewHolder, int position) {
        if (position == 0) {
            if (viewHolder instanceof HeadViewHolder) {
                viewHolder.itemView.findViewById(R.id.cl_layout).setBackgroundResource(R.drawable.shape_corner0_bg_1);
            } else {
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_corner0_bg_1);
            }
        } else if (position == dataList.size() - 1 && position % 2 == 1) {
            viewHolder.itemView.setBackgroundResource(R.drawable.shape_common_bg_pressed);
        } else {
            if (position % 2 == 1) {
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_corner0_white);
            } else {
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_corner0_bg_3);
            }
        }
    }

    /**
     * Passing -1 skips setTextColor for a non-empty value, so the view keeps its current text
     * color.
     */
    private void setText(TextView tv, String str) {
        setText(tv, str, -1);
    }

    @Override
    public int getItemCount() {
        // Counts the header slot, because the header uses dataList entry 0.
        return dataList.size();
    }

    /**
     * Null, "" and a lone "-" all count as no value.
     */
    boolean isEmpty(String s) {
        return TextUtils.isEmpty(s) || s.equals("-");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The background is set before the per-type binding, for header and body alike.
        initTopItemAndBottomItemBg(holder, position);
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder viewHolder = (HeadViewHolder) holder;
            viewHolder.onBind(dataList.get(position));
        } else if (holder instanceof BodyViewHolder) {
            BodyViewHolder viewHolder = (BodyViewHolder) holder;
            viewHolder.onBind(dataList.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder depends on these two numbers: 0 selects the header layout and 1
        // selects the body layout.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = layoutInflater.inflate(R.layout.item_team_detail_match_sub_head, parent, false);
            return new HeadViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_team_detail_match_sub_body, parent, false);
            return new BodyViewHolder(view);
        }
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the change to appear.
     */
    public void setDataList(List<TeamMatchData.ItemData> dataList) {
        this.dataList = dataList;
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvLetTheBall)
        TextView tvLetTheBall;
        @BindView(R.id.tvBigSmall)
        TextView tvBigSmall;
        @BindView(R.id.tvCornerKick)
        TextView tvCornerKick;
        @BindView(R.id.divider)
        View divider;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(TeamMatchData.ItemData data) {
            // Rebinding applies any change to the adapter-wide hasTopDivider flag.
            divider.setVisibility(hasTopDivider ? View.VISIBLE : View.GONE);
            // These casts require both labels to be direct children of a ConstraintLayout.
            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) tvLetTheBall.getLayoutParams();
            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) tvBigSmall.getLayoutParams();
            if ("1".equals(sportId)) {
                /*让球*/
                tvBigSmall.setText(BaseApp.getMyString(R.string.total_goal));
                tvLetTheBall.setText(BaseApp.getMyString(R.string.let_the_ball));
                tvCornerKick.setVisibility(View.VISIBLE);
                params1.horizontalWeight = 40f;
                params2.horizontalWeight = 40f;
            } else if ("2".equals(sportId)) {
                /* 大小分*/
                tvBigSmall.setText(BaseApp.getMyString(R.string.big_small_score));
                tvLetTheBall.setText(BaseApp.getMyString(R.string.free_point));
                tvCornerKick.setVisibility(View.GONE);
                params1.horizontalWeight = 50f;
                params2.horizontalWeight = 50f;
            }
        }
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDataMatch)
        TextView tvDataMatch;
        @BindView(R.id.tvLeagueName)
        TextView tvLeagueName;
        @BindView(R.id.tvHomeTeamName)
        TextView tvHomeTeamName;
        @BindView(R.id.tvAwayTeamName)
        TextView tvAwayTeamName;
        @BindView(R.id.tvSoreUp)
        TextView tvSoreUp;
        @BindView(R.id.tvSoreDown)
        TextView tvSoreDown;
        @BindView(R.id.tvVS)
        TextView tvVS;

        @BindView(R.id.tvLetTheBallUp)
        TextView tvLetTheBallUp;
        @BindView(R.id.tvLetTheBallDown)
        TextView tvLetTheBallDown;
        @BindView(R.id.tvBigSmallUp)
        TextView tvBigSmallUp;
        @BindView(R.id.tvBigSmallDown)
        TextView tvBigSmallDown;
        @BindView(R.id.tvCornerKickUp)
        TextView tvCornerKickUp;
        @BindView(R.id.tvCornerKickDown)
        TextView tvCornerKickDown;

        @BindView(R.id.itemView)
        View itemView;

        @BindView(R.id.title_TV)
        TextView title_TV;

        public BodyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(TeamMatchData.ItemData data, int position) {
            // A null item returns early, so a recycled row keeps its previous content.
            if (data==null) return;

            // needShowTitle shows the stage name as a section title inside this row; both branches
            // set the same background.
            if (data.needShowTitle) {
                title_TV.setVisibility(View.VISIBLE);
                title_TV.setText(data.stage_name);

                if (position == 0) {
                    title_TV.setBackgroundResource(R.color.color_bg_2);
                } else {
                    title_TV.setBackgroundResource(R.color.color_bg_2);
                }
            } else {
                title_TV.setVisibility(View.GONE);
            }

            // match_time is in seconds; multiplying by 1000L gives a long in milliseconds and
            // cannot overflow int arithmetic.
            String date = DateUtils.covertDateToString(data.match_time * 1000L, DateUtils.SHORT_DATE_FORMAT1);
            tvDataMatch.setText(date);

            if (type == 99) {
                tvLeagueName.setText(data.event_name);
            } else {
                String time = DateUtils.covertDateToString(data.match_time * 1000L, DateUtils.SHORT_TIME_FORMAT);
                tvLeagueName.setText(time);
            }

            tvHomeTeamName.setText(data.home_name);
            tvAwayTeamName.setText(data.away_name);

            // A finished match shows the full-time score and the half-time score in brackets, for
            // example "2-1" and "(1-0)"; otherwise only the VS label is shown.
            if (MSUtils.isEnd(data.match_status)) {
                tvVS.setVisibility(View.GONE);
                tvSoreUp.setVisibility(View.VISIBLE);
                tvSoreDown.setVisibility(View.VISIBLE);
                tvSoreUp.setText(data.home_score + "-" + data.away_score);
                tvSoreDown.setText("("+data.home_half_score + "-" + data.away_half_score+")");
                // A draw is always blue, whichever team this list is for.
                if (data.home_score == data.away_score) {
                    tvSoreUp.setTextColor(UIUtils.getColor(R.color.color_blue));
                } else {
                    // The result is judged for this team: 1 colors the score red, 2 colors it
                    // green, and any other value leaves the current color.
                    int result = data.getWinResult(teamId);
                    if (result == 1) {
                        tvSoreUp.setTextColor(UIUtils.getColor(R.color.color_red));
                    } else if (result == 2) {
                        tvSoreUp.setTextColor(UIUtils.getColor(R.color.color_green));
                    }
                }
            } else {
                tvVS.setVisibility(View.VISIBLE);
                tvSoreUp.setVisibility(View.GONE);
                tvSoreDown.setVisibility(View.GONE);
            }

            // The line cell and the result cell share the color derived from the result. A result
            // color of color_txt_4 is shown as color_txt_1 so that grey is left for empty cells,
            // which setText forces to color_txt_4.
            int color = MSUtils.getHandicapColor(data.handicap_res);
            setText(tvLetTheBallUp, data.handicap, color == R.color.color_txt_4 ? R.color.color_txt_1 : color);
            setText(tvLetTheBallDown, data.handicap_res, color == R.color.color_txt_4 ? R.color.color_txt_1 : color);

            color = MSUtils.getHandicapColor(data.big_small_res);
            setText(tvBigSmallUp, data.big_small, color == R.color.color_txt_4 ? R.color.color_txt_1 : color);
            setText(tvBigSmallDown, data.big_small_res, color == R.color.color_txt_4 ? R.color.color_txt_1 : color);

            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) tvLetTheBallUp.getLayoutParams();
            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) tvBigSmallUp.getLayoutParams();
            if ("1".equals(sportId)) {
                // An empty total corner count shows "-" in grey.
                if (TextUtils.isEmpty(data.corner_kick_all)) {
                    setText(tvCornerKickUp, "-", R.color.color_txt_4);
                } else {
                    setText(tvCornerKickUp, data.corner_kick_all + "", R.color.color_txt_1);
                }
                // The home-away split needs both sides, for example "5" and "3" give "5-3"; if
                // either is empty the cell shows "-".
                if (isEmpty(data.corner_kick_home) || isEmpty(data.corner_kick_away)) {
                    setText(tvCornerKickDown, "-");
                } else {
                    setText(tvCornerKickDown, data.corner_kick_home + "-" + data.corner_kick_away, R.color.color_txt_2);
                }
                tvCornerKickUp.setVisibility(View.VISIBLE);
                tvCornerKickDown.setVisibility(View.VISIBLE);
                params1.horizontalWeight = 40f;
                params2.horizontalWeight = 40f;
            } else if ("2".equals(sportId)) {
                tvCornerKickUp.setVisibility(View.GONE);
                tvCornerKickDown.setVisibility(View.GONE);
                params1.horizontalWeight = 50f;
                params2.horizontalWeight = 50f;
            }

            //跳转比赛详情
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivityIntentInterface) mContext).startClassWithFlag(BaseApp.getMyString(R.string.MatchDetailActivity),
                            IntentUtils.getHashObj(new String[]{"match_id", data.match_id, "sport_id", sportId}),
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                }
            });

        }
    }

    /**
     * Uses "-" as the placeholder for an empty value.
     */
    private void setText(TextView tv, String value, int color) {
        setText(tv, value, "-", color);
    }

    /**
     * A null TextView is skipped. An empty value shows def in color_txt_4. Otherwise color is
     * applied only when it is greater than 0, so -1 keeps the current color.
     */
    private void setText(TextView tv, String value, String def, int color ) {
        if (tv != null) {
            if (isEmpty(value)) {
                tv.setText(def);
                tv.setTextColor(BaseApp.getMyColor(R.color.color_txt_4));
            } else {
                tv.setText(value);
                if (color > 0) {
                    tv.setTextColor(BaseApp.getMyColor(color));
                }
            }
        }
    }
}
