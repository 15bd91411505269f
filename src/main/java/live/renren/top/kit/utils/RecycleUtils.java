package live.renren.top.kit.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * RecyclerView helpers.
 */
public class RecycleUtils {

    /**
     * How far a vertical list is scrolled, in pixels, estimated from the first visible row: rows
     * above it are counted at that row's height. Exact when all rows are as tall; 0 for an empty
     * or unattached list.
     */
    public static int getScrollYDistance(LinearLayoutManager layoutManager) {
        if (layoutManager == null) {
            return 0;
        }
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position < 0) {
            return 0;
        }
        View firstVisibleView = layoutManager.findViewByPosition(position);
        if (firstVisibleView == null) {
            return 0;
        }
        int itemHeight = firstVisibleView.getHeight();
        return position * itemHeight - firstVisibleView.getTop();
    }
}
