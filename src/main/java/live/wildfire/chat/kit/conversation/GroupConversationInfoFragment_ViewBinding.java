/*
 * Attaches the group-info fragment's layout views to the fragment's fields and routes their clicks
 * back to the fragment, then undoes both in unbind. The constructor looks up each id under the
 * given root view with ButterKnife's Utils, which fails with an exception naming the field if a
 * view is missing or has the wrong type. Clickable views are also kept in private fields of this
 * class so that unbind can detach their listeners. The constructor runs once on an inflated root,
 * and unbind may run only once; a second call throws IllegalStateException.
 */
package live.wildfire.chat.kit.conversation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import live.feiqiu.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.SettingItemView;

public class GroupConversationInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it stays set until unbind, and null afterwards marks the
   * bindings as already cleared.
   */
  private GroupConversationInfoFragment target;

  /**
   * Each of these view fields remembers a clicked view only so unbind can remove its listener.
   * Three of them (group notice, clear messages, search message) have no matching field on the
   * fragment.
   */
  private View showAllMemberButtonView;

  private View quitGroupButtonView;

  private View settNameView;

  private View settPortraitView;

  private View settManageView;

  private View qrCodeLLView;

  private View groupNoticeView;

  private View clearMessagesView;

  private View searchMessageView;

  /**
   * Runs on the UI thread after the fragment's view exists; source must be the root that contains
   * every required id.
   */
  @UiThread
  public GroupConversationInfoFragment_ViewBinding(final GroupConversationInfoFragment target,
      View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    // Reused as scratch for each clickable view: it is found as a plain View, cast for the
    // fragment field, stored here, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.showAllMemberButton, "field 'showAllGroupMemberButton' and method 'onViewClicked'");
    target.showAllGroupMemberButton = Utils.castView(view, R.id.showAllMemberButton, "field 'showAllGroupMemberButton'", TextView.class);
    showAllMemberButtonView = view;
    // ButterKnife's debouncing listener ignores further taps until the main thread's next pass, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Most clickable views here share this one handler, so onViewClicked must tell them apart
        // by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit_group, "field 'quitGroupButton' and method 'onViewClicked'");
    target.quitGroupButton = Utils.castView(view, R.id.tv_quit_group, "field 'quitGroupButton'", TextView.class);
    quitGroupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.memberReclerView = Utils.findRequiredViewAsType(source, R.id.memberRecyclerView, "field 'memberReclerView'", RecyclerView.class);
    target.stickTopSwitchButton = Utils.findRequiredViewAsType(source, R.id.stickTopSwitchButton, "field 'stickTopSwitchButton'", SwitchButton.class);
    target.silentSwitchButton = Utils.findRequiredViewAsType(source, R.id.silentSwitchButton, "field 'silentSwitchButton'", SwitchButton.class);
    target.nickSwitchButton = Utils.findRequiredViewAsType(source, R.id.nickSwitchButton, "field 'nickSwitchButton'", SwitchButton.class);
    target.markGroupSwitchButton = Utils.findRequiredViewAsType(source, R.id.markGroupSwitchButton, "field 'markGroupSwitchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.sett_name, "field 'settName' and method 'onViewClicked'");
    target.settName = Utils.castView(view, R.id.sett_name, "field 'settName'", SettingItemView.class);
    settNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sett_portrait, "field 'settPortrait' and method 'onViewClicked'");
    target.settPortrait = Utils.castView(view, R.id.sett_portrait, "field 'settPortrait'", SettingItemView.class);
    settPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupNotice = Utils.findRequiredViewAsType(source, R.id.tv_group_notice, "field 'tvGroupNotice'", TextView.class);
    target.noGroupNotice_TV = Utils.findRequiredViewAsType(source, R.id.noGroupNotice_TV, "field 'noGroupNotice_TV'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.notice_bottom_line = Utils.findRequiredView(source, R.id.notice_bottom_line, "field 'notice_bottom_line'");
    view = Utils.findRequiredView(source, R.id.sett_manage, "field 'settManage' and method 'onViewClicked'");
    target.settManage = Utils.castView(view, R.id.sett_manage, "field 'settManage'", SettingItemView.class);
    settManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settMember = Utils.findRequiredViewAsType(source, R.id.sett_member, "field 'settMember'", SettingItemView.class);
    // Unlike the others, this click calls qrCode_LL() with no view argument.
    view = Utils.findRequiredView(source, R.id.qrCode_LL, "field 'qrCode_LL' and method 'qrCode_LL'");
    target.qrCode_LL = Utils.castView(view, R.id.qrCode_LL, "field 'qrCode_LL'", LinearLayout.class);
    qrCodeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrCode_LL();
      }
    });
    // Bound only for its click; no field on the fragment receives this view.
    view = Utils.findRequiredView(source, R.id.rl_group_notice, "method 'onViewClicked'");
    groupNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_messages, "method 'onViewClicked'");
    clearMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sett_search_message, "method 'onViewClicked'");
    searchMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every fragment field set in the constructor and removes every click listener, leaving
   * the fragment with no references to its old views.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupConversationInfoFragment target = this.target;
    // A second unbind, or unbind after clearing, fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even a partial failure below leaves the binding marked as cleared.
    this.target = null;

    target.loadingLayout = null;
    target.refreshLayout = null;
    target.showAllGroupMemberButton = null;
    target.quitGroupButton = null;
    target.memberReclerView = null;
    target.stickTopSwitchButton = null;
    target.silentSwitchButton = null;
    target.nickSwitchButton = null;
    target.markGroupSwitchButton = null;
    target.settName = null;
    target.settPortrait = null;
    target.tvGroupNotice = null;
    target.noGroupNotice_TV = null;
    target.notice_bottom_line = null;
    target.settManage = null;
    target.settMember = null;
    target.qrCode_LL = null;

    // Removing listeners stops the views from holding the anonymous listeners, which capture the
    // fragment.
    showAllMemberButtonView.setOnClickListener(null);
    showAllMemberButtonView = null;
    quitGroupButtonView.setOnClickListener(null);
    quitGroupButtonView = null;
    settNameView.setOnClickListener(null);
    settNameView = null;
    settPortraitView.setOnClickListener(null);
    settPortraitView = null;
    settManageView.setOnClickListener(null);
    settManageView = null;
    qrCodeLLView.setOnClickListener(null);
    qrCodeLLView = null;
    groupNoticeView.setOnClickListener(null);
    groupNoticeView = null;
    clearMessagesView.setOnClickListener(null);
    clearMessagesView = null;
    searchMessageView.setOnClickListener(null);
    searchMessageView = null;
  }
}
