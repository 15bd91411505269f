/*
 * Binds the four layout views that ES_AnalyseBattleDetailView uses for its title and its two row
 * lists, and clears them again on unbind. It must be built after the layout is inflated, since
 * each lookup throws when its id is absent, and setData in that view depends on these fields being
 * set.
 */
package live.renren.top.kit.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class ES_AnalyseBattleDetailView_ViewBinding implements Unbinder {
  private ES_AnalyseBattleDetailView target;

  @UiThread
  public ES_AnalyseBattleDetailView_ViewBinding(ES_AnalyseBattleDetailView target) {
    this(target, target);
  }

  @UiThread
  public ES_AnalyseBattleDetailView_ViewBinding(ES_AnalyseBattleDetailView target, View source) {
    this.target = target;

    target.title_LL = Utils.findRequiredViewAsType(source, R.id.title_LL, "field 'title_LL'", LinearLayout.class);
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.title_TV, "field 'title_TV'", TextView.class);
    target.titleList_LL = Utils.findRequiredViewAsType(source, R.id.titleList_LL, "field 'titleList_LL'", LinearLayout.class);
    target.dataList_LL = Utils.findRequiredViewAsType(source, R.id.dataList_LL, "field 'dataList_LL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ES_AnalyseBattleDetailView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only these four fields are cleared; rows that setData added stay attached to their lists.
    target.title_LL = null;
    target.title_TV = null;
    target.titleList_LL = null;
    target.dataList_LL = null;
  }
}
