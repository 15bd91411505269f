/*
 * Connects UserLevelInfoActivity's view fields and its two click methods to views in its layout.
 * It binds the level text, the experience progress views, the badge and award rows, the loading
 * layout, the list, the scroll view and two title bars. Only the badge and award rows get
 * debouncing click listeners, and those two views are kept here so unbind can detach them. unbind
 * nulls every bound field and may run only once.
 */
package live.renren.top.app.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.CommTitle;
import live.renren.top.kit.widgets.LoadingLayout;

public class UserLevelInfoActivity_ViewBinding implements Unbinder {
  private UserLevelInfoActivity target;

  private View userBadgeLLView;
  private View userLevelAwardLLView;

  @UiThread
  public UserLevelInfoActivity_ViewBinding(UserLevelInfoActivity target) {
    // Searches from the window's decor view, so it must be called after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLevelInfoActivity_ViewBinding(final UserLevelInfoActivity target, View source) {
    this.target = target;

    target.level_TV = Utils.findRequiredViewAsType(source, R.id.level_TV, "field 'level_TV'", TextView.class);
    // The two progress views are bound as plain View with no type check, unlike the other fields.
    target.expProgress_V = Utils.findRequiredView(source, R.id.expProgress_V, "field 'expProgress_V'");
    target.expProgressAll_V = Utils.findRequiredView(source, R.id.expProgressAll_V, "field 'expProgressAll_V'");
    target.expProgress_TV = Utils.findRequiredViewAsType(source, R.id.expProgress_TV, "field 'expProgress_TV'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.userBadge_LL, "field 'userBadge_LL' and method 'userBadge_LL'");
    target.userBadge_LL = Utils.castView(view, R.id.userBadge_LL, "field 'userBadge_LL'", LinearLayout.class);
    userBadgeLLView = view;
    // Clicks arriving before the main thread has posted once after the first are dropped, so
    // userBadge_LL runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userBadge_LL();
      }
    });
    view = Utils.findRequiredView(source, R.id.userLevelAward_LL, "field 'userLevelAward_LL' and method 'userLevelAward_LL'");
    target.userLevelAward_LL = Utils.castView(view, R.id.userLevelAward_LL, "field 'userLevelAward_LL'", LinearLayout.class);
    userLevelAwardLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userLevelAward_LL();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Two separate CommTitle fields are bound to two different ids (comm_title and commom_title);
    // both must exist in the layout, or binding throws.
    target.commTitle = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'commTitle'", CommTitle.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", ScrollView.class);
    target.title_content_LL = Utils.findRequiredViewAsType(source, R.id.title_content_LL, "field 'title_content_LL'", LinearLayout.class);
    target.commom_title = Utils.findRequiredViewAsType(source, R.id.commom_title, "field 'commom_title'", CommTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLevelInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise call methods on the listener views
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.level_TV = null;
    target.expProgress_V = null;
    target.expProgressAll_V = null;
    target.expProgress_TV = null;
    target.userBadge_LL = null;
    target.userLevelAward_LL = null;
    target.loadingLayout = null;
    target.recyclerView = null;
    target.commTitle = null;
    target.nestedScrollView = null;
    target.title_content_LL = null;
    target.commom_title = null;

    // Detaching the listeners releases the captured activity reference held by each anonymous
    // listener.
    userBadgeLLView.setOnClickListener(null);
    userBadgeLLView = null;
    userLevelAwardLLView.setOnClickListener(null);
    userLevelAwardLLView = null;
  }
}
