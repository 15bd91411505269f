package live.renren.top.app.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.widgets.multiitemtype.base.ItemViewDelegate;
import live.wildfire.chat.kit.bean.OpenRedPackDetail;

/**
 * Footer row (itemType 2) of a long takers list: what happens to the packet's untaken coins -
 * returned when it expires (status 0) or after 24 hours (status 1); nothing once all is taken.
 */
public class OpenRedPacketFootAdapter implements ItemViewDelegate<OpenRedPackDetail.ListBean> {

    public OpenRedPacketFootAdapter() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_blank;
    }

    @Override
    public boolean isForViewType(OpenRedPackDetail.ListBean item, int position) {
        return item != null && item.getItemType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, OpenRedPackDetail.ListBean item, int position) {
        TextView text = holder.itemView.findViewWithTag(OpenRedPacketFootAdapter.class);
        if (text == null) {
            text = new TextView(holder.itemView.getContext());
            text.setTag(OpenRedPacketFootAdapter.class);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setTextColor(UIUtils.getColor(R.color.color_txt_3));
            text.setPadding(0, UIUtils.dip2px(16), 0, UIUtils.dip2px(16));
            ViewGroup container = holder.getView(R.id.blank);
            container.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int status = item.getHeadData() != null ? item.getHeadData().getStatus() : 2;
        if (status == 0) {
            text.setText(UIUtils.getString(R.string.unaccepted_red_packet_will_be_returned_after_expiration));
        } else if (status == 1) {
            text.setText(UIUtils.getString(R.string.unaccepted_red_packet_will_be_returned_after_24hours));
        } else {
            text.setText("");
        }
    }
}
