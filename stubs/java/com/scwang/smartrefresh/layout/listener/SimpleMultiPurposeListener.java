/* Small working replacement of SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), written from the app's calls:
 * an OnMultiPurposeListener whose methods do nothing, to override the ones needed. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener implements OnMultiPurposeListener {

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }
}
