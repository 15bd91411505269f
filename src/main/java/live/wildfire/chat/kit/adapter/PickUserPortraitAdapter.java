/*
 * Binds the avatar row of a picked user (itemType 0). The portrait is loaded through GlideUtil and
 * shown at 30% opacity when deleteStatus is nonzero. Taps reach OnItemClickListener with the row
 * position, debounced by NoDoubleClickListener.
 */
package live.wildfire.chat.kit.adapter;

import android.view.View;
import android.widget.ImageView;

import live.feiqiu.top.R;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.interfaces.NoDoubleClickListener;
import live.renren.top.kit.interfaces.OnItemClickListener;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.multiitemtype.base.ItemViewDelegate;
import live.wildfire.chat.kit.contact.model.UIUserInfo;

public class PickUserPortraitAdapter implements ItemViewDelegate<UIUserInfo> {
    /**
     * Last accepted click time, kept across binds so each new click listener starts its debounce
     * from the previous click.
     */
    private long lastClickTime;
    private OnItemClickListener onItemClickListener;

    public PickUserPortraitAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void convert(ViewHolder holder, UIUserInfo uiUserInfo, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_user_photo);
        imageView.setAlpha(uiUserInfo.deleteStatus == 0 ? 1f : 0.3f);
        String portraitUrl = "";
        String userId = "";
        // Without user info the loader gets an empty URL and an empty id.
        if (uiUserInfo.getUserInfo() != null) {
            portraitUrl = uiUserInfo.getUserInfo().getFaceURL();
            userId = uiUserInfo.getUserInfo().getUserID();
        }
        GlideUtil.loadImHeadImageAdmin(portraitUrl, imageView, userId);
        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Saved before forwarding so the listener created on the next bind inherits this
                // click's time.
                lastClickTime = getLastClickTime();
                if (onItemClickListener != null) onItemClickListener.onItemClick(view, position);
            }
        }.setLastClickTime(lastClickTime));
    }

    @Override
    public boolean isForViewType(UIUserInfo uiUserInfo, int i) {
        return uiUserInfo.itemType == 0;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pick_user_portrait;
    }
}
