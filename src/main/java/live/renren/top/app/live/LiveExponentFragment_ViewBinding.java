/*
 * Connects the three view fields of LiveExponentFragment to its inflated layout and later lets
 * them go. The constructor looks up indicator, viewPager and customIndicatorView by id in source
 * and stores them in the target. unbind must run once after that: it clears the target first, so a
 * second call throws, and then sets the three fields back to null so the fragment no longer holds
 * the old views.
 */
package live.renren.top.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.CustomIndicatorView;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveExponentFragment_ViewBinding implements Unbinder {
    private LiveExponentFragment target;

    @UiThread
    public LiveExponentFragment_ViewBinding(LiveExponentFragment target, View source) {
        this.target = target;

        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
        target.customIndicatorView = Utils.findRequiredViewAsType(source, R.id.customIndicatorView, "field 'customIndicatorView'", CustomIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveExponentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewPager = null;
        target.customIndicatorView = null;
    }
}
