/*
 * Connects LiveProgrammeSettingActivity's annotated fields and click handlers to its views, and
 * removes those connections again. The constructor finds each view by id, casts it into the
 * target's field, and attaches a debouncing click listener that calls the matching method. unbind
 * clears the fields and listeners and may run only once per binding.
 */
package live.renren.top.app.matchs.selectmatch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;

public class LiveProgrammeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a second unbind call is detected.
   */
  private LiveProgrammeSettingActivity target;

  /**
   * These three views are kept so unbind can remove their click listeners after the target's
   * fields have been cleared.
   */
  private View selectTime1ClickView;

  private View selectTime2ClickView;

  private View tvAffirmClickView;

  @UiThread
  public LiveProgrammeSettingActivity_ViewBinding(LiveProgrammeSettingActivity target) {
    // With no source view given, the activity's window decor view is searched, which holds its
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveProgrammeSettingActivity_ViewBinding(final LiveProgrammeSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView* throws if the id is missing from the layout; the text string names the
    // field or method in that error message.
    target.programmeName_TV = Utils.findRequiredViewAsType(source, R.id.programmeName_TV, "field 'programmeName_TV'", EditText.class);
    view = Utils.findRequiredView(source, R.id.selectTime_1_TV, "field 'selectTime_1_TV' and method 'selectTime_1_TV'");
    target.selectTime_1_TV = Utils.castView(view, R.id.selectTime_1_TV, "field 'selectTime_1_TV'", TextView.class);
    selectTime1ClickView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling doClick, so one tap
    // gives one time picker or one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime_1_TV();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectTime_2_TV, "field 'selectTime_2_TV' and method 'selectTime_2_TV'");
    target.selectTime_2_TV = Utils.castView(view, R.id.selectTime_2_TV, "field 'selectTime_2_TV'", TextView.class);
    selectTime2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime_2_TV();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tvAffirm' and method 'onViewClicked'");
    target.tvAffirm = Utils.castView(view, R.id.tv_affirm, "field 'tvAffirm'", Button.class);
    tvAffirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveProgrammeSettingActivity target = this.target;
    // Calling unbind a second time fails here instead of running into null click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.programmeName_TV = null;
    target.selectTime_1_TV = null;
    target.selectTime_2_TV = null;
    target.tvAffirm = null;

    // Removing the listeners drops their references to the target, so the views no longer call
    // into the activity.
    selectTime1ClickView.setOnClickListener(null);
    selectTime1ClickView = null;
    selectTime2ClickView.setOnClickListener(null);
    selectTime2ClickView = null;
    tvAffirmClickView.setOnClickListener(null);
    tvAffirmClickView = null;
  }
}
