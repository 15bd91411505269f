/*
 * Connects AmountRecordsActivity's views to the layout and sends clicks on the month row to
 * monthSelect_RL through a debouncing listener. The constructors look up each id in the given
 * view, or in the window's decor view when none is given, and fail if a view is missing or of the
 * wrong type. unbind clears the activity's fields and the click listener.
 */
package live.renren.top.app.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AmountRecordsActivity_ViewBinding implements Unbinder {
    private AmountRecordsActivity target;

    /**
     * The month row is kept only so that unbind can remove its click listener.
     */
    private View viewMonthSelectRl;

    @UiThread
    public AmountRecordsActivity_ViewBinding(AmountRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AmountRecordsActivity_ViewBinding(final AmountRecordsActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.monthSelect_RL, "field 'monthSelect_RL' and method 'monthSelect_RL'");
        target.monthSelect_RL = Utils.castView(view, R.id.monthSelect_RL, "field 'monthSelect_RL'", RelativeLayout.class);
        viewMonthSelectRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.monthSelect_RL();
            }
        });
        target.month_TV = Utils.findRequiredViewAsType(source, R.id.month_TV, "field 'month_TV'", TextView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AmountRecordsActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.monthSelect_RL = null;
        target.month_TV = null;
        target.indicator = null;
        target.viewpager = null;

        viewMonthSelectRl.setOnClickListener(null);
        viewMonthSelectRl = null;
    }
}
