/*
 * A ButterKnife binding for PlayerDetailPositionView. The constructor resolves rootView and
 * positions_RL under source and throws if either is missing or of the wrong type. unbind nulls
 * both fields and the stored target; a second unbind throws IllegalStateException.
 */
package live.renren.top.kit.widgets;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class PlayerDetailPositionView_ViewBinding implements Unbinder {
  private PlayerDetailPositionView target;

  @UiThread
  public PlayerDetailPositionView_ViewBinding(PlayerDetailPositionView target) {
    // With one argument, the view is searched as its own root.
    this(target, target);
  }

  @UiThread
  public PlayerDetailPositionView_ViewBinding(PlayerDetailPositionView target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.positions_RL = Utils.findRequiredViewAsType(source, R.id.positions_RL, "field 'positions_RL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerDetailPositionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.positions_RL = null;
  }
}
