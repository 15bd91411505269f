/*
 * Binds the nine header views of EventDataTitleViewHolder_b by id and clears them on unbind. The
 * holder's constructor triggers this through ButterKnife.bind, so all nine ids must exist in its
 * row layout with the listed widget types.
 */
package live.renren.top.app.matchs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class EventDataTitleViewHolder_b_ViewBinding implements Unbinder {
  private EventDataTitleViewHolder_b target;

  @UiThread
  public EventDataTitleViewHolder_b_ViewBinding(EventDataTitleViewHolder_b target, View source) {
    this.target = target;

    // The tv_sai id fills tvText1; the other ids match their field names apart from case in the
    // two rate layouts. Each lookup throws when the id is missing or the view has another type.
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_sai, "field 'tvText1'", TextView.class);
    target.text1_TV = Utils.findRequiredViewAsType(source, R.id.text1_TV, "field 'text1_TV'", TextView.class);
    target.text2_TV = Utils.findRequiredViewAsType(source, R.id.text2_TV, "field 'text2_TV'", TextView.class);
    target.rate1_TV = Utils.findRequiredViewAsType(source, R.id.rate1_TV, "field 'rate1_TV'", TextView.class);
    target.rate2_TV = Utils.findRequiredViewAsType(source, R.id.rate2_TV, "field 'rate2_TV'", TextView.class);
    target.rate1_IM = Utils.findRequiredViewAsType(source, R.id.rate1_IM, "field 'rate1_IM'", ImageView.class);
    target.rate2_IM = Utils.findRequiredViewAsType(source, R.id.rate2_IM, "field 'rate2_IM'", ImageView.class);
    target.rate1_ll = Utils.findRequiredViewAsType(source, R.id.rate1_LL, "field 'rate1_ll'", LinearLayout.class);
    target.rate2_ll = Utils.findRequiredViewAsType(source, R.id.rate2_LL, "field 'rate2_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDataTitleViewHolder_b target = this.target;
    // Unbinding twice throws here, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its view references after unbind.
    target.tvText1 = null;
    target.text1_TV = null;
    target.text2_TV = null;
    target.rate1_TV = null;
    target.rate2_TV = null;
    target.rate1_IM = null;
    target.rate2_IM = null;
    target.rate1_ll = null;
    target.rate2_ll = null;
  }
}
