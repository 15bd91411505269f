package live.renren.top.kit.widgets;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Colours chosen from match and player values.
 */
public class ColorUtils {

    /**
     * The colour (as "#AARRGGBB") of a competition that has none of its own: the highlight
     * colour for a hot one (hot_status 1), a dark slate otherwise.
     */
    public static String getEventDefaultHotColor(int hotStatus) {
        int color = UIUtils.getColor(hotStatus == 1 ? R.color.colorPrimary : R.color.color_not_hot);
        return String.format("#%08X", color);
    }

    /**
     * Background of a player's rating badge: blue from 8, green from 7, orange from 6, grey
     * below.
     */
    public static int getRankBgColor(double rating) {
        if (rating >= 8) {
            return R.drawable.shape_corner99_blue;
        } else if (rating >= 7) {
            return R.drawable.shape_corner99_green;
        } else if (rating >= 6) {
            return R.drawable.shape_corner99_primary;
        }
        return R.drawable.shape_corner99_grey2;
    }
}
