package live.wildfire.chat.kit.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose vertical scrolling can be turned off (e.g. while a row is swiped).
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean canVerticalScroll = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setCanVerticalScroll(boolean canVerticalScroll) {
        this.canVerticalScroll = canVerticalScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return canVerticalScroll && super.canScrollVertically();
    }
}
