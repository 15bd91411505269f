/*
 * Connects SearchGroupActivity to its layout. It looks up the edit box, empty-state views, list
 * and loading layout inside a root view and stores them in the activity's fields. It also routes
 * the cancel view's clicks to onViewClicked. The one-argument constructor uses the window's decor
 * view as that root. unbind undoes all of this exactly once.
 */
package live.renren.top.app.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.CleanEditTextView;
import live.renren.top.kit.widgets.LoadingLayout;

public class SearchGroupActivity_ViewBinding implements Unbinder {
    private SearchGroupActivity target;

    /**
     * Keeps the cancel view so that unbind can detach its click listener.
     */
    private View view7f090d31;

    @UiThread
    public SearchGroupActivity_ViewBinding(SearchGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchGroupActivity_ViewBinding(final SearchGroupActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a view that is missing or of the wrong type makes binding fail
        // at once, instead of leaving a null field.
        target.mEditTextView = Utils.findRequiredViewAsType(source, R.id.cetv_editTextView, "field 'mEditTextView'", CleanEditTextView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.empty_TV, "field 'tvNoData'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'llEmpty'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view7f090d31 = view;
        // The debouncing listener drops taps that arrive in quick succession, so finish is not
        // triggered repeatedly.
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
        SearchGroupActivity target = this.target;
        // Calling unbind a second time throws, because the target has already been cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditTextView = null;
        target.tvNoData = null;
        target.llEmpty = null;
        target.recyclerView = null;
        target.loadingLayout = null;

        view7f090d31.setOnClickListener(null);
        view7f090d31 = null;
    }
}
