package live.renren.top.app.adapter;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.widgets.multiitemtype.base.ItemViewDelegate;
import live.wildfire.chat.kit.bean.FindGroupData;

/**
 * Head row (itemTypes 1) above the group search results: the "group chats" title.
 */
public class SearchGroupHeadAdapter implements ItemViewDelegate<FindGroupData> {

    public SearchGroupHeadAdapter() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_blank;
    }

    @Override
    public boolean isForViewType(FindGroupData item, int position) {
        return item != null && item.getItemTypes() == 1;
    }

    @Override
    public void convert(ViewHolder holder, FindGroupData findGroupData, int position) {
        TextView title = holder.itemView.findViewWithTag(SearchGroupHeadAdapter.class);
        if (title == null) {
            title = new TextView(holder.itemView.getContext());
            title.setTag(SearchGroupHeadAdapter.class);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setTextColor(UIUtils.getColor(R.color.color_txt_1));
            title.getPaint().setFakeBoldText(true);
            int padding = UIUtils.dip2px(12);
            title.setPadding(padding, padding, padding, UIUtils.dip2px(6));
            ViewGroup container = holder.getView(R.id.blank);
            container.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        title.setText(UIUtils.getString(R.string.group_chat));
    }
}
