/*
 * Wires the fragment's five view fields to views in the inflated layout by resource id, and sets
 * them back to null when unbound. Binding must happen on the UI thread. unbind can succeed only
 * once, because the first call clears the stored target and any later call throws
 * IllegalStateException.
 */
package live.renren.top.app.data;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.NoEventRadioGroup;

public class PlayerGameFragment_ViewBinding implements Unbinder {
  private PlayerGameFragment target;

  @UiThread
  public PlayerGameFragment_ViewBinding(PlayerGameFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name is used in that error message.
    target.rgTeamOrPlayer = Utils.findRequiredViewAsType(source, R.id.rgTeamOrPlayer, "field 'rgTeamOrPlayer'", NoEventRadioGroup.class);
    target.rvGames = Utils.findRequiredViewAsType(source, R.id.rvGames, "field 'rvGames'", RecyclerView.class);
    target.hsvTags = Utils.findRequiredViewAsType(source, R.id.hsvTags, "field 'hsvTags'", HorizontalScrollView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind is caught by the null check
    // above.
    this.target = null;

    target.rgTeamOrPlayer = null;
    target.rvGames = null;
    target.hsvTags = null;
    target.mLoadingLayout = null;
    target.refreshLayout = null;
  }
}
