/*
 * Connects HistoryAndHotFragment's six view fields and its clear-history click handler to views
 * found in the inflated layout, and undoes both on unbind.
 */
package live.renren.top.app.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.AutoFlowLayout;

public class HistoryAndHotFragment_ViewBinding implements Unbinder {
    private HistoryAndHotFragment target;

    private View cleanSearchHistoryView;

    @UiThread
    public HistoryAndHotFragment_ViewBinding(final HistoryAndHotFragment target, View source) {
        this.target = target;

        // Each lookup is required. findRequiredViewAsType throws when the id is missing from
        // source or the view has another type, so the layout must contain all six ids.
        target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerView_history, "field 'recyclerViewHistory'", AutoFlowLayout.class);
        target.recyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot, "field 'recyclerViewHot'", AutoFlowLayout.class);
        target.hot_GridView1 = Utils.findRequiredViewAsType(source, R.id.hot_GridView1, "field 'hot_GridView1'", RecyclerView.class);
        target.hot_GridView2 = Utils.findRequiredViewAsType(source, R.id.hot_GridView2, "field 'hot_GridView2'", RecyclerView.class);
        target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
        target.llSearchHot = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'llSearchHot'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_clean_search_history, "method 'onViewClicked'");
        cleanSearchHistoryView = view;
        // The debouncing listener drops clicks that come in quick succession before calling
        // onViewClicked. This adds to the fragment's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryAndHotFragment target = this.target;
        // unbind works once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewHistory = null;
        target.recyclerViewHot = null;
        target.hot_GridView1 = null;
        target.hot_GridView2 = null;
        target.llSearchHistory = null;
        target.llSearchHot = null;

        // The listener is removed so the clear icon stops holding a reference to the fragment.
        cleanSearchHistoryView.setOnClickListener(null);
        cleanSearchHistoryView = null;
    }


}
