/*
 * Finds the line-up badge's five views in the source and stores them on the item's fields. The
 * views are checked to exist and to be of the expected type. unbind nulls them and can run only
 * once.
 */
package live.renren.top.kit.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

/**
 * Binds the line-up badge's portrait, shadow, number plate and texts inside its inflated child.
 */
public class PlayerItemView_ViewBinding implements Unbinder {
  private PlayerItemView target;

  @UiThread
  public PlayerItemView_ViewBinding(PlayerItemView target) {
    // With one argument the item itself is the source searched.
    this(target, target);
  }

  @UiThread
  public PlayerItemView_ViewBinding(PlayerItemView target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, so a layout change
    // surfaces at bind time.
    target.portrait_IM = Utils.findRequiredViewAsType(source, R.id.portrait_IM, "field 'portrait_IM'", ImageView.class);
    target.playerShadow_IM = Utils.findRequiredViewAsType(source, R.id.playerShadow_IM, "field 'playerShadow_IM'", ImageView.class);
    target.playerNum_IM = Utils.findRequiredViewAsType(source, R.id.playerNum_IM, "field 'playerNum_IM'", ImageView.class);
    target.num_TV = Utils.findRequiredViewAsType(source, R.id.num_TV, "field 'num_TV'", TextView.class);
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerItemView target = this.target;
    // Calling unbind twice throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each bound view so none outlives the unbound item through these fields.
    target.portrait_IM = null;
    target.playerShadow_IM = null;
    target.playerNum_IM = null;
    target.num_TV = null;
    target.name_TV = null;
  }
}
