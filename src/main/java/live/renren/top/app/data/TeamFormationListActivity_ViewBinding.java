/*
 * Looks up the recycler, refresh and loading views by id in the source view and assigns them to
 * TeamFormationListActivity's fields. unbind nulls the three fields again. There is no parent
 * binding and there are no click listeners.
 */
package live.renren.top.app.data;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * Binds TeamFormationListActivity's views, written in the form ButterKnife's compiler gives.
 */
public class TeamFormationListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null marks the bindings as cleared.
   */
  private TeamFormationListActivity target;

  @UiThread
  public TeamFormationListActivity_ViewBinding(final TeamFormationListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // The field loadingLayout is bound to the view with id "loading"; the field name and the id
    // differ.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamFormationListActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
