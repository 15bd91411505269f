/*
 * Binds a ForwardActivity's two search inputs and its cancel text view from its view tree. An edit
 * in either input calls the activity's one search method with that input's current text. Each
 * input gets its own watcher and remembered view, so unbind can detach exactly what the
 * constructor attached. Call unbind once after binding; it nulls the activity's fields, removes
 * both watchers, and throws on a repeat call.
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
import live.renren.top.kit.widgets.CleanEditTextView;

public class ForwardActivity_ViewBinding implements Unbinder {

    private ForwardActivity target;

    private View searchEditTextView;
    private TextWatcher searchEditTextWatcher;

    private View cetvEditTextView;
    private TextWatcher cetvEditTextWatcher;

    @UiThread
    public ForwardActivity_ViewBinding(ForwardActivity target) {
        // The decor view is the lookup root, so the content view must be set first or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForwardActivity_ViewBinding(final ForwardActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the search method, so a missing view reports
        // which binding needed it.
        view = Utils.findRequiredView(source, R.id.searchEditText, "field 'editText' and method 'search'");
        target.editText = Utils.castView(view, R.id.searchEditText, "field 'editText'", EditText.class);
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
                target.search(s);
            }
        };
        ((TextView) view).addTextChangedListener(searchEditTextWatcher);

        // This watcher is separate from the first one. Both call search, so the most recent edit
        // in either input decides what search last received.
        view = Utils.findRequiredView(source, R.id.cetv_editTextView, "field 'cetv_editTextView' and method 'search'");
        // The cast requires the layout view to be a CleanEditTextView; a view of another type
        // fails here.
        target.cetv_editTextView = Utils.castView(view, R.id.cetv_editTextView, "field 'cetv_editTextView'", CleanEditTextView.class);
        cetvEditTextView = view;
        cetvEditTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.search(s);
            }
        };
        ((TextView) view).addTextChangedListener(cetvEditTextWatcher);

        // This view comes from a different R class than the inputs and has no listener, so unbind
        // only nulls its field.
        target.tv_cancel = Utils.findRequiredViewAsType(source, com.king.zxing.R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForwardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw instead of repeating the removals
        // on views already released.
        this.target = null;

        target.editText = null;
        target.cetv_editTextView = null;
        target.tv_cancel = null;

        ((TextView) searchEditTextView).removeTextChangedListener(searchEditTextWatcher);
        searchEditTextWatcher = null;
        searchEditTextView = null;

        ((TextView) cetvEditTextView).removeTextChangedListener(cetvEditTextWatcher);
        cetvEditTextWatcher = null;
        cetvEditTextView = null;
    }
}
