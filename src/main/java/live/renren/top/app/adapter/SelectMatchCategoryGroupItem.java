package live.renren.top.app.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.SelectMatchCategoryData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.widgets.multiitemtype.base.ItemViewDelegate;

/**
 * Group row (itemType 2) of the event selectors: the grey band that parts two groups of sections,
 * with the group's name when it has one.
 */
public class SelectMatchCategoryGroupItem implements ItemViewDelegate<SelectMatchCategoryData> {

    public SelectMatchCategoryGroupItem() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_blank;
    }

    @Override
    public boolean isForViewType(SelectMatchCategoryData item, int position) {
        return item != null && item.getItemType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, SelectMatchCategoryData data, int position) {
        TextView group = holder.itemView.findViewWithTag(SelectMatchCategoryGroupItem.class);
        if (group == null) {
            group = new TextView(holder.itemView.getContext());
            group.setTag(SelectMatchCategoryGroupItem.class);
            group.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            group.setTextColor(UIUtils.getColor(R.color.color_txt_3));
            group.setMinHeight(UIUtils.dip2px(8));
            group.setPadding(UIUtils.dip2px(12), 0, UIUtils.dip2px(12), 0);
            ViewGroup container = holder.getView(R.id.blank);
            container.setBackgroundColor(UIUtils.getColor(R.color.color_bg_2));
            container.addView(group, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        group.setText(data.getTitle());
        group.setVisibility(TextUtils.isEmpty(data.getTitle()) ? View.INVISIBLE : View.VISIBLE);
    }
}
