/*
 * Binds SMSLoginActivity's views and click handlers. The constructor looks up each required view
 * by id, assigns it to the activity's field, and wires four views to debouncing listeners that
 * forward to onViewClicked or back. The clickable views are kept so that unbind can detach their
 * listeners. unbind then clears the fields; it may run once, and a second call throws.
 */
package live.renren.top.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.CleanEditTextView;

public class SMSLoginActivity_ViewBinding implements Unbinder {
    private SMSLoginActivity target;
    private View sendAuthCodeView;
    private View loginView;
    private View rootContentView;
    private View backView;

    @UiThread
    public SMSLoginActivity_ViewBinding(SMSLoginActivity target) {
        // Uses the window's decor view as the root for all the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SMSLoginActivity_ViewBinding(final SMSLoginActivity target, View source) {
        this.target = target;

        // A required lookup fails when the id is missing from the layout, and the description
        // string is used in that error message.
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'",
                CleanEditTextView.class);
        target.editAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_auth_code,
                "field 'editAuthCode'", CleanEditTextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_send_auth_code,
                "field 'tvSendAuthCode' and method 'onViewClicked'");
        target.tvSendAuthCode = Utils.castView(view, R.id.tv_send_auth_code,
                "field 'tvSendAuthCode'", Button.class);
        sendAuthCodeView = view;
        // The debouncing listener drops clicks that arrive too close together before forwarding
        // them to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view2, R.id.tv_login, "field 'tvLogin'",
                Button.class);
        loginView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'",
                ImageView.class);
        // The root container is bound for its click only; it has no matching field in the
        // activity.
        View view3 = Utils.findRequiredView(source, R.id.ll_root_content,
                "method 'onViewClicked'");
        rootContentView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.back_ib,
                "method 'back'");
        backView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SMSLoginActivity target = this.target;
        // Guards against a second unbind, since by then the target reference has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhone = null;
        target.editAuthCode = null;
        target.tvSendAuthCode = null;
        target.tvLogin = null;
        target.iv_logo = null;

        // Removing each listener means the views no longer reference the activity through the
        // anonymous classes.
        sendAuthCodeView.setOnClickListener(null);
        sendAuthCodeView = null;

        loginView.setOnClickListener(null);
        loginView = null;

        rootContentView.setOnClickListener(null);
        rootContentView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
