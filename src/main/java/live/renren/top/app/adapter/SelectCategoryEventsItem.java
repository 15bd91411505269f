package live.renren.top.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.SelectMatchCategoryData;
import live.renren.top.kit.bean.SelectMatchCategoryGroup;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.widgets.multiitemtype.MultiItemTypeAdapter;
import live.renren.top.kit.widgets.multiitemtype.base.ItemViewDelegate;

/**
 * What the event rows (itemType 1) of the event selectors share: a row of rowType equal cells,
 * one per event. In screen (filter) mode a cell is a check: a tap moves the event's id between the
 * checked and unchecked lists (the page's own lists, changed in place), redraws the list and lets
 * the page recount; otherwise a tap goes to the listener with the event.
 */
public abstract class SelectCategoryEventsItem implements ItemViewDelegate<SelectMatchCategoryData> {

    protected final SucceedCallBackListener<SelectMatchCategoryGroup.EventBean> listener;
    protected boolean isScreen;
    protected int rowType = 1;
    protected ArrayList<String> matchChecked = new ArrayList<>();
    protected ArrayList<String> matchUnchecked = new ArrayList<>();
    protected MultiItemTypeAdapter adapter;

    protected SelectCategoryEventsItem(SucceedCallBackListener<SelectMatchCategoryGroup.EventBean> listener) {
        this.listener = listener;
    }

    /**
     * Called after a check changed, for the page to recount.
     */
    protected abstract void onCheckChanged();

    public void setScreen(boolean screen) {
        isScreen = screen;
    }

    /**
     * Events to a row (1 when 0 or less).
     */
    public void setRowType(int rowType) {
        this.rowType = Math.max(1, rowType);
    }

    public void setMatchChecked(ArrayList<String> matchChecked) {
        this.matchChecked = matchChecked != null ? matchChecked : new ArrayList<>();
    }

    public void setMatchUnchecked(ArrayList<String> matchUnchecked) {
        this.matchUnchecked = matchUnchecked != null ? matchUnchecked : new ArrayList<>();
    }

    public void seAdapter(MultiItemTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_blank;
    }

    @Override
    public boolean isForViewType(SelectMatchCategoryData item, int position) {
        return item != null && item.getItemType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, SelectMatchCategoryData data, int position) {
        LinearLayout row = getRow(holder);
        List<SelectMatchCategoryGroup.EventBean> events = data.getEvents();
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView cell = (TextView) row.getChildAt(i);
            SelectMatchCategoryGroup.EventBean event = events != null && i < events.size() ? events.get(i) : null;
            if (event == null) {
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
                continue;
            }
            cell.setVisibility(View.VISIBLE);
            cell.setText(event.getAlias_name());
            boolean checked = isScreen && matchChecked.contains(event.getEvent_id());
            cell.setTextColor(UIUtils.getColor(checked ? R.color.color_txt_highlight : R.color.color_txt_1));
            cell.setBackgroundResource(checked ? R.drawable.shape_corner5_sum_stroke_primary : R.drawable.shape_corner5_bg2);
            cell.setOnClickListener(v -> onEventClick(event));
        }
    }

    private void onEventClick(SelectMatchCategoryGroup.EventBean event) {
        if (!isScreen) {
            if (listener != null) {
                listener.succeedCallBack(event);
            }
            return;
        }
        String id = event.getEvent_id();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (matchChecked.contains(id)) {
            matchChecked.remove(id);
            if (!matchUnchecked.contains(id)) {
                matchUnchecked.add(id);
            }
        } else {
            matchUnchecked.remove(id);
            matchChecked.add(id);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        onCheckChanged();
    }

    /**
     * The row of rowType cells, made (again when rowType changed) in the row's container.
     */
    private LinearLayout getRow(ViewHolder holder) {
        LinearLayout row = holder.itemView.findViewWithTag(SelectCategoryEventsItem.class);
        if (row != null && row.getChildCount() == rowType) {
            return row;
        }
        ViewGroup container = holder.getView(R.id.blank);
        if (row != null) {
            container.removeView(row);
        }
        Context context = holder.itemView.getContext();
        row = new LinearLayout(context);
        row.setTag(SelectCategoryEventsItem.class);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = UIUtils.dip2px(6);
        row.setPadding(UIUtils.dip2px(12), padding, UIUtils.dip2px(12), padding);
        for (int i = 0; i < rowType; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setMaxLines(1);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, UIUtils.dip2px(36), 1);
            params.leftMargin = i == 0 ? 0 : UIUtils.dip2px(8);
            row.addView(cell, params);
        }
        container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
