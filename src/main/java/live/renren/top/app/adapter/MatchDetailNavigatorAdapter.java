package live.renren.top.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tabs of the detail screens (match, event, team, player, user, live room): one text title per
 * entry of the list, the selected one bold in the select colour, the others in the normal colour,
 * and a short line in the highlight colour under the selected title. A tap selects its page.
 * The list is held, not copied, so a changed list shows after notifyDataSetChanged().
 */
public class MatchDetailNavigatorAdapter extends CommonNavigatorAdapter {

    private final List<String> titles;
    private final ViewPager viewPager;
    private int normalColor = BaseApp.getMyColor(R.color.color_txt_3);
    private int selectColor = BaseApp.getMyColor(R.color.color_txt_1);
    /**
     * Horizontal padding of each title in dp.
     */
    private int padding = 10;

    public MatchDetailNavigatorAdapter(Context context, List<String> titles, ViewPager viewPager) {
        this.titles = titles != null ? titles : new ArrayList<>();
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        int paddingPx = UIUtil.dip2px(context, padding);
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // A title given its share of the strip narrows its padding rather than cut its word.
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                    int room = (MeasureSpec.getSize(widthMeasureSpec) - (int) Math.ceil(getPaint().measureText(getText().toString()))) / 2;
                    int side = Math.max(0, Math.min(paddingPx, room));
                    setPadding(side, 0, side, 0);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }

            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                setTypeface(Typeface.DEFAULT);
            }
        };
        titleView.setText(titles.get(index));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setNormalColor(normalColor);
        titleView.setSelectedColor(selectColor);
        titleView.setTextColor(normalColor);
        titleView.setPadding(paddingPx, 0, paddingPx, 0);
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
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        indicator.setYOffset(UIUtil.dip2px(context, 3));
        indicator.setColors(BaseApp.getMyColor(R.color.color_txt_highlight));
        return indicator;
    }

    /**
     * Horizontal padding of each title in dp.
     */
    public void setPadding(int padding) {
        this.padding = padding;
        notifyDataSetChanged();
    }

    /**
     * Colours of the titles that are not selected and of the selected one.
     */
    public void setColor(int normalColor, int selectColor) {
        this.normalColor = normalColor;
        this.selectColor = selectColor;
        notifyDataSetChanged();
    }
}
