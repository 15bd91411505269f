/*
 * Resizes and colours a spacer row from its BlankItemData: height and width in dp only when above
 * 0, background only when the colour is not 0.
 */
package live.renren.top.app.commonData;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Spacer row (type 99): takes the height and width (dp, when above 0) and background colour (when
 * not 0) of its BlankItemData.
 */
public class BlankItemViewHolder extends CommDataViewHolder {

    public BlankItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
    }

    @Override
    protected void onBind(CommData data) {
        if (!(data instanceof BlankItemData)) {
            return;
        }
        BlankItemData blankData = (BlankItemData) data;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Before the row is attached there may be no layout params; the fallback is full width and
        // 0 high, so a spacer with no height takes no space.
        if (params == null) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        // Heights of 0 or below keep the current height; a height of 12 becomes dip2px(12) pixels.
        if (blankData.getHeight() > 0) {
            params.height = UIUtils.dip2px(blankData.getHeight());
        }
        if (blankData.getWidth() > 0) {
            params.width = UIUtils.dip2px(blankData.getWidth());
        }
        // Set again even when unchanged, so the row picks up the new size.
        itemView.setLayoutParams(params);
        // Colour 0 leaves the current background as it is.
        if (blankData.getColor() != 0) {
            itemView.setBackgroundColor(blankData.getColor());
        }
    }
}
