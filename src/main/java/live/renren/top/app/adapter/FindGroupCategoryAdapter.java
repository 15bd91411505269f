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
import live.wildfire.chat.kit.interfaces.IMineConcernInterface;

/**
 * Head row (itemTypes 1) of the user's own groups that match the search: the top of the card the
 * matching groups sit in, titled "group chats".
 */
public class FindGroupCategoryAdapter implements ItemViewDelegate<FindGroupData> {

    private final IMineConcernInterface listener;

    public FindGroupCategoryAdapter(IMineConcernInterface listener) {
        this.listener = listener;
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
        ViewGroup container = holder.getView(R.id.blank);
        TextView title = holder.itemView.findViewWithTag(FindGroupCategoryAdapter.class);
        if (title == null) {
            title = new TextView(holder.itemView.getContext());
            title.setTag(FindGroupCategoryAdapter.class);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setTextColor(UIUtils.getColor(R.color.color_txt_2));
            int padding = UIUtils.dip2px(12);
            title.setPadding(padding, padding, padding, UIUtils.dip2px(8));
            container.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        container.setBackgroundResource(R.drawable.shape_comm_card_top);
        title.setText(UIUtils.getString(R.string.group_chat));
    }
}
