package live.renren.top.kit.widgets.dataview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import androidx.core.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title that changes its background with its state: the selected background or the normal
 * one, drawn as a pill of the given height in the middle of the tab.
 */
public class BgChangeTitleView extends SimplePagerTitleView {

    private final int selectedBgRes;
    private final int normalBgRes;
    private final int bgHeight;
    private boolean selected;

    /**
     * @param bgHeight height in px of the background pill
     */
    public BgChangeTitleView(Context context, int selectedBgRes, int normalBgRes, int bgHeight) {
        super(context);
        this.selectedBgRes = selectedBgRes;
        this.normalBgRes = normalBgRes;
        this.bgHeight = bgHeight;
        applyBackground();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        selected = true;
        applyBackground();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        selected = false;
        applyBackground();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyBackground();
    }

    private void applyBackground() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), selected ? selectedBgRes : normalBgRes);
        int inset = Math.max(0, (getHeight() - bgHeight) / 2);
        setBackground(drawable == null ? null : new InsetDrawable(drawable, 0, inset, 0, inset));
    }
}
