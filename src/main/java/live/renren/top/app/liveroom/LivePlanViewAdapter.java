/*
 * Builds the plan row's view tree in code and gives each view the id that PlanItemViewHolder and
 * the page look up. Type 3 gets that row and type 99 an inflated blank spacer. A row is a vertical
 * root holding a horizontal item and a one-pixel divider. The item holds an info column that takes
 * the leftover width, with the start-live button at its end, and text() and logo() make the
 * repeated text and logo views.
 */
package live.renren.top.app.liveroom;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.BlankItemViewHolder;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * The anchor's live plans on "my live room": a PlanData row (view type 3) per plan, shown by
 * PlanItemViewHolder - time window, teams or plan name, sport tag and the start-live button - and
 * blank spacers (99). The page handles the taps on a plan (item_LL) and on its button
 * (gotoStartLive_RL).
 */
public class LivePlanViewAdapter extends CommRecyclerViewAdapter {

    public LivePlanViewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A new row tree is built for each plan holder, so no two holders share views.
        if (viewType == 3) {
            return new PlanItemViewHolder(context, this, buildPlanRow());
        }
        if (viewType == 99) {
            View blank = LayoutInflater.from(context).inflate(R.layout.item_blank, parent, false);
            return new BlankItemViewHolder(context, this, blank);
        }
        // Any other view type falls back to a BlankItemViewHolder.
        return new BlankItemViewHolder(context, this, null);
    }

    /**
     * The plan row with the views PlanItemViewHolder binds.
     */
    private View buildPlanRow() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The root is the item view itself, so it carries RecyclerView layout params with
        // match-parent width.
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout item = new LinearLayout(context);
        item.setId(R.id.item_LL);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        // The same 12dp padding is reused below as the divider's side margins, so the line spans
        // the same width as the content.
        int padding = UIUtils.dip2px(12);
        item.setPadding(padding, padding, padding, padding);

        LinearLayout info = new LinearLayout(context);
        info.setOrientation(LinearLayout.VERTICAL);
        TextView liveTime = text(R.id.liveTime, 12, R.color.color_txt_3);
        info.addView(liveTime);

        // Teams line: the 16dp sport tag, then logo and name of team 1, a fixed " VS " label, and
        // name and logo of team 2 in mirrored order.
        LinearLayout matchInfo = new LinearLayout(context);
        matchInfo.setId(R.id.matchInfo_LL);
        matchInfo.setOrientation(LinearLayout.HORIZONTAL);
        matchInfo.setGravity(Gravity.CENTER_VERTICAL);
        ImageView sportTag = new ImageView(context);
        sportTag.setId(R.id.iv_sport_tag);
        matchInfo.addView(sportTag, new LinearLayout.LayoutParams(UIUtils.dip2px(16), UIUtils.dip2px(16)));
        matchInfo.addView(logo(R.id.team1_IM));
        matchInfo.addView(text(R.id.team1_TV, 14, R.color.color_txt_1));
        // Id 0 leaves this label without an id, so nothing can find it by id; its text is set here
        // once.
        TextView vs = text(0, 12, R.color.color_txt_3);
        vs.setText(" VS ");
        matchInfo.addView(vs);
        matchInfo.addView(text(R.id.team2_TV, 14, R.color.color_txt_1));
        matchInfo.addView(logo(R.id.team2_IM));
        LinearLayout.LayoutParams matchParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        matchParams.topMargin = UIUtils.dip2px(6);
        info.addView(matchInfo, matchParams);

        // A single-line name for a plan shown by name instead of teams, placed under the teams
        // line.
        TextView otherLive = text(R.id.otherLive_TV, 14, R.color.color_txt_1);
        otherLive.setMaxLines(1);
        LinearLayout.LayoutParams otherParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        otherParams.topMargin = UIUtils.dip2px(6);
        info.addView(otherLive, otherParams);
        // Width 0 with weight 1 lets the info column take all the width the button leaves.
        item.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        RelativeLayout buttonLayout = new RelativeLayout(context);
        buttonLayout.setId(R.id.gotoStartLive_RL);
        Button button = new Button(context);
        button.setId(R.id.gotoStartLive);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Zero minimum sizes let the padding and the fixed 28dp height set the button's size,
        // instead of the platform's default minimums.
        button.setMinWidth(0);
        button.setMinHeight(0);
        button.setPadding(UIUtils.dip2px(12), UIUtils.dip2px(4), UIUtils.dip2px(12), UIUtils.dip2px(4));
        // Taps go to the layout around the button, which the page listens to.
        button.setClickable(false);
        button.setFocusable(false);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtils.dip2px(28));
        buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        buttonLayout.addView(button, buttonParams);
        // There is no right padding, so the button sits against the item's own 12dp right padding.
        buttonLayout.setPadding(UIUtils.dip2px(8), UIUtils.dip2px(8), 0, UIUtils.dip2px(8));
        item.addView(buttonLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setId(R.id.bottom_line);
        line.setBackgroundColor(UIUtils.getColor(R.color.color_divide));
        // A height of 1 is one pixel, not one dp, so the divider stays a hairline on every screen
        // density.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineParams.leftMargin = padding;
        lineParams.rightMargin = padding;
        root.addView(line, lineParams);
        return root;
    }

    private TextView text(int id, int sizeSp, int color) {
        TextView textView = new TextView(context);
        // Id 0 means no id is set.
        if (id != 0) {
            textView.setId(id);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(UIUtils.getColor(color));
        return textView;
    }

    private ImageView logo(int id) {
        ImageView imageView = new ImageView(context);
        imageView.setId(id);
        // Logos are 20dp squares with 4dp on each side, which spaces them from the team names.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dip2px(20), UIUtils.dip2px(20));
        params.leftMargin = UIUtils.dip2px(4);
        params.rightMargin = UIUtils.dip2px(4);
        imageView.setLayoutParams(params);
        return imageView;
    }
}
