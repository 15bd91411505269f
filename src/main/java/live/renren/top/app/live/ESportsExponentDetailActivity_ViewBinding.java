/*
 * Looks up, by id, each view field of ESportsExponentDetailActivity that carries @BindView, then
 * writes it into that field. unbind later nulls the same four fields.
 */
package live.renren.top.app.live;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ESportsExponentDetailActivity_ViewBinding implements Unbinder {
	private ESportsExponentDetailActivity target;

	/**
	 * Uses the window's decor view as the root for the lookups. findRequiredViewAsType throws if
	 * an id is absent or has the wrong type.
	 */
	@UiThread
	public ESportsExponentDetailActivity_ViewBinding(ESportsExponentDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ESportsExponentDetailActivity_ViewBinding(ESportsExponentDetailActivity target, View source) {
		this.target = target;

		target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
		target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
		target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
		target.indicator_RL = Utils.findRequiredViewAsType(source, R.id.indicator_RL, "field 'indicator_RL'", RelativeLayout.class);
	}

	/**
	 * Clears the target first, so a second unbind throws IllegalStateException instead of silently
	 * running again.
	 */
	@Override
	@CallSuper
	public void unbind() {
		ESportsExponentDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLoadingLayout = null;
		target.indicator = null;
		target.viewpager = null;
		target.indicator_RL = null;
	}
}
