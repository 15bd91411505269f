package live.renren.top.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Bordered tabs of the data pages (season, statistics type): each title sits in a rounded frame;
 * the selected title and its frame take the select colour (bold when asked), the others the
 * normal colour. A line in the second select colour runs under the selected tab (the callers make
 * it transparent). A tap selects the page.
 */
public class RRNavigatorBorderAdapter extends CommonNavigatorAdapter {

    private final List<String> titles;
    private final ViewPager viewPager;
    private int normalColor = BaseApp.getMyColor(R.color.color_txt_3);
    private int selectColor = BaseApp.getMyColor(R.color.color_txt_highlight);
    /**
     * Colour of the line under the selected tab.
     */
    private int selectColor_2 = BaseApp.getMyColor(R.color.color_txt_highlight);
    /**
     * Title size in sp.
     */
    private int textSize = 14;
    private boolean needBoldText;

    public RRNavigatorBorderAdapter(Context context, List<String> titles, ViewPager viewPager) {
        this.titles = titles != null ? titles : new ArrayList<>();
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        final SimplePagerTitleView textView = new SimplePagerTitleView(context);
        textView.setText(titles.get(index));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        int hPadding = UIUtil.dip2px(context, 12);
        int vPadding = UIUtil.dip2px(context, 4);
        textView.setPadding(hPadding, vPadding, hPadding, vPadding);
        final GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(UIUtil.dip2px(context, 99));
        final int strokeWidth = Math.max(1, UIUtil.dip2px(context, 0.5));
        border.setStroke(strokeWidth, normalColor);
        textView.setBackground(border);
        textView.setTextColor(normalColor);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        int margin = UIUtil.dip2px(context, 5);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        titleView.setContentView(textView, lp);
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                textView.setTextColor(selectColor);
                border.setStroke(strokeWidth, selectColor);
                textView.setTypeface(needBoldText ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                textView.setTextColor(normalColor);
                border.setStroke(strokeWidth, normalColor);
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        titleView.setOnClickListener(v -> {
            if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UIUtil.dip2px(context, 16));
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1));
        indicator.setColors(selectColor_2);
        return indicator;
    }

    public void setNeedBoldText(boolean needBoldText) {
        this.needBoldText = needBoldText;
        notifyDataSetChanged();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        notifyDataSetChanged();
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        notifyDataSetChanged();
    }

    public void setSelectColor_2(int selectColor_2) {
        this.selectColor_2 = selectColor_2;
        notifyDataSetChanged();
    }

    /**
     * Title size in sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }
}
