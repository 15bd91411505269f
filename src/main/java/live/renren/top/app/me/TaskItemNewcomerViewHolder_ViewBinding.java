/*
 * Filled in by ButterKnife for TaskItemNewcomerViewHolder: the constructor looks up each of the
 * five row views by id and stores it in the holder's fields. unbind nulls them again and can run
 * only once.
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

public class TaskItemNewcomerViewHolder_ViewBinding implements Unbinder {
  private TaskItemNewcomerViewHolder target;

  @UiThread
  public TaskItemNewcomerViewHolder_ViewBinding(TaskItemNewcomerViewHolder target, View source) {
    this.target = target;

    // Finds the view by id and casts it to the given class. The quoted field name is used in the
    // error raised when the layout has no such view.
    target.item_LL = Utils.findRequiredViewAsType(source, R.id.item_LL, "field 'item_LL'", LinearLayout.class);
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.taskIcon, "field 'taskIcon'", ImageView.class);
    target.taskName_TV = Utils.findRequiredViewAsType(source, R.id.taskName_TV, "field 'taskName_TV'", TextView.class);
    target.taskAward_TV = Utils.findRequiredViewAsType(source, R.id.taskAward_TV, "field 'taskAward_TV'", TextView.class);
    target.toComplet_IB = Utils.findRequiredViewAsType(source, R.id.toComplet_IB, "field 'toComplet_IB'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskItemNewcomerViewHolder target = this.target;
    // A second call finds target already null and throws, so the fields are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_LL = null;
    target.taskIcon = null;
    target.taskName_TV = null;
    target.taskAward_TV = null;
    target.toComplet_IB = null;
  }
}
