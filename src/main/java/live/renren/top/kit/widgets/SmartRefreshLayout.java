package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's refresh layout: the library layout, whose defaults (header, footer, initializer) the
 * app sets once through this class.
 */
public class SmartRefreshLayout extends com.scwang.smartrefresh.layout.SmartRefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
