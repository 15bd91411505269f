/*
 * Claims rows whose itemType is 1 and inflates item_pick_user_tag; convert leaves the inflated
 * layout as it is, with no data bound.
 */
package live.wildfire.chat.kit.adapter;

import live.feiqiu.top.R;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.widgets.multiitemtype.base.ItemViewDelegate;
import live.wildfire.chat.kit.contact.model.UIUserInfo;

public class PickUserTagAdapter implements ItemViewDelegate<UIUserInfo> {
    @Override
    public boolean isForViewType(UIUserInfo uiUserInfo, int i) {
        return uiUserInfo.itemType == 1;
    }

    @Override
    public void convert(ViewHolder holder, UIUserInfo uiUserInfo, int i) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pick_user_tag;
    }
}
