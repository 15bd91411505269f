/*
 * Fills the header row of a table and turns its two rate columns into sort buttons. The
 * constructor takes the table type (1 to 4, per the type field's comment) and an optional kind.
 * onBind picks the header texts and column widths from those values and the app language. Clicking
 * a rate column sets the two arrow icons, sets the other column's event class flag isSort to true,
 * and posts the clicked column's event on the event bus. Type 1 headers hide the arrows, and
 * clicks on them do nothing.
 */
package live.renren.top.app.matchs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.TitleData;
import live.renren.top.kit.events.BBigRateEvent;
import live.renren.top.kit.events.BDanRateEvent;
import live.renren.top.kit.events.BLoseRateEvent;
import live.renren.top.kit.events.BShuangRateEvent;
import live.renren.top.kit.events.BSmallRateEvent;
import live.renren.top.kit.events.BWinRateEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.EventBusUtil;

public class EventDataTitleViewHolder_b extends CommDataViewHolder {

    @BindView(R.id.tv_sai)
    TextView tvText1;//场次
    @BindView(R.id.text1_TV)
    TextView text1_TV;
    @BindView(R.id.text2_TV)
    TextView text2_TV;
    @BindView(R.id.rate1_TV)
    TextView rate1_TV;
    @BindView(R.id.rate2_TV)
    TextView rate2_TV;
    @BindView(R.id.rate1_IM)
    ImageView rate1_IM;
    @BindView(R.id.rate2_IM)
    ImageView rate2_IM;
    @BindView(R.id.rate1_LL)
    LinearLayout rate1_ll;
    @BindView(R.id.rate2_LL)
    LinearLayout rate2_ll;

    protected int position;
    /**
     * Defaults to 0. Only the five-argument constructor sets it, and only the value 5 changes the
     * type 1 header.
     */
    int kind = 0;
    int type;//1积分2胜负3大小4单双
    public View itemView;
    protected RecyclerView.Adapter adapter;
    Context context;

    @Override
    public View getItemView() {
        return itemView;
    }

    public EventDataTitleViewHolder_b(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int type) {
        super(context, adapter, itemView);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        this.type = type;
        // Fills every @BindView field from itemView; onBind uses all of them without null checks.
        ButterKnife.bind(this, itemView);
    }

    public EventDataTitleViewHolder_b(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int type, int kind) {
        super(context, adapter, itemView);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        this.type = type;
        this.kind = kind;
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void onBind(CommData commData) {
        // The cast assumes the adapter hands only TitleData to this holder; any other CommData
        // throws ClassCastException.
        TitleData data = (TitleData) commData;
        // When language is 1, the columns get a fixed 60dp width: the second text column for type
        // 1, both rate columns otherwise.
        if (MyApp.language == 1) {
            if (this.type == 1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) text2_TV.getLayoutParams();
                layoutParams.width = UIUtils.dip2px(60);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rate1_ll.getLayoutParams();
                layoutParams.width = UIUtils.dip2px(60);

                layoutParams = (LinearLayout.LayoutParams) rate2_ll.getLayoutParams();
                layoutParams.width = UIUtils.dip2px(60);
            }
        }

        // Only type 1 hides the sort arrows; types 2 to 4 show both.
        if (type == 1) {
            rate1_IM.setVisibility(View.GONE);
            rate2_IM.setVisibility(View.GONE);
        } else {
            rate1_IM.setVisibility(View.VISIBLE);
            rate2_IM.setVisibility(View.VISIBLE);
        }
        if (this.type == 1) {
            // With kind 5, the first rate column gets its label but is hidden, and the second rate
            // column carries the score label.
            if (kind == 5) {

                tvText1.setText(BaseApp.getMyString(R.string.matchCount));
                text1_TV.setText(BaseApp.getMyString(R.string.win_lose_1));
                text2_TV.setText(BaseApp.getMyString(R.string.goal_and_loss2));

                rate1_TV.setText(BaseApp.getMyString(R.string.win_gap2));
                rate1_ll.setVisibility(View.GONE);

                rate2_TV.setText(BaseApp.getMyString(R.string.score));

                // This new zero-width, weight-50 params object replaces the one edited above, so
                // for type 1 the 60dp width set in the language branch does not stay on text2_TV.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 50);
                text2_TV.setLayoutParams(layoutParams);
            } else {

                tvText1.setText(BaseApp.getMyString(R.string.matchCount));
                text1_TV.setText(BaseApp.getMyString(R.string.win_lose_1));
                text2_TV.setText(BaseApp.getMyString(R.string.win_rate_02));

                rate1_TV.setText(BaseApp.getMyString(R.string.win_gap));
                rate2_TV.setText(BaseApp.getMyString(R.string.recent));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 50);
                text2_TV.setLayoutParams(layoutParams);
            }
        } else if (type == 2) {

            // Types 2 to 4 share one shape: match count, the two raw counts, then the two rates,
            // each taken from its own string resources.
            tvText1.setText(BaseApp.getMyString(R.string.matchCount));
            text1_TV.setText(UIUtils.getString(R.string.win_0));
            text2_TV.setText(UIUtils.getString(R.string.lose_0));
            rate1_TV.setText(UIUtils.getString(R.string.win_rate_12));
            rate2_TV.setText(UIUtils.getString(R.string.lose_rate_02));
        } else if (type == 3) {
            tvText1.setText(BaseApp.getMyString(R.string.matchCount));
            text1_TV.setText(UIUtils.getString(R.string.big));
            text2_TV.setText(UIUtils.getString(R.string.small));
            rate1_TV.setText(UIUtils.getString(R.string.big_rate_02));
            rate2_TV.setText(UIUtils.getString(R.string.small_rate_02));
        } else if (type == 4) {
            tvText1.setText(BaseApp.getMyString(R.string.matchCount));
            text1_TV.setText(UIUtils.getString(R.string.single_num));
            text2_TV.setText(UIUtils.getString(R.string.double_num));
            rate1_TV.setText(UIUtils.getString(R.string.odd_rate_02));
            rate2_TV.setText(UIUtils.getString(R.string.double_rate_02));
        }

