/*
 * Filled in by ButterKnife for TaskItemViewHolder: the constructor looks up each of the six row
 * views by id, casts it and stores it on the holder. unbind clears the holder reference and then
 * nulls those fields. A second unbind throws because the reference is already gone.
 */
package live.renren.top.app.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class TaskItemViewHolder_ViewBinding implements Unbinder {
  private TaskItemViewHolder target;

  @UiThread
  public TaskItemViewHolder_ViewBinding(TaskItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id in source and casts the result. If the id is absent,
    // it fails with an error that names the quoted field.
    target.item_LL = Utils.findRequiredViewAsType(source, R.id.item_LL, "field 'item_LL'", LinearLayout.class);
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.taskIcon, "field 'taskIcon'", ImageView.class);
    target.taskName_TV = Utils.findRequiredViewAsType(source, R.id.taskName_TV, "field 'taskName_TV'", TextView.class);
    target.taskProgress_TV = Utils.findRequiredViewAsType(source, R.id.taskProgress_TV, "field 'taskProgress_TV'", TextView.class);
    target.taskDesc_TV = Utils.findRequiredViewAsType(source, R.id.taskDesc_TV, "field 'taskDesc_TV'", TextView.class);
    target.toComplet_IB = Utils.findRequiredViewAsType(source, R.id.toComplet_IB, "field 'toComplet_IB'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the null check above also stops
    // any repeat call.
    this.target = null;

    // Nulling the fields drops the holder's links to the row views.
    target.item_LL = null;
    target.taskIcon = null;
    target.taskName_TV = null;
    target.taskProgress_TV = null;
    target.taskDesc_TV = null;
    target.toComplet_IB = null;
  }
}
