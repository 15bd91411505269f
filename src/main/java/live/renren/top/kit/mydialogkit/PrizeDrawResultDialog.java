package live.renren.top.kit.mydialogkit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import live.renren.top.R;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.bean.PrizeDrawResultData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.wildfire.chat.kit.adapter.PrizeWinListAdapter;

/**
 * Result of a prize draw: the prize (type 1 an amount of gold coins, type 2 a voucher by its
 * title) and the winners. showType 1 (pushed when the draw ends) also shows the "draw finished"
 * header; 0 (opened from the records) only the list.
 */
public class PrizeDrawResultDialog extends DialogBase {

    private View tvDrawEnd;
    private TextView tvPrize;
    private RecyclerView recyclerView;

    public PrizeDrawResultDialog(ActivityIntentInterface ctrl) {
        super(ctrl, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_prize_draw_result);
        tvDrawEnd = findViewById(R.id.tv_draw_end);
        tvPrize = findViewById(R.id.tv_prize);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(300);
    }

    public PrizeDrawResultDialog showDialog(PrizeDrawResultData data) {
        if (data == null) {
            return this;
        }
        tvDrawEnd.setVisibility(data.showType == 1 ? View.VISIBLE : View.GONE);
        if (data.getType() == 1) {
            tvPrize.setText(data.getCoin_num() + UIUtils.getString(R.string.gold_coin));
        } else {
            tvPrize.setText(data.getShop_title());
        }
        recyclerView.setAdapter(new PrizeWinListAdapter(getContext(),
                data.getPrizeWinnerlist() != null ? data.getPrizeWinnerlist() : new ArrayList<>()));
        show();
        return this;
    }
}
