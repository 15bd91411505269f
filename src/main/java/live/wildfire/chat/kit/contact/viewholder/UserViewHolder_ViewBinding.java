/*
 * Looks up the eight views that UserViewHolder declares with @BindView in the item view and writes
 * them into the holder's fields. unbind nulls them all again. The constructor must run before
 * unbind, and unbind works only once.
 */
package live.wildfire.chat.kit.contact.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;

public class UserViewHolder_ViewBinding implements Unbinder {
    private UserViewHolder target;

    @UiThread
    public UserViewHolder_ViewBinding(UserViewHolder target, View source) {
        this.target = target;

        // Each typed lookup throws if the id is absent from the source view or the view is not of
        // the given class. The quoted text names the field in that error.
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
        target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
        target.name_LL = Utils.findRequiredViewAsType(source, R.id.name_LL, "field 'name_LL'", LinearLayout.class);
        target.categoryTextView = Utils.findRequiredViewAsType(source, R.id.categoryTextView, "field 'categoryTextView'", TextView.class);

        // These two fields are declared as plain View, so only the presence of the id is checked,
        // not the view class.
        target.contactLinearLayout = Utils.findRequiredView(source,R.id.contactLinearLayout,"field 'contactLinearLayout'");
        target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UserViewHolder target = this.target;
        // target doubles as the bound flag. Null means unbind already ran, so a second call fails
        // here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.iv_select = null;
        target.portraitImageView = null;
        target.nameTextView = null;
        target.name_TV = null;
        target.name_LL = null;
        target.categoryTextView = null;
        target.contactLinearLayout = null;
        target.dividerLine = null;
    }
}
