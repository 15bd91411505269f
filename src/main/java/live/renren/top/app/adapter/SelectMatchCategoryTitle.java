package live.renren.top.app.adapter;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.SelectMatchCategoryData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.widgets.multiitemtype.base.ItemViewDelegate;

/**
 * Section title row (itemType 0) of the event selectors, e.g. "Hot" or an initial letter.
 */
public class SelectMatchCategoryTitle implements ItemViewDelegate<SelectMatchCategoryData> {

    public SelectMatchCategoryTitle() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_blank;
    }

    @Override
    public boolean isForViewType(SelectMatchCategoryData item, int position) {
        return item != null && item.getItemType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, SelectMatchCategoryData data, int position) {
        TextView title = holder.itemView.findViewWithTag(SelectMatchCategoryTitle.class);
        if (title == null) {
            title = new TextView(holder.itemView.getContext());
            title.setTag(SelectMatchCategoryTitle.class);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setTextColor(UIUtils.getColor(R.color.color_txt_2));
            title.getPaint().setFakeBoldText(true);
            title.setPadding(UIUtils.dip2px(12), UIUtils.dip2px(10), UIUtils.dip2px(12), UIUtils.dip2px(4));
            ViewGroup container = holder.getView(R.id.blank);
            container.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        title.setText(data.getTitle());
    }
}
