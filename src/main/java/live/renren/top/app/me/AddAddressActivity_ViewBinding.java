/*
 * Connects AddAddressActivity's view fields and its click handler to the inflated layout. The
 * one-argument constructor binds against the activity window's decor view. The two-argument one
 * looks up each id in source, failing if a view is missing or of the wrong type. It also sends
 * clicks on the region field and the confirm button to onViewClicked through
 * DebouncingOnClickListener. unbind clears the activity's fields and both click listeners.
 */
package live.renren.top.app.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View viewEditProvinceCity;
    private View viewTvAffirm;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        target.editConsignee = Utils.findRequiredViewAsType(source, R.id.edit_consignee, "field 'editConsignee'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.edit_province_city, "field 'editProvinceCity' and method 'onViewClicked'");
        target.editProvinceCity = Utils.castView(view, R.id.edit_province_city, "field 'editProvinceCity'", EditText.class);
        viewEditProvinceCity = view;
        // The debouncing listener drops a click that follows another too closely, on top of the
        // activity's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editStreetAddress = Utils.findRequiredViewAsType(source, R.id.edit_street_address, "field 'editStreetAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tvAffirm' and method 'onViewClicked'");
        target.tvAffirm = Utils.castView(view, R.id.tv_affirm, "field 'tvAffirm'", Button.class);
        viewTvAffirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llProvinceCity = Utils.findRequiredViewAsType(source, R.id.ll_province_city, "field 'llProvinceCity'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        // A second unbind throws, because the target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editConsignee = null;
        target.editPhone = null;
        target.editProvinceCity = null;
        target.editStreetAddress = null;
        target.tvAffirm = null;
        target.llProvinceCity = null;

        viewEditProvinceCity.setOnClickListener(null);
        viewEditProvinceCity = null;
        viewTvAffirm.setOnClickListener(null);
        viewTvAffirm = null;
    }
}
