/*
 * Finds SearchListFragment's container, tab indicator and pager by id when constructed and stores
 * them in the fragment's fields; unbind sets those fields back to null. findRequiredViewAsType
 * checks each view's type, and the quoted field name is what its error message reports when a view
 * is missing or of another class.
 */
package live.renren.top.app.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds SearchListFragment's views, written by hand in the form ButterKnife's compiler gives.
 */
public class SearchListFragment_ViewBinding implements Unbinder {
    private SearchListFragment target;

    @UiThread
    public SearchListFragment_ViewBinding(SearchListFragment target, View source) {
        this.target = target;

        target.page_LL = Utils.findRequiredViewAsType(source, R.id.page_LL, "field 'page_LL'", LinearLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchListFragment target = this.target;
        // target is null after the first unbind, so a second call throws; each binding can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.page_LL = null;
        target.indicator = null;
        target.viewpager = null;
    }
}
