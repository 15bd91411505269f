/*
 * Shows one plan row in a RecyclerView list: the constructor fills the annotated view fields
 * through ButterKnife, and onBind paints the row from a PlanData item each time the adapter binds
 * it. onBind first picks a background and divider from the view types of the rows just before and
 * after. It then chooses which pair of timestamps to format by status and shows either a plan name
 * or the two sides of a match. Finally it styles the action button. Only statuses 2 and 3 make the
 * row and its button area clickable and give the button white text on a coloured background.
 */
package live.renren.top.app.liveroom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.MatchAthletes;
import live.renren.top.kit.bean.PlanData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;

public class PlanItemViewHolder extends CommDataViewHolder {

    /**
     * Kept from the constructor and returned by getItemView.
     */
    @NonNull
    public View itemView;

    @BindView(R.id.item_LL)
    LinearLayout item_LL;

    @BindView(R.id.bottom_line)
    View bottom_line;

    @BindView(R.id.liveTime)
    TextView liveTime;

    @BindView(R.id.team1_TV)
    TextView team1_TV;

    @BindView(R.id.team1_IM)
    ImageView team1_IM;

    @BindView(R.id.iv_sport_tag)
    ImageView iv_sport_tag;

    @BindView(R.id.team2_TV)
    TextView team2_TV;

    @BindView(R.id.team2_IM)
    ImageView team2_IM;

    @BindView(R.id.gotoStartLive)
    Button gotoStartLive;

    @BindView(R.id.gotoStartLive_RL)
    RelativeLayout gotoStartLive_RL;

    @BindView(R.id.matchInfo_LL)
    LinearLayout matchInfo_LL;

    @BindView(R.id.otherLive_TV)
    TextView otherLive_TV;

    protected int position;
    /**
     * Read in onBind to check the neighbours' view types and the item count.
     */
    protected RecyclerView.Adapter adapter;
    /**
     * Supplies the resources for the button's text colours.
     */
    Context context;

