/*
 * Wires the five PlayerDataItemView fields of a PlayerDataSubFragment to views found by id under a
 * given root, and clears them again on unbind.
 */
package live.renren.top.app.data;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.PlayerDataItemView;

public class PlayerDataSubFragment_ViewBinding implements Unbinder {
  private PlayerDataSubFragment target;

  @UiThread
  public PlayerDataSubFragment_ViewBinding(PlayerDataSubFragment target, View source) {
    this.target = target;

    target.dataItemView_1 = Utils.findRequiredViewAsType(source, R.id.dataItemView_1, "field 'dataItemView_1'", PlayerDataItemView.class);
    target.dataItemView_2 = Utils.findRequiredViewAsType(source, R.id.dataItemView_2, "field 'dataItemView_2'", PlayerDataItemView.class);
    target.dataItemView_3 = Utils.findRequiredViewAsType(source, R.id.dataItemView_3, "field 'dataItemView_3'", PlayerDataItemView.class);
    target.dataItemView_4 = Utils.findRequiredViewAsType(source, R.id.dataItemView_4, "field 'dataItemView_4'", PlayerDataItemView.class);
    target.dataItemView_5 = Utils.findRequiredViewAsType(source, R.id.dataItemView_5, "field 'dataItemView_5'", PlayerDataItemView.class);
  }

  /**
   * Clears the target reference before the fields, so a second call finds target null and throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlayerDataSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataItemView_1 = null;
    target.dataItemView_2 = null;
    target.dataItemView_3 = null;
    target.dataItemView_4 = null;
    target.dataItemView_5 = null;
  }
}
