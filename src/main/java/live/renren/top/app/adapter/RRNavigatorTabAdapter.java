package live.renren.top.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.kit.interfaces.OnItemClickListener;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Segmented tabs of the live-room and dialog pages: a rounded box in a light shade of the select
 * colour slides behind the selected title, which is shown bold in the select colour at full size;
 * the other titles are in the normal colour, scaled to minScale. A tap selects the page, or goes
 * to the click listener when one is given.
 */
public class RRNavigatorTabAdapter extends CommonNavigatorAdapter {

    private final List<String> titles;
    private final ViewPager viewPager;
    private final int normalColor;
    private final int selectColor;
    /**
     * Title size in sp.
     */
    private final int textSize;
    private final float minScale;
    private final OnItemClickListener clickListener;

    public RRNavigatorTabAdapter(Context context, List<String> titles, ViewPager viewPager, int normalColor, int selectColor,
                                 int textSize, float minScale, OnItemClickListener clickListener) {
        this.titles = titles != null ? titles : new ArrayList<>();
        this.viewPager = viewPager;
        this.normalColor = normalColor;
        this.selectColor = selectColor;
        this.textSize = textSize;
        this.minScale = minScale;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                setTypeface(Typeface.DEFAULT_BOLD);
                setScaleX(1f);
                setScaleY(1f);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                setTypeface(Typeface.DEFAULT);
                setScaleX(minScale);
                setScaleY(minScale);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                super.onLeave(index, totalCount, leavePercent, leftToRight);
                float scale = 1f + (minScale - 1f) * leavePercent;
                setScaleX(scale);
                setScaleY(scale);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                super.onEnter(index, totalCount, enterPercent, leftToRight);
                float scale = minScale + (1f - minScale) * enterPercent;
                setScaleX(scale);
                setScaleY(scale);
            }
        };
        titleView.setText(titles.get(index));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        titleView.setNormalColor(normalColor);
        titleView.setSelectedColor(selectColor);
        titleView.setTextColor(normalColor);
        titleView.setScaleX(minScale);
        titleView.setScaleY(minScale);
        titleView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(v, index);
            } else if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        final int margin = UIUtil.dip2px(context, 4);
        // A line as tall as the bar less the margins is the box behind the selected title.
        LinePagerIndicator indicator = new LinePagerIndicator(context) {
            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                super.onSizeChanged(w, h, oldw, oldh);
                setLineHeight(Math.max(0, h - 2 * margin));
            }
        };
        indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
        indicator.setXOffset(margin);
        indicator.setYOffset(margin);
        indicator.setRoundRadius(UIUtil.dip2px(context, 4));
        indicator.setColors(Color.argb(0x1A, Color.red(selectColor), Color.green(selectColor), Color.blue(selectColor)));
        return indicator;
    }
}
