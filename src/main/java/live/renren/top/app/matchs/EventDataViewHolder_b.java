/*
 * Fills one team row of the table whose header EventDataTitleViewHolder_b draws, with type and
 * kind passed in the same way. onBind sets widths for language 1 and picks a background from the
 * row's position. It then writes the team name and the counts and rates for the table type from an
 * EvemtData_b.ItemData. Rate strings pass through handlerRateString, so empty values show "-" and
 * the others end in a percent sign.
 */
package live.renren.top.app.matchs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.renren.top.R;
import live.renren.top.app.MyApp;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.EvemtData_b;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;

public class EventDataViewHolder_b extends CommDataViewHolder {
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.num_TV)
    TextView num_TV;     //序号
    @BindView(R.id.team_TV)
    TextView team_TV;    //队伍
    @BindView(R.id.data0_TV)
    TextView data0_TV;
    @BindView(R.id.data1_TV)
    TextView data1_TV;
    @BindView(R.id.data2_TV)
    TextView data2_TV;

    int type;//1积分2胜负3大小4单双
    @NonNull
    public View itemView;
    protected RecyclerView.Adapter adapter;
    Context context;
    /**
     * Stays 0 unless the five-argument constructor sets it; 5 switches the type 1 row to the
     * points layout.
     */
    int kind = 0;

    @Override
    public View getItemView() {
        return itemView;
    }

    @BindView(R.id.rate1_TV)
    TextView rate1_TV;
    @BindView(R.id.rate2_TV)
    TextView rate2_TV;
    @BindView(R.id.rate1_LL)
    LinearLayout rate1_ll;
    @BindView(R.id.rate2_LL)
    LinearLayout rate2_ll;


    public EventDataViewHolder_b(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int type) {
        super(context, adapter, itemView);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        this.type = type;
        ButterKnife.bind(this, itemView);
    }
    public EventDataViewHolder_b(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int type, int kind) {
        super(context, adapter, itemView);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        this.type = type;
        this.kind = kind;
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void onBind(CommData commData, int position) {
        // Applies the header's width rule so the data columns line up with their titles: 60dp for
        // data2 in type 1, otherwise for both rate columns.
        if (MyApp.language == 1) {
            if (this.type == 1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) data2_TV.getLayoutParams();
                layoutParams.width = UIUtils.dip2px(60);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rate1_ll.getLayoutParams();
                layoutParams.width = UIUtils.dip2px(60);

                layoutParams = (LinearLayout.LayoutParams) rate2_ll.getLayoutParams();
                layoutParams.width = UIUtils.dip2px(60);
            }
        }

        // an item is the last of its group when the next item is a spacer (view type 100)
        int position2 = position + 1;
        // Stays true for the adapter's final item, which has no next position. For example,
        // position 9 of 10 items gives position2 10, which fails the bound check.
        boolean isLastItem = true;
        if (position2 < adapter.getItemCount()) {
            isLastItem = adapter.getItemViewType(position2) == 100 ? true : false;
        }
        // Rows alternate by position: odd positions get the page background color, even ones the
        // shape_corner0_bg_3 drawable.
        if (position % 2 == 1) {
            if (isLastItem == true) {
                rootView.setBackgroundColor(UIUtils.getColor(R.color.color_page_bg));
            } else {
                rootView.setBackgroundColor(UIUtils.getColor(R.color.color_page_bg));
            }
        } else {
            if (isLastItem == true) {
                rootView.setBackgroundResource(R.drawable.shape_corner0_bg_3);
            } else {
                rootView.setBackgroundResource(R.drawable.shape_corner0_bg_3);
            }
        }

        // The cast assumes this holder only receives ItemData; anything else throws
        // ClassCastException.
        EvemtData_b.ItemData data = (EvemtData_b.ItemData) commData;
        // Shows the raw adapter position with no offset.
        num_TV.setText("" + position);
        team_TV.setText(data.team);
        if (type == 1) {//积分
            if (kind == 5) {
                data0_TV.setText(data.match_num);
                // Joins won and lost with a slash, so 12 and 3 show "12/3".
                data1_TV.setText(data.won + "/" + data.lost);
                data2_TV.setText(data.points_for + "/" + data.points_agt);

                rate1_TV.setText(data.diff_points);
                rate1_ll.setVisibility(View.GONE);
                rate2_TV.setText(data.points);
                // The same replacement of data2's params as in the header, so the widths match in
                // kind 5 rows.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 50);
                data2_TV.setLayoutParams(layoutParams);
            } else {
                data0_TV.setText(data.match_num);
                data1_TV.setText(data.won + "/" + data.lost);
                data2_TV.setText(data.win_rate + "%");
                rate1_TV.setText(data.game_back_group);
                // The sign of streaks picks the label: 4 gives "4" plus the win streak text, -2
                // gives "2" plus the lose streak text, and 0 shows "-".
                if (data.streaks > 0) {
                    rate2_TV.setText(data.streaks + UIUtils.getString(R.string.win_streak));
                } else if (data.streaks < 0) {
                    rate2_TV.setText(Math.abs(data.streaks) + UIUtils.getString(R.string.lose_streak));
                } else if (data.streaks == 0) {
                    rate2_TV.setText("-");
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 50);
                data2_TV.setLayoutParams(layoutParams);
            }

        } else if (type == 2) {//胜负
            data0_TV.setText(data.match_num);
            data1_TV.setText(data.win);
            data2_TV.setText(data.lose);

            // For example, win_rate "60" shows "60.0%" and an empty win_rate shows "-".
            rate1_TV.setText(handlerRateString(data.win_rate));
            rate2_TV.setText(handlerRateString(data.lose_rate));

        } else if (type == 3) {//大小
            data0_TV.setText(data.match_num);
            data1_TV.setText(data.big);
            data2_TV.setText(data.small);

            rate1_TV.setText(handlerRateString(data.big_rate));
            rate2_TV.setText(handlerRateString(data.small_rate));

        } else if (type == 4) {//单双
            data0_TV.setText(data.match_num);
            data1_TV.setText(data.odd);
            data2_TV.setText(data.even);

            rate1_TV.setText(handlerRateString(data.odd_rate));
            rate2_TV.setText(handlerRateString(data.even_rate));
        }
    }


    /**
     * Returns "-" for null or empty input. Otherwise it appends ".0%" when the text has no decimal
     * point and "%" when it has one, so "45" gives "45.0%" and "45.5" gives "45.5%". The input is
     * not checked to be numeric.
     */
    String handlerRateString(String rate) {

        String result = "-";

        if (TextUtils.isEmpty(rate)) {
            return result;
        }

        result = rate;

        if (!rate.contains(".")) {
            result += ".0%";
        } else {
            result += "%";
        }

        return result;
    }

    /**
     * Passes the text through only when it is non-empty, is not "0" after trimming, and fully
     * matches CommonUtils.num_pattern. Any other input, such as " 0 ", becomes "-".
     */
    String handlerWinDiff(String win_diff) {

        String result = "-";

        if (!TextUtils.isEmpty(win_diff) && !"0".equals(win_diff.trim()) && CommonUtils.num_pattern.matcher(win_diff).matches()) {
            result = win_diff;
        }

        return result;
    }

    /**
     * Maps null, empty and exactly "0" to "-", and otherwise parses the text as an integer. So "3"
     * gives "3" plus the win streak text and "-2" gives "2" plus the lose streak text. Text that
     * is not an integer, including " 0" with a space, throws NumberFormatException.
     */
    String handlerWinStreakString(String streak) {

        String result = "-";

        if (TextUtils.isEmpty(streak) || "0".equals(streak)) {
            return result;
        }

        int streakInt = Integer.valueOf(streak);

        if (streakInt > 0) {
            result = streakInt + UIUtils.getString(R.string.win_streak);

        } else {
            result = Math.abs(streakInt) + UIUtils.getString(R.string.lose_streak);
        }
        return result;
    }

    @Override
    public void onViewRecycled() {

    }

}
