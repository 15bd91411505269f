/*
 * Binds a ConversationFragment's unread banner, notice area, horizontal scroller, input-aware
 * root, message list and input panel to its fields. Clicks from four views all go to the single
 * onViewClicked(View) handler, which receives the clicked view. Only the two-argument constructor
 * exists, so the caller supplies the inflated view tree that holds every id. unbind nulls the
 * fields, then detaches all four listeners through saved references, and throws if called twice.
 */
package live.wildfire.chat.kit.conversation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiqiu.top.R;
import live.renren.top.kit.widgets.PullLoadMoreRecycleView;
import live.renren.top.kit.widgets.SmoothScrollLayoutH;
import live.wildfire.chat.kit.widget.InputAwareLayout;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  /**
   * These four references exist only so that unbind can detach listeners. Two of them,
   * tvMultiDesRef and ivMultiIconRef, have no matching field on the target.
   */
  private View rlMoreUnreadRef;

  private View llMultiContentRef;

  private View tvMultiDesRef;

  private View ivMultiIconRef;

  /**
   * Each required lookup throws on a missing id. If one fails partway through, the fields and
   * listeners bound before it stay assigned.
   */
  @UiThread
  public ConversationFragment_ViewBinding(final ConversationFragment target, View source) {
    this.target = target;

    target.tvMoreUnread = Utils.findRequiredViewAsType(source, R.id.tv_more_unread, "field 'tvMoreUnread'", TextView.class);
    target.ivUnreadTag = Utils.findRequiredViewAsType(source, R.id.iv_unread_tag, "field 'ivUnreadTag'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_more_unread, "field 'rlMoreUnread' and method 'onViewClicked'");
    // Stored as a plain View with no cast, since the field needs no narrower type.
    target.rlMoreUnread = view;
    rlMoreUnreadRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so the one shared handler can tell which of the four sources
        // fired.
        target.onViewClicked(p0);
      }
    });
    target.flNoticeContent = Utils.findRequiredViewAsType(source, R.id.fl_notice_content, "field 'flNoticeContent'", FrameLayout.class);
    target.smoothScrollLayoutH = Utils.findRequiredViewAsType(source, R.id.smooth_scroll_layouth, "field 'smoothScrollLayoutH'", SmoothScrollLayoutH.class);
    target.rootLinearLayout = Utils.findRequiredViewAsType(source, R.id.rootLinearLayout, "field 'rootLinearLayout'", InputAwareLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.msgRecyclerView, "field 'recyclerView'", PullLoadMoreRecycleView.class);
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.inputPanelFrameLayout, "field 'inputPanel'", ConversationInputPanel.class);
    view = Utils.findRequiredView(source, R.id.ll_multi_content, "field 'llMultiContent' and method 'onViewClicked'");
    target.llMultiContent = Utils.castView(view, R.id.ll_multi_content, "field 'llMultiContent'", LinearLayout.class);
    llMultiContentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only; the description names just the method, and no target field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.tv_multi_des, "method 'onViewClicked'");
    tvMultiDesRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_multi_icon, "method 'onViewClicked'");
    ivMultiIconRef = view;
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
    ConversationFragment target = this.target;
    // Guards against a double unbind. It throws before any state is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoreUnread = null;
    target.ivUnreadTag = null;
    target.rlMoreUnread = null;
    target.flNoticeContent = null;
    target.smoothScrollLayoutH = null;
    target.rootLinearLayout = null;
    target.recyclerView = null;
    target.inputPanel = null;
    target.llMultiContent = null;

    // All four listeners are removed, including those on views the target never held. Otherwise
    // they would keep the fragment reachable through the closures.
    rlMoreUnreadRef.setOnClickListener(null);
    rlMoreUnreadRef = null;
    llMultiContentRef.setOnClickListener(null);
    llMultiContentRef = null;
    tvMultiDesRef.setOnClickListener(null);
    tvMultiDesRef = null;
    ivMultiIconRef.setOnClickListener(null);
    ivMultiIconRef = null;
  }
}
