/*
 * Turns each view type into a holder. Match rows inflate one of two layouts chosen by
 * MyApp.language, the two heading kinds are TextViews built in code, and any other type,
 * TYPE_BLANK included, gets a blank row. The football and basketball goal settings are kept as
 * public fields, loaded in the constructor and again whenever goalSettingChange is called. getItem
 * indexes the data list held by the base adapter.
 */
package live.renren.top.app.matchs;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.MyApp;
import live.renren.top.app.commonData.BlankItemViewHolder;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.kit.bean.DateTitleData;
import live.renren.top.kit.third.utils.UIUtils;
import live.wildfire.chat.kit.bean.GoalSettingData;

/**
 * Rows of a schedule match list (MatchsFragment): matches (type 3, EventMatchViewHolder2), day
 * headings (4), the heading of the recommended matches under the reservations (103) and blank
 * spacers (99).
 */
public class MatchsListAdapter extends CommRecyclerViewAdapter {

    /**
     * Fixed view type codes that onCreateViewHolder switches on. A value not listed here falls to
     * the blank row.
     */
    public static final int TYPE_MATCH = 3;
    public static final int TYPE_DATE_TITLE = 4;
    public static final int TYPE_BLANK = 99;
    public static final int TYPE_RESERVE_RECOMMEND = 103;

    public GoalSettingData footballSetting;
    public GoalSettingData basketballSetting;

    public MatchsListAdapter(Context context) {
        super(context);
        // Called from the constructor so that both settings are in place before the first row
        // binds.
        goalSettingChange();
    }

    /**
     * The goal settings changed: rows read them again when bound.
     */
    public void goalSettingChange() {
        footballSetting = GoalSettingData.getFootballSetting();
        basketballSetting = GoalSettingData.getBasketballSetting();
    }

    /**
     * Performs no range check, so callers must pass a valid adapter position.
     */
    public CommData getItem(int position) {
        return data.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_MATCH: {
                // MyApp.language == 1 picks match_info_item_v and any other value picks
                // match_info_item2. Passing false leaves attaching the row to the RecyclerView.
                View view = inflater.inflate(MyApp.language == 1 ? R.layout.match_info_item_v : R.layout.match_info_item2, parent, false);
                return new EventMatchViewHolder2(context, this, view);
            }
            case TYPE_DATE_TITLE:
                // false gives the 30 dp, 12 sp day heading in the secondary text color. The
                // recommended heading below passes true, for 40 dp and 15 sp.
                return new TitleHolder(context, this, newTitleView(parent.getContext(), false));
            case TYPE_RESERVE_RECOMMEND:
                return new TitleHolder(context, this, newTitleView(parent.getContext(), true));
            case TYPE_BLANK:
            // TYPE_BLANK and any unknown type both get a blank row rather than an exception.
            default: {
                View view = inflater.inflate(R.layout.item_blank, parent, false);
                return new BlankItemViewHolder(context, this, view);
            }
        }
    }

    /**
     * dip2px turns the dp values into pixels for the screen density, so a heading is 30 or 40 dp
     * high with 12 dp side padding. RecyclerView.LayoutParams is used because the view goes
     * straight into the list.
     */
    private static TextView newTitleView(Context context, boolean bigTitle) {
        TextView title = new TextView(context);
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(bigTitle ? 40 : 30)));
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setPadding(UIUtils.dip2px(12), 0, UIUtils.dip2px(12), 0);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, bigTitle ? 15 : 12);
        title.setTextColor(UIUtils.getColor(bigTitle ? R.color.color_txt_1 : R.color.color_txt_2));
        title.setBackgroundColor(UIUtils.getColor(R.color.color_page_bg));
        return title;
    }

    /**
     * A day heading (DateTitleData's title) or the recommended matches' heading.
     */
    static class TitleHolder extends CommDataViewHolder {

        TitleHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context, adapter, itemView);
        }

        @Override
        protected void onBind(CommData data) {
            // itemView is always the TextView built by newTitleView for both heading types, so
            // this cast holds.
            TextView title = (TextView) itemView;
            if (data instanceof DateTitleData) {
                title.setText(((DateTitleData) data).getTitle());
            } else {
                title.setText(MyApp.language == 1 ? "Trận đấu đề xuất" : "推荐比赛");
            }
        }
    }
}
