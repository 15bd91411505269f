package live.renren.top.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.interfaces.OnItemClickListener;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * The app's text tabs over a ViewPager: one title per entry of the list, the selected title in
 * the select colour (optionally bold) and full size, the others in the normal colour scaled down
 * to minScale, with a short line under the selected title in the second select colour. A tap
 * selects the page, or goes to the click listener when one is set.
 */
public class RRNavigatorAdapter extends CommonNavigatorAdapter {

    protected Context context;
    protected List<String> titles;
    protected ViewPager viewPager;

    protected int normalColor;
    protected int selectColor;
    /**
     * Colour of the line under the selected title.
     */
    protected int selectColor_2;
    /**
     * Title size in sp.
     */
    protected int textSize = 15;
    /**
     * Scale of a title that is not selected (1 keeps every title the same size).
     */
    protected float minScale = 0.85f;
    /**
     * Horizontal padding of each title in dp.
     */
    protected int padding = 10;
    protected boolean needBoldText;
    protected OnItemClickListener clickListener;

    public RRNavigatorAdapter(Context context, List<String> titles, ViewPager viewPager) {
        this(context, titles, viewPager, BaseApp.getMyColor(R.color.color_txt_2), BaseApp.getMyColor(R.color.color_txt_1), 15, 0.85f, null);
    }

    public RRNavigatorAdapter(Context context, List<String> titles, ViewPager viewPager, int normalColor, int selectColor,
                              int textSize, float minScale, OnItemClickListener clickListener) {
        this.context = context;
        this.titles = titles != null ? titles : new ArrayList<>();
        this.viewPager = viewPager;
        this.normalColor = normalColor;
        this.selectColor = selectColor;
        this.selectColor_2 = selectColor;
        this.textSize = textSize;
        this.minScale = minScale;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        TitleView titleView = new TitleView(context, minScale, needBoldText);
        titleView.setText(titles.get(index));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        titleView.setNormalColor(normalColor);
        titleView.setSelectedColor(selectColor);
        titleView.setTextColor(normalColor);
        int paddingPx = UIUtil.dip2px(context, padding);
        titleView.setPadding(paddingPx, 0, paddingPx, 0);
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
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UIUtil.dip2px(context, 16));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        indicator.setYOffset(UIUtil.dip2px(context, 4));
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

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    public void setPadding(int padding) {
        this.padding = padding;
        notifyDataSetChanged();
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A title that blends its colour and grows from minScale to full size while its page comes
     * in, and the reverse while it leaves; bold while selected when asked.
     */
    public static class TitleView extends ColorTransitionPagerTitleView {

        private final float minScale;
        private final boolean boldSelected;

        public TitleView(Context context, float minScale, boolean boldSelected) {
            super(context);
            this.minScale = minScale;
            this.boldSelected = boldSelected;
        }

        @Override
        public void onSelected(int index, int totalCount) {
            super.onSelected(index, totalCount);
            setTypeface(boldSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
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
    }
}
