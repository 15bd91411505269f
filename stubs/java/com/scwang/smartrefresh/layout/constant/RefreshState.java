/* Small working replacement of SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), written from the app's calls:
 * the states a refresh layout passes through. The app compares getState() with Refreshing and Loading. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    /** Refreshing has ended; the header shows its finished look until the layout closes it. */
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    /** Loading more has ended; the footer shows its finished look until the layout closes it. */
    LoadFinish
}
