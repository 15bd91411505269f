/*
 * Binds one AmountRecordData row: its title, its creation time, and its amount with a sign and
 * colour, followed by the unit chosen by the list's type.
 */
package live.renren.top.app.me;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.AmountRecordData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.DateUtils;

/**
 * One record of the income detail (view type 11): what it was for, when, and the amount with its
 * sign - red for income, the plain colour for spending - in the list's unit (type 0 coins,
 * 1 diamonds, 2 vouchers).
 */
public class AmountRecordsItemViewHolder extends CommDataViewHolder {

    /**
     * Fixed for the adapter that made this holder; 1 and 2 choose their own units and any other
     * value falls back to gold coins.
     */
    private final int type;
    TextView title_TV;
    TextView time_TV;
    TextView amount_TV;

    public AmountRecordsItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int type) {
        super(context, adapter, itemView);
        this.type = type;
        title_TV = itemView.findViewById(R.id.title_TV);
        time_TV = itemView.findViewById(R.id.time_TV);
        amount_TV = itemView.findViewById(R.id.amount_TV);
    }

    @Override
    protected void onBind(CommData data) {
        AmountRecordData record = (AmountRecordData) data;
        title_TV.setText(record.getTitle());
        // create_time is in seconds; zero or less shows no time instead of a date at the epoch.
        time_TV.setText(record.getCreate_time() > 0
                ? DateUtils.covertDateToString(record.getCreate_time() * 1000L, DateUtils.TIME_FORMAT_NORMAL_NOSS) : "");
        // Only a positive amount gets a "+" and the red colour. For example, 5 shows as "+5" in
        // red, -3 shows as "-3" (its own minus sign) in the plain colour, and 0 shows as "0" in
        // the plain colour.
        boolean income = record.getNum() > 0;
        amount_TV.setText((income ? "+" : "") + record.getNum() + " " + getUnit());
        amount_TV.setTextColor(UIUtils.getColor(income ? R.color.color_red : R.color.color_txt_1));
    }

    private String getUnit() {
        switch (type) {
            case 1:
                return "钻石";
            case 2:
                return UIUtils.getString(R.string.securities);
            default:
                return UIUtils.getString(R.string.gold_coin);
        }
    }
}
