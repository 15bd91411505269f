/*
 * Looks up the four bound views of LiveFunGameProgressView under the source root and stores them
 * in its fields; findRequiredView throws when an id is missing. unbind releases them once and
 * throws if called again, so each bind must be paired with a single unbind.
 */
package live.renren.top.kit.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class LiveFunGameProgressView_ViewBinding implements Unbinder {
  private LiveFunGameProgressView target;

  @UiThread
  public LiveFunGameProgressView_ViewBinding(LiveFunGameProgressView target) {
    // The one-argument constructor passes the view itself as the lookup root.
    this(target, target);
  }

  @UiThread
  public LiveFunGameProgressView_ViewBinding(LiveFunGameProgressView target, View source) {
    this.target = target;

    target.viewFunGameHomePro = Utils.findRequiredView(source, R.id.view_fun_game_home_pro, "field 'viewFunGameHomePro'");
    target.viewFunGameAwayPro = Utils.findRequiredView(source, R.id.view_fun_game_away_pro, "field 'viewFunGameAwayPro'");
    target.llProContent = Utils.findRequiredViewAsType(source, R.id.ll_pro_content, "field 'llProContent'", LinearLayout.class);
    target.ivMiddleView = Utils.findRequiredViewAsType(source, R.id.iv_middle_view, "field 'ivMiddleView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFunGameProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the target's child views be released; any later use of them finds
    // null.
    target.viewFunGameHomePro = null;
    target.viewFunGameAwayPro = null;
    target.llProContent = null;
    target.ivMiddleView = null;
  }
}
