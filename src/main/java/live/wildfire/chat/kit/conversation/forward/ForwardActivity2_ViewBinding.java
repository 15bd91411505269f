/*
 * Binds a ForwardActivity2's search box and loading layout from its view tree and sends each
 * finished edit of the search text to the activity's search method. The constructor looks up the
 * required views, stores them in the activity's fields and attaches one text watcher. Call unbind
 * once afterwards to null those fields and detach the watcher; a second call throws.
 */
package live.wildfire.chat.kit.conversation.forward;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;
import live.renren.top.kit.widgets.LoadingLayout;

public class ForwardActivity2_ViewBinding implements Unbinder {

    private ForwardActivity2 target;

    private View searchEditTextView;
    private TextWatcher searchEditTextWatcher;

    @UiThread
    public ForwardActivity2_ViewBinding(ForwardActivity2 target) {
        // The window's decor view is the lookup root, so the activity's content view must already
        // be set or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForwardActivity2_ViewBinding(final ForwardActivity2 target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.searchEditText, "field 'searchEditText' and method 'search'");
        target.searchEditText = Utils.castView(view, R.id.searchEditText, "field 'searchEditText'", EditText.class);
        // The view is kept so unbind can remove this same watcher instance from it.
        searchEditTextView = view;
        searchEditTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only this callback forwards. It passes the whole current Editable, so search
                // sees the full text after every change, including when the box is cleared to
                // empty.
                target.search(s);
            }
        };
        ((TextView) view).addTextChangedListener(searchEditTextWatcher);
        target.loadingLayout = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.loadview, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForwardActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so any later call hits the guard above
        // instead of touching the activity again.
        this.target = null;

        target.searchEditText = null;
        target.loadingLayout = null;

        ((TextView) searchEditTextView).removeTextChangedListener(searchEditTextWatcher);
        searchEditTextWatcher = null;
        searchEditTextView = null;
    }
}