    public PlanItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context,adapter, itemView);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        // Runs last in the constructor, so every field annotated with BindView is set before any
        // onBind call; ButterKnife finds the matching _ViewBinding class for this type.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onBind(CommData commData, int position) {
        // Neighbouring items of view type 6 decide the background and the divider
        if ((position == 0 ||
                (position - 1 >= 0 && adapter.getItemViewType(position - 1) != 6))
                && (position + 1 >= adapter.getItemCount()
                || (position + 1 < adapter.getItemCount() && adapter.getItemViewType(position + 1) != 6))
        ) {
            // Neither neighbour is type 6, e.g. position 0 in a one-item list or a row between two
            // other types: a standalone row, with the plain background and no divider.
            item_LL.setBackgroundResource(R.drawable.selector_common_item);
            bottom_line.setVisibility(View.GONE);
        } else if (position == 0 || (position - 1 >= 0 && adapter.getItemViewType(position - 1) != 6)) {
            // There is no previous row or it is another type, and the next is type 6: this is the
            // first row of a run, so it gets the top-rounded background and a divider.
            item_LL.setBackgroundResource(R.drawable.selector_common_item_top5);
            bottom_line.setVisibility(View.VISIBLE);
        } else if (position + 1 < adapter.getItemCount() && adapter.getItemViewType(position + 1) == 6) {
            // The next row is type 6 and the previous one is too: this is a middle row of a run.
            item_LL.setBackgroundResource(R.drawable.selector_common_item);
            bottom_line.setVisibility(View.VISIBLE);
        } else {
            // The previous row is type 6 and the next is missing or another type: the last row of
            // a run, so no divider below it.
            item_LL.setBackgroundResource(R.drawable.selector_common_item);
            bottom_line.setVisibility(View.GONE);
        }

        // Throws ClassCastException if commData is not a PlanData.
        PlanData itemData = (PlanData) commData;

        int status = itemData.getStatus();

        String time = "";
        String startTime = "";
        String endTime = "";
        // Statuses 2 and 3 show the planned start and end and allow clicks; every other status
        // shows the live start and end and turns clicks off for the row and button area.
        if (status == 2 || status == 3)  {
            // Times are in seconds; casting to long before multiplying keeps e.g. 1,700,000,000 s
            // from overflowing int on its way to 1,700,000,000,000 ms.
            startTime = DateUtils.covertDateToString(((long) itemData.getStart_time() * 1000L), DateUtils.TIME_FORMAT_NORMAL_NOSS);
            endTime = DateUtils.covertDateToString(((long) itemData.getEnd_time() * 1000L), DateUtils.TIME_FORMAT_NORMAL_NOSS2);
            item_LL.setClickable(true);
            gotoStartLive_RL.setClickable(true);
        } else {
            startTime = DateUtils.covertDateToString(((long) itemData.getLive_start_time() * 1000L), DateUtils.TIME_FORMAT_NORMAL_NOSS);
            endTime = DateUtils.covertDateToString(((long) itemData.getLive_end_time() * 1000L), DateUtils.TIME_FORMAT_NORMAL_NOSS2);
            item_LL.setClickable(false);
            gotoStartLive_RL.setClickable(false);
        }


        // Both parts give a period from the format string; a start alone gives the label plus the
        // start; with no start, time stays empty, which clears any text left from a recycled row.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            time = String.format(UIUtils.getString(R.string.live_time_period), startTime, endTime);
        } else if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            time = UIUtils.getString(R.string.live_time) + startTime;
        }
        liveTime.setText(time);

        // A plan name replaces the match line, and only one of the two is visible.
        if (!TextUtils.isEmpty(itemData.getPlan_name())) {
            otherLive_TV.setVisibility(View.VISIBLE);
            otherLive_TV.setText(itemData.getPlan_name());
            matchInfo_LL.setVisibility(View.GONE);
        } else {
            MatchAthletes.setMatchAthletes(itemData.getAthletes(),itemData.getTeam_type(),itemData.getHome_name(),itemData.getHome_logo(),itemData.getAway_name(),itemData.getAway_logo(),team1_TV,team2_TV,team1_IM,null,team2_IM,null);
            matchInfo_LL.setVisibility(View.VISIBLE);
            otherLive_TV.setVisibility(View.GONE);
        }

        CommonUtils.setSportTag(itemData.getSport_id(), iv_sport_tag, 8);

        // Only the text is set here; colour and background follow below, by status.
        switch (status) {
            case 1:
                gotoStartLive.setText(getString(R.string.matchStatus_end));
                break;
            case 2:
                gotoStartLive.setText(UIUtils.getString(R.string.goto_live));
                break;
            case 3:
                gotoStartLive.setText(UIUtils.getString(R.string.live_on_the_air));
                break;
            case 4:
                //已过期
                gotoStartLive.setText(UIUtils.getString(R.string.expired));
                // Overwrites the time text set above with an expiry message, so status 4 rows show
                // no period.
                liveTime.setText(UIUtils.getString(R.string.this_live_plan_expired));
                break;

            // Statuses outside 1 to 4 also get the expired label.
            default:
                gotoStartLive.setText(UIUtils.getString(R.string.expired));
                break;
        }

        if (status == 2 || status == 3) {
            gotoStartLive.setTextColor(context.getResources().getColor(R.color.white));
            // This must follow the switch: a status-2 plan whose match status is 4 has the text
            // set in case 2 replaced, and gets the blue background instead of orange.
            if (status == 2 && itemData.getMatch_status() == 4) {
                gotoStartLive.setText(getString(R.string.matchStatus_postpone_0));
                gotoStartLive.setBackgroundResource(R.drawable.shape_corner12_blue_gradient);
            } else {
                gotoStartLive.setBackgroundResource(R.drawable.shape_corner12_orange_gradient);
            }
        } else {
            // Statuses other than 2 and 3 get the grey style, matching the non-clickable state set
            // earlier.
            gotoStartLive.setBackgroundResource(R.drawable.shape_corner12_gray);
            gotoStartLive.setTextColor(context.getResources().getColor(R.color.gray22));
        }
    }

    @Override
    public void onViewRecycled() {

    }

}
