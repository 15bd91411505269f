/* Small working replacement of SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), written from the app's calls:
 * follows the header while the content is pulled down and while it moves back. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface OnMultiPurposeListener {

    /**
     * @param offset        how far the content is pulled down, in px (0 when closed)
     * @param percent       offset / headerHeight
     * @param maxDragHeight the farthest the content can be pulled, in px
     */
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);
}
