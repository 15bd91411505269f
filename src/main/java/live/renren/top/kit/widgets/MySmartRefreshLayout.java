package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Refresh layout of the list screens. The screen tells it whether its content holds data: with
 * nothing shown there is nothing to page, so loading more is off.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataContent(boolean dataContent) {
        setEnableLoadMore(dataContent);
    }
}