        // When data.isRef is set, the arrows reset to first column down and second blank, whatever
        // sort was shown before.
        if (data.isRef) {
            rate1_IM.setImageResource(R.drawable.ic_common_rate_down);
            rate2_IM.setImageResource(R.drawable.ic_common_rate_none);
        }

        // Listeners are replaced on every bind and read type at click time; type 1 matches none of
        // the branches.
        rate1_ll.setOnClickListener(view -> {
            if (type == 2) {

                BWinRateEvent event = new BWinRateEvent();
                // The arrow follows BWinRateEvent.isSort as read before posting: true gives an up
                // arrow on this column and a blank one on the other. Setting BLoseRateEvent.isSort
                // to true means a later click on the second column shows an up arrow there.
                rate1_IM.setImageResource(BWinRateEvent.isSort ? R.drawable.ic_common_rate_up : R.drawable.ic_common_rate_down);
                rate2_IM.setImageResource(R.drawable.ic_common_rate_none);
                BLoseRateEvent.isSort = true;
                EventBusUtil.post(event);
            }
            // The same steps for the big/small pair: the clicked column's own flag picks its
            // arrow, and the small class's flag is set to true.
            if (type == 3) {
                BBigRateEvent event = new BBigRateEvent();
                rate1_IM.setImageResource(BBigRateEvent.isSort ? R.drawable.ic_common_rate_up : R.drawable.ic_common_rate_down);
                rate2_IM.setImageResource(R.drawable.ic_common_rate_none);
                BSmallRateEvent.isSort = true;
                EventBusUtil.post(event);
            }
            // The same steps for the odd/even pair, with BShuangRateEvent's flag set to true.
            if (type == 4) {
                BDanRateEvent event = new BDanRateEvent();
                rate1_IM.setImageResource(BDanRateEvent.isSort ? R.drawable.ic_common_rate_up : R.drawable.ic_common_rate_down);
                rate2_IM.setImageResource(R.drawable.ic_common_rate_none);
                BShuangRateEvent.isSort = true;
                EventBusUtil.post(event);
            }

        });

        // Mirror of the first column's listener: the clicked column's own flag picks its arrow,
        // and the first column's arrow is cleared. The first column's event class flag is set to
        // true before posting.
        rate2_ll.setOnClickListener(view -> {
            if (type == 2) {
                BLoseRateEvent event = new BLoseRateEvent();

                rate2_IM.setImageResource(BLoseRateEvent.isSort ? R.drawable.ic_common_rate_up : R.drawable.ic_common_rate_down);
                rate1_IM.setImageResource(R.drawable.ic_common_rate_none);
                BWinRateEvent.isSort = true;
                EventBusUtil.post(event);
            }
            if (type == 3) {
                BSmallRateEvent event = new BSmallRateEvent();
                rate2_IM.setImageResource(BSmallRateEvent.isSort ? R.drawable.ic_common_rate_up : R.drawable.ic_common_rate_down);
                rate1_IM.setImageResource(R.drawable.ic_common_rate_none);
                BBigRateEvent.isSort = true;
                EventBusUtil.post(event);
            }
            if (type == 4) {
                BShuangRateEvent event = new BShuangRateEvent();
                rate2_IM.setImageResource(BShuangRateEvent.isSort ? R.drawable.ic_common_rate_up : R.drawable.ic_common_rate_down);
                rate1_IM.setImageResource(R.drawable.ic_common_rate_none);
                BDanRateEvent.isSort = true;
                EventBusUtil.post(event);
            }
        });
    }

    /**
     * Nothing is released on recycle; listeners and icons stay until the next bind overwrites
     * them.
     */
    @Override
    public void onViewRecycled() {
    }
}
