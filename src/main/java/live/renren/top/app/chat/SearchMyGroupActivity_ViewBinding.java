/*
 * Connects SearchMyGroupActivity to its layout. It looks up the edit box, loading layout and list
 * inside a root view and sends cancel-view clicks to onViewClicked. The one-argument constructor
 * uses the window's decor view as that root. unbind clears the fields and the listener exactly
 * once, and throws if called again.
 */
package live.renren.top.app.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.CleanEditTextView;
import live.renren.top.kit.widgets.LoadingLayout;

public class SearchMyGroupActivity_ViewBinding implements Unbinder {
    private SearchMyGroupActivity target;

    /**
     * Keeps the cancel view so that unbind can remove its click listener.
     */
    private View view7f090d31;

    @UiThread
    public SearchMyGroupActivity_ViewBinding(SearchMyGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchMyGroupActivity_ViewBinding(final SearchMyGroupActivity target, View source) {
        this.target = target;

        View view;
        // These lookups are required, so a view that is missing or of the wrong type stops binding
        // at once.
        target.mEditTextView = Utils.findRequiredViewAsType(source, R.id.cetv_editTextView, "field 'mEditTextView'", CleanEditTextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view7f090d31 = view;
        // The debouncing listener ignores rapid repeat taps on cancel.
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
        SearchMyGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditTextView = null;
        target.loadingLayout = null;
        target.recyclerView = null;

        view7f090d31.setOnClickListener(null);
        view7f090d31 = null;
    }
}
