/*
 * Binds ChooseCalendarView's views and click handlers. It looks up the calendar and title views
 * and stores them in the target's fields. It sends the two arrow buttons to toleft and toright
 * through debouncing listeners. unbind undoes all of this once; a second call throws.
 */
package live.renren.top.kit.widgets.calendarview.weiget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;

@SuppressWarnings("unchecked")
public class ChooseCalendarView_ViewBinding implements Unbinder {
  private ChooseCalendarView target;

  private View toleftView;

  private View torightView;

  @UiThread
  public ChooseCalendarView_ViewBinding(ChooseCalendarView target) {
    // Searches the target's own view hierarchy for the bound ids.
    this(target, target);
  }

  @UiThread
  public ChooseCalendarView_ViewBinding(final ChooseCalendarView target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired helpers throw if the id is absent or has the wrong type. The
    // quoted name appears in that error.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarView'", CalendarView.class);
    target.calendarTitle = Utils.findRequiredViewAsType(source, R.id.calendar_title, "field 'calendarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toleft_iv, "method 'toleft'");
    toleftView = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that follow too soon after one already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toleft();
      }
    });
    view = Utils.findRequiredView(source, R.id.toright_iv, "method 'toright'");
    torightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toright();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCalendarView target = this.target;
    // Clearing target below makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.calendarTitle = null;

    // Detaching the listeners drops the anonymous classes' references to the target.
    toleftView.setOnClickListener(null);
    toleftView = null;
    torightView.setOnClickListener(null);
    torightView = null;
  }
}
