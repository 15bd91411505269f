package live.renren.top.app.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View viewClickTimeView;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    // viewPager and tvTime are optional (@Nullable): a layout without them leaves the fields null.
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlAdContent = Utils.findRequiredViewAsType(source, R.id.rl_ad_content, "field 'rlAdContent'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_click_time, "field 'vClickTime' and method 'onViewClicked'");
    target.vClickTime = view;
    viewClickTimeView = view;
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
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvTime = null;
    target.rlAdContent = null;
    target.vClickTime = null;

    viewClickTimeView.setOnClickListener(null);
    viewClickTimeView = null;
  }
}
