/*
 * A ButterKnife binding for PlayerDataItemView. The constructor finds each required view by id
 * under source and assigns it to the target's package-visible fields; a missing view or one of the
 * wrong type throws. unbind nulls those fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package live.renren.top.kit.widgets;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class PlayerDataItemView_ViewBinding implements Unbinder {
  private PlayerDataItemView target;

  @UiThread
  public PlayerDataItemView_ViewBinding(PlayerDataItemView target) {
    // The view itself serves as the root to search when no separate source is given.
    this(target, target);
  }

  @UiThread
  public PlayerDataItemView_ViewBinding(PlayerDataItemView target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.title_LL = Utils.findRequiredViewAsType(source, R.id.title_LL, "field 'title_LL'", LinearLayout.class);
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.title_TV, "field 'title_TV'", TextView.class);
    target.title2_TV = Utils.findRequiredViewAsType(source, R.id.title2_TV, "field 'title2_TV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerDataItemView target = this.target;
    // The target is cleared first, which makes a repeated unbind fail fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.title_LL = null;
    target.title_TV = null;
    target.title2_TV = null;
    target.recyclerView = null;
  }
}
