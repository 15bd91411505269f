/*
 * Binds the ten views of the data row EventDataViewHolder_b by id when the holder's constructor
 * calls ButterKnife.bind, and clears them on unbind. Each id must be present in the row layout
 * with the listed type, or construction fails.
 */
package live.renren.top.app.matchs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class EventDataViewHolder_b_ViewBinding implements Unbinder {
  private EventDataViewHolder_b target;

  @UiThread
  public EventDataViewHolder_b_ViewBinding(EventDataViewHolder_b target, View source) {
    this.target = target;

    // rootView carries the alternating row background set in onBind.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.num_TV = Utils.findRequiredViewAsType(source, R.id.num_TV, "field 'num_TV'", TextView.class);
    target.team_TV = Utils.findRequiredViewAsType(source, R.id.team_TV, "field 'team_TV'", TextView.class);
    target.data0_TV = Utils.findRequiredViewAsType(source, R.id.data0_TV, "field 'data0_TV'", TextView.class);
    target.data1_TV = Utils.findRequiredViewAsType(source, R.id.data1_TV, "field 'data1_TV'", TextView.class);
    target.data2_TV = Utils.findRequiredViewAsType(source, R.id.data2_TV, "field 'data2_TV'", TextView.class);
    // Each lookup throws when the id is missing or the view is not the listed type; the quoted
    // text names the field in that error.
    target.rate1_TV = Utils.findRequiredViewAsType(source, R.id.rate1_TV, "field 'rate1_TV'", TextView.class);
    target.rate2_TV = Utils.findRequiredViewAsType(source, R.id.rate2_TV, "field 'rate2_TV'", TextView.class);
    target.rate1_ll = Utils.findRequiredViewAsType(source, R.id.rate1_LL, "field 'rate1_ll'", LinearLayout.class);
    target.rate2_ll = Utils.findRequiredViewAsType(source, R.id.rate2_LL, "field 'rate2_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDataViewHolder_b target = this.target;
    // A second unbind throws here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the holder release its views once unbound.
    target.rootView = null;
    target.num_TV = null;
    target.team_TV = null;
    target.data0_TV = null;
    target.data1_TV = null;
    target.data2_TV = null;
    target.rate1_TV = null;
    target.rate2_TV = null;
    target.rate1_ll = null;
    target.rate2_ll = null;
  }
}
