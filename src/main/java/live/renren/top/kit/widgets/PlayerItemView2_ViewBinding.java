/*
 * Fills the ranked player item's fields from the given source view, failing if a required view is
 * missing or of the wrong type. unbind clears the same fields once and refuses a second call.
 */
package live.renren.top.kit.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

/**
 * Binds the ranked player item's root, portrait, team badge, rank area and texts.
 */
public class PlayerItemView2_ViewBinding implements Unbinder {
  private PlayerItemView2 target;

  @UiThread
  public PlayerItemView2_ViewBinding(PlayerItemView2 target) {
    // Uses the item view itself as the place to look for the child views.
    this(target, target);
  }

  @UiThread
  public PlayerItemView2_ViewBinding(PlayerItemView2 target, View source) {
    this.target = target;

    // Kept as a plain View; the other fields are cast to the type given in each call.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.portrait_IM = Utils.findRequiredViewAsType(source, R.id.portrait_IM, "field 'portrait_IM'", ImageView.class);
    target.playerTeam_IM = Utils.findRequiredViewAsType(source, R.id.playerTeam_IM, "field 'playerTeam_IM'", ImageView.class);
    target.rank_RL = Utils.findRequiredViewAsType(source, R.id.rank_RL, "field 'rank_RL'", RelativeLayout.class);
    target.score_TV = Utils.findRequiredViewAsType(source, R.id.score_TV, "field 'score_TV'", TextView.class);
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerItemView2 target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference before clearing fields, so this binding never touches the item again.
    this.target = null;

    // Nulling every field lets the bound views be collected along with the item's layout.
    target.rootView = null;
    target.portrait_IM = null;
    target.playerTeam_IM = null;
    target.rank_RL = null;
    target.score_TV = null;
    target.name_TV = null;
  }
}
