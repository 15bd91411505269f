/* Small working replacement of SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), written from the app's calls:
 * a view shown below the content while it is pulled up or loading more. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Switches the footer to (or back from) its "no more data" look; returns whether it has one. */
    boolean setNoMoreData(boolean noMoreData);
}
