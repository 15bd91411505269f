package live.renren.top.kit.widgets;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * The app's tab navigator: MagicIndicator's navigator with title sizing. By default the titles
 * share the navigator's width equally (setNeedSetTitleWidth(false) lets each take its own
 * width); a fixed item width and a gap after each title can be set instead.
 */
public class CommonNavigator extends net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator {

    private boolean needSetTitleWidth = true;
    private int itemWidth = 0;
    private int itemRightMargin = 0;
    private Integer indicatorColor;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * true: every title gets an equal share of the navigator's width.
     */
    public void setNeedSetTitleWidth(boolean needSetTitleWidth) {
        this.needSetTitleWidth = needSetTitleWidth;
        requestLayout();
    }

    /**
     * Width in px of every title; 0 lets each title take its own width.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        requestLayout();
    }

    /**
     * Gap in px after every title.
     */
    public void setItemRightMargin(int itemRightMargin) {
        this.itemRightMargin = itemRightMargin;
        requestLayout();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        applyIndicatorColor();
    }

    /**
     * Gives every title the normal and selected colours; the title at position shows the
     * selected one.
     */
    public void setTitleColor(int position, int normalColor, int selectedColor) {
        LinearLayout titles = getTitleContainer();
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.getChildCount(); i++) {
            View child = titles.getChildAt(i);
            if (child instanceof SimplePagerTitleView) {
                SimplePagerTitleView title = (SimplePagerTitleView) child;
                title.setNormalColor(normalColor);
                title.setSelectedColor(selectedColor);
                title.setTextColor(i == position ? selectedColor : normalColor);
            }
        }
    }

    private void applyIndicatorColor() {
        IPagerIndicator indicator = getPagerIndicator();
        if (indicatorColor != null && indicator instanceof LinePagerIndicator) {
            ((LinePagerIndicator) indicator).setColors(indicatorColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LinearLayout titles = getTitleContainer();
        if (titles != null && !isAdjustMode()) {
            int count = 0;
            for (int i = 0; i < titles.getChildCount(); i++) {
                if (titles.getChildAt(i) instanceof IPagerTitleView) {
                    count++;
                }
            }
            int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            for (int i = 0; i < titles.getChildCount(); i++) {
                View child = titles.getChildAt(i);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                if (itemWidth > 0) {
                    lp.width = itemWidth;
                } else if (needSetTitleWidth && count > 0 && available > 0) {
                    lp.width = available / count - itemRightMargin;
                } else {
                    lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                lp.weight = 0;
                lp.rightMargin = itemRightMargin;
            }
        }
        applyIndicatorColor();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
