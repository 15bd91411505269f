/*
 * Connects the settings fragment to its layout and later releases that connection. The constructor
 * finds each required view by id in source, stores it in the fragment's field, and attaches
 * debouncing click listeners that call userInfo_LL, createGroupChat_RL, clearMessage and
 * searchGroupMessage. The clickable views are kept so unbind can remove their listeners. unbind
 * may run only once: a second call throws IllegalStateException. Afterwards the fragment's bound
 * fields are null, so fragment code touching them would meet null views.
 */
package live.wildfire.chat.kit.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import live.feiqiu.top.R;
import live.renren.top.kit.widgets.ConcernTextView;
import live.renren.top.kit.widgets.LoadingLayout;

public class SingleConversationInfoFragment_ViewBinding implements Unbinder {
  private SingleConversationInfoFragment target;

  /**
   * The click-bound views are held here only so unbind can detach their listeners.
   */
  private View clearMessagesView;

  private View searchMessageView;

  private View userInfoView;

  private View createGroupChatView;

  /**
   * Each lookup is required: a view missing from the layout makes the lookup fail, with the quoted
   * description naming the field or method involved.
   */
  @UiThread
  public SingleConversationInfoFragment_ViewBinding(final SingleConversationInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.stickTopSwitchButton = Utils.findRequiredViewAsType(source, R.id.stickTopSwitchButton, "field 'stickTopSwitchButton'", SwitchButton.class);
    target.silentSwitchButton = Utils.findRequiredViewAsType(source, R.id.silentSwitchButton, "field 'silentSwitchButton'", SwitchButton.class);
    target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
    target.tv_nike_name = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'tv_nike_name'", TextView.class);
    target.relationship_TV = Utils.findRequiredViewAsType(source, R.id.relationship_TV, "field 'relationship_TV'", TextView.class);
    target.tv_concern = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'tv_concern'", ConcernTextView.class);
    // userInfo_LL and createGroupChat_RL are both stored in a field and given a click handler, so
    // each is found once and then cast.
    view = Utils.findRequiredView(source, R.id.userInfo_LL, "field 'userInfo_LL' and method 'userInfo_LL'");
    target.userInfo_LL = Utils.castView(view, R.id.userInfo_LL, "field 'userInfo_LL'", LinearLayout.class);
    userInfoView = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfo_LL();
      }
    });
    view = Utils.findRequiredView(source, R.id.createGroupChat_RL, "field 'createGroupChat_RL' and method 'createGroupChat_RL'");
    target.createGroupChat_RL = Utils.castView(view, R.id.createGroupChat_RL, "field 'createGroupChat_RL'", LinearLayout.class);
    createGroupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createGroupChat_RL();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // The clear and search rows are bound only to click handlers; the fragment holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_clear_messages, "method 'clearMessage'");
    clearMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.sett_search_message, "method 'searchGroupMessage'");
    searchMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchGroupMessage();
      }
    });
  }

  /**
   * Clears target first, so a repeated call hits the null check and throws. It then nulls the
   * fragment's view fields and removes the four click listeners so the views no longer reach the
   * fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    SingleConversationInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickTopSwitchButton = null;
    target.silentSwitchButton = null;
    target.iv_user_photo = null;
    target.tv_nike_name = null;
    target.relationship_TV = null;
    target.tv_concern = null;
    target.userInfo_LL = null;
    target.createGroupChat_RL = null;
    target.loadingLayout = null;

    userInfoView.setOnClickListener(null);
    userInfoView = null;
    createGroupChatView.setOnClickListener(null);
    createGroupChatView = null;
    clearMessagesView.setOnClickListener(null);
    clearMessagesView = null;
    searchMessageView.setOnClickListener(null);
    searchMessageView = null;
  }
}
