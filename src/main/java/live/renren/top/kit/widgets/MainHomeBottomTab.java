/*
 * Builds a five-tab bar in code and keeps it in step with a ViewPager. A tab tap moves the pager
 * without animation, and every page change, by tap or swipe, comes back through the pager listener
 * to recolor the labels. Tab positions stay fixed from 0 to 4 and match pager pages; the language
 * flag only changes label text, which is why setLanguage1 rebuilds the layout. A tab's spinner is
 * set on a tap when the helper reports a refresh and is cleared only by stopRefresh.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import live.renren.top.R;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.AddRefreshHelper;

/**
 * Bottom tab bar of the main screen: home, schedule, messages, data, mine (language 1 puts the
 * schedule first). A tap switches the pager; a double tap on a tab that allows it (the refresh
 * helper) refreshes that page, and the tab shows a spinner until stopRefresh. The message tab
 * carries a badge with the unread count (IM messages plus notices); an optional button can sit
 * in the middle of the bar.
 */
public class MainHomeBottomTab extends LinearLayout {

    /**
     * Position of the messages tab.
     */
    private static final int MESSAGE_TAB = 2;

    /**
     * Built once in the constructor and reused on each relayout; the index is both the tab's
     * position and the pager page it opens.
     */
    private final Tab[] tabs = new Tab[5];
    private final ImageView centerButton;
    /**
     * Last unread count per kind, index 0 for IM messages and 1 for notices; values are never
     * negative.
     */
    private final int[] unread = new int[2];
    private ViewPager viewPager;
    private AddRefreshHelper addRefreshHelper;
    private SucceedCallBackListener<Integer> onTabSelected;
    /**
     * Only swaps the first two labels; it never changes which page a tab opens.
     */
    private boolean language1 = false;

    public MainHomeBottomTab(Context context) {
        this(context, null);
    }

