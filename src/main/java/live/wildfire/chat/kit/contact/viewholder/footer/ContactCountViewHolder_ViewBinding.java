/*
 * Binds the five views that ContactCountViewHolder annotates with @BindView into its fields and
 * sets them back to null in unbind, which may run only once.
 */
package live.wildfire.chat.kit.contact.viewholder.footer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;
import live.renren.top.kit.widgets.ShowAllTextView;

public class ContactCountViewHolder_ViewBinding implements Unbinder {
    private ContactCountViewHolder target;

    @UiThread
    public ContactCountViewHolder_ViewBinding(ContactCountViewHolder target, View source) {
        this.target = target;

        target.count_LL = Utils.findRequiredViewAsType(source, R.id.count_LL, "field 'count_LL'", LinearLayout.class);
        target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);

        // viewEmpty is a plain View field, so this lookup checks only that the id exists. The
        // other lookups also check the view class and throw on a mismatch.
        target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.empty_TV, "field 'tvNoData'", ShowAllTextView.class);
        target.noData_IM = Utils.findRequiredViewAsType(source, R.id.noData_IM, "field 'noData_IM'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactCountViewHolder target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind throws
        // instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.count_LL = null;
        target.countTextView = null;

        target.viewEmpty = null;
        target.tvNoData = null;
        target.noData_IM = null;
    }
}
