/* Small working replacement of SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), written from the app's calls:
 * the refresh layout as the app's listeners and fields see it. The setters return the layout for chaining. */
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /** Footer height in dp. */
    RefreshLayout setFooterHeight(float dp);

    /** colors[0] becomes the header/footer background, colors[1] their accent (text) color. */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Whether reaching the end of the content while scrolling starts loading more by itself. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /** Pure scroll mode: pulling only bounces the content; it neither refreshes nor loads more. */
    RefreshLayout setEnablePureScrollMode(boolean enabled);

    /** Lets the content be pulled (and bounce back) even where refreshing or loading more is off. */
    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Also turns loading more on, unless setEnableLoadMore was called before. */
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);

    /** Ends a refresh: the header closes and the state goes back to None. */
    RefreshLayout finishRefresh();

    /** Ends a load-more: the footer closes and the state goes back to None. */
    RefreshLayout finishLoadMore();

    /** Ends a load-more and stops further ones until resetNoMoreData(). */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();

    RefreshState getState();

    /** Starts refreshing as if pulled: opens the header and calls the refresh listener. False if it cannot start now. */
    boolean autoRefresh();
}