    public MainHomeBottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(UIUtils.dip2px(50));
        setBackgroundColor(UIUtils.getColor(R.color.color_fff));
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = new Tab(context, i);
        }
        centerButton = new ImageView(context);
        centerButton.setImageResource(R.drawable.ic_home_gold_coin);
        centerButton.setVisibility(GONE);
        layoutTabs();
    }

    /**
     * The labels in tab order (home and schedule swap places for language 1).
     */
    private String[] labels() {
        String home = UIUtils.getString(R.string.live);
        String schedule = UIUtils.getString(R.string.matchSchedule);
        String mine = UIUtils.getString(R.string.tab_mine);
        return language1
                ? new String[]{schedule, home, UIUtils.getString(R.string.chat), UIUtils.getString(R.string.data), mine}
                : new String[]{home, schedule, UIUtils.getString(R.string.chat), UIUtils.getString(R.string.data), mine};
    }

    private void layoutTabs() {
        // Clears the bar first because the same tab views and center button are added again, and a
        // view that still has a parent cannot be added a second time.
        removeAllViews();
        String[] labels = labels();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].label.setText(labels[i]);
            // Zero width with weight 1 shares the width left after the fixed-size center button
            // equally among the five tabs.
            addView(tabs[i].root, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            // Adding the button after the second tab puts it in the middle: tab 0, tab 1, button,
            // tab 2, tab 3, tab 4. While GONE it takes no space.
            if (i == 1) {
                int size = UIUtils.dip2px(44);
                addView(centerButton, new LayoutParams(size, size));
            }
        }
        // Restores the highlight after a rebuild; before bindData there is no pager, so the first
        // tab is highlighted.
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public void setLanguage1() {
        language1 = true;
        layoutTabs();
    }

    public void setAddRefreshHelper(AddRefreshHelper addRefreshHelper) {
        this.addRefreshHelper = addRefreshHelper;
    }

    /**
     * Ties the tabs to the pager of the main pages.
     *
     * @param onTabSelected told the position of a tapped tab; may be null
     */
    public void bindData(ViewPager viewPager, SucceedCallBackListener<Integer> onTabSelected) {
        this.viewPager = viewPager;
        this.onTabSelected = onTabSelected;
        // Swipes as well as taps end here, so the highlight follows the page whichever way it
        // changed; the call below covers the page already showing.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void onTabClick(Tab tab) {
        // Moves only when the page differs; the jump is instant, and the pager listener then
        // updates the highlight.
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position, false);
        }
        // The spinner shows only when the helper's onTabClick returns true, and stays until
        // stopRefresh gets this position.
        if (addRefreshHelper != null && addRefreshHelper.onTabClick(tab.root, tab.position)) {
            tab.setRefreshing(true);
        }
        if (onTabSelected != null) {
            onTabSelected.succeedCallBack(tab.position);
        }
    }

    private void select(int position) {
        for (Tab tab : tabs) {
            tab.label.setTextColor(UIUtils.getColor(tab.position == position ? R.color.color_txt_highlight : R.color.color_txt_3));
        }
    }

    /**
     * Unread count of one kind (0 IM messages, 1 notices); the messages tab shows their sum.
     */
    public void showNewMessage(int kind, int count) {
        // An unknown kind leaves both counters untouched but still redraws the badge from their
        // current values.
        if (kind >= 0 && kind < unread.length) {
            unread[kind] = Math.max(0, count);
        }
        int total = unread[0] + unread[1];
        TextView badge = tabs[MESSAGE_TAB].badge;
        // Caps the text: a total of 120 shows as 99+, 7 shows as 7, and 0 hides the badge.
        badge.setText(total > 99 ? "99+" : String.valueOf(total));
        badge.setVisibility(total > 0 ? VISIBLE : GONE);
    }

    /**
     * Shows or hides the middle button; listener handles its taps (may be null).
     */
    public void showCenterButton(boolean show, OnClickListener listener) {
        centerButton.setVisibility(show ? VISIBLE : GONE);
        // Replaces any earlier listener, also when hiding the button.
        centerButton.setOnClickListener(listener);
    }

    public void stopRefresh(int position) {
        if (position >= 0 && position < tabs.length) {
            tabs[position].setRefreshing(false);
        }
    }

    /**
     * One tab: a FrameLayout stacking the label, a centered spinner over it and the badge near its
     * top.
     */
    private class Tab {
        final int position;
        final FrameLayout root;
        final TextView label;
        final TextView badge;
        final ProgressBar spinner;

        Tab(Context context, int position) {
            this.position = position;
            root = new FrameLayout(context);
            label = new TextView(context);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setGravity(Gravity.CENTER);
            root.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            spinner = new ProgressBar(context);
            spinner.setVisibility(GONE);
            int size = UIUtils.dip2px(20);
            root.addView(spinner, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            badge = new TextView(context);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badge.setTextColor(UIUtils.getColor(R.color.color_fff));
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(UIUtils.dip2px(16));
            int pad = UIUtils.dip2px(3);
            badge.setPadding(pad, 0, pad, 0);
            GradientDrawable bg = new GradientDrawable();
            // A radius far larger than the 16dp height rounds both ends fully, so the badge is a
            // pill that widens with its text.
            bg.setCornerRadius(UIUtils.dip2px(99));
            bg.setColor(UIUtils.getColor(R.color.red_ee0));
            badge.setBackground(bg);
            badge.setVisibility(GONE);
            FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    UIUtils.dip2px(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // With horizontal centering, the left margin pushes the badge right of the label's
            // center, toward its upper right.
            badgeLp.leftMargin = UIUtils.dip2px(24);
            badgeLp.topMargin = UIUtils.dip2px(4);
            root.addView(badge, badgeLp);
            // Inside the lambda this is the Tab, so the handler knows which position was tapped.
            root.setOnClickListener(v -> onTabClick(this));
        }

        void setRefreshing(boolean refreshing) {
            spinner.setVisibility(refreshing ? VISIBLE : GONE);
            // The label goes INVISIBLE rather than GONE, so it keeps its place and the spinner
            // covers the same spot.
            label.setVisibility(refreshing ? View.INVISIBLE : VISIBLE);
        }
    }
}
