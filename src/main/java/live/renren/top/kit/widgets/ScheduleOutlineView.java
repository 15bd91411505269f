package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import live.renren.top.kit.utils.CommonUtils;

/**
 * The small tab at the side of the schedule showing the category on screen (its big sport
 * tag) while the category column is folded away.
 */
public class ScheduleOutlineView extends FrameLayout {

    private final ImageView tag;

    public ScheduleOutlineView(Context context) {
        this(context, null);
    }

    public ScheduleOutlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tag = new ImageView(context);
        tag.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(tag, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * @param id the category's id (a sport id, or sport id and sub-category)
     */
    public void setShowTag(String id) {
        CommonUtils.setSportBigTag(id, tag);
    }
}
