/*
 * Binds the six views of one odds row to the fields of its list item holder, and later clears
 * them. The constructor looks up each id inside the row view and casts it to the field's type;
 * ButterKnife's required lookup throws at once if an id is missing or has another type. unbind
 * takes the holder out of this binder before nulling the fields, so a second call finds no target
 * and throws instead of running twice.
 */
package live.renren.top.app.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class ESportsExponentListFragment$ESportsExponentItemViewHolder_ViewBinding implements Unbinder {
  private ESportsExponentListFragment.ESportsExponentItemViewHolder target;

  @UiThread
  public ESportsExponentListFragment$ESportsExponentItemViewHolder_ViewBinding(
      ESportsExponentListFragment.ESportsExponentItemViewHolder target, View source) {
    this.target = target;

    target.item_LL = Utils.findRequiredViewAsType(source, R.id.item_LL, "field 'item_LL'", LinearLayout.class);
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
    target.data1_TV = Utils.findRequiredViewAsType(source, R.id.data1_TV, "field 'data1_TV'", TextView.class);
    target.data2_TV = Utils.findRequiredViewAsType(source, R.id.data2_TV, "field 'data2_TV'", TextView.class);
    target.data3_TV = Utils.findRequiredViewAsType(source, R.id.data3_TV, "field 'data3_TV'", TextView.class);
    target.data4_TV = Utils.findRequiredViewAsType(source, R.id.data4_TV, "field 'data4_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local first so its fields can still be nulled after the binder's
    // own reference is cleared.
    ESportsExponentListFragment.ESportsExponentItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_LL = null;
    target.name_TV = null;
    target.data1_TV = null;
    target.data2_TV = null;
    target.data3_TV = null;
    target.data4_TV = null;
  }
}
