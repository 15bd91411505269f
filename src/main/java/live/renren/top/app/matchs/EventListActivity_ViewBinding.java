package live.renren.top.app.matchs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageButton;
import live.renren.top.R;

/**
 * Binds EventListActivity's views and click handlers, written in the form ButterKnife's compiler gives.
 */
public class EventListActivity_ViewBinding implements Unbinder {
  private EventListActivity target;

  private View view0_0;

  @UiThread
  public EventListActivity_ViewBinding(final EventListActivity target, View source) {
    this.target = target;

    target.eventSearch_IB = Utils.findRequiredViewAsType(source, R.id.eventSearch_IB, "field 'eventSearch_IB'", ImageButton.class);
    view0_0 = Utils.findRequiredView(source, R.id.eventSearch_IB, "method 'eventSearch_IB'");
    view0_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventSearch_IB();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventSearch_IB = null;
    view0_0.setOnClickListener(null);
    view0_0 = null;
  }
}
