/*
 * Footer for a list. When the adapter has no items it grows to fill the space below, shows an
 * empty view and hides the separator line. Otherwise it shrinks to its content and shows the line.
 * The fill height is fixed in the constructor as the screen height minus 160dp minus the status
 * bar.
 */
package live.wildfire.chat.kit.contact.viewholder.footer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.feiqiu.top.R;
import live.renren.top.kit.third.utils.UIUtils;
import live.wildfire.chat.kit.annotation.LayoutRes;
import live.wildfire.chat.kit.contact.UserListAdapter;
import live.wildfire.chat.kit.contact.model.FooterValue;

@LayoutRes(resId = R.layout.conversation_footer_view)
public class ConversationFooterViewHolder extends FooterViewHolder<FooterValue> {

    @BindView(R.id.view_empty)
    LinearLayout viewEmpty;
    /**
     * This id is referenced through the com.king.zxing library's R class rather than the app's
     * own.
     */
    @BindView(com.king.zxing.R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_foot_content)
    LinearLayout llFootContent;

    private final int height;

    public ConversationFooterViewHolder(Fragment fragment, UserListAdapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        ButterKnife.bind(this, itemView);
        height = UIUtils.getScreenHeight(UIUtils.getContext()) - UIUtils.dip2px(160) - UIUtils.getStatusBarHeight(UIUtils.getContext());
    }

    @Override
    public void onBind(FooterValue footerValue) {
        // adapter is the field inherited from FooterViewHolder, since this class keeps no copy of
        // its own.
        int contactCount = adapter.getContactCount();
        ViewGroup.LayoutParams linearParams = llFootContent.getLayoutParams();
        if (contactCount == 0) {
            //没有数据时底部撑满剩余屏幕显示空视图
            linearParams.height = height;// 控件的高强制设成 height
            viewEmpty.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
        } else {
            linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewEmpty.setVisibility(View.GONE);
            viewLine.setVisibility(View.VISIBLE);
        }
        // Setting the params back makes the changed height take effect.
        llFootContent.setLayoutParams(linearParams);
    }
}
