/*
 * A RecyclerView with no behaviour of its own: each constructor only hands its arguments to the
 * matching RecyclerView constructor, so layouts and code use it exactly like a plain list.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Message list of the conversation screen.
 */
public class PullLoadMoreRecycleView extends RecyclerView {

    public PullLoadMoreRecycleView(Context context) {
        super(context);
    }

    public PullLoadMoreRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PullLoadMoreRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
