/*
 * Wires a ChatRoomFragment to the views of its inflated layout. The constructor looks up each view
 * by resource id under the given root and stores it in a fragment field. It also attaches
 * debounced click listeners that forward to fragment methods. Each view that gets a listener is
 * also kept in a private field here so that unbind can detach it later. unbind clears the
 * fragment's view fields and these listeners, and may run only once after the constructor; a
 * second call throws.
 */
package live.renren.top.app.live;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.ActivityAdvertisingView;
import live.renren.top.kit.widgets.AutoFlowLayout;
import live.renren.top.kit.widgets.LiveFunGameFloatView;
import live.renren.top.kit.widgets.RRLoadView;
import live.renren.top.kit.widgets.SecurityEditText;
import live.renren.top.kit.widgets.TouchRecyclerView;

/**
 * Implements ButterKnife's Unbinder: the holder of this object calls unbind to release the
 * fragment's view references and the listeners installed below.
 */
public class ChatRoomFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  private ChatRoomFragment target;

  /**
   * Views that received a click listener, kept only so unbind can call setOnClickListener(null) on
   * each. The thirteen fields match the thirteen listeners set in the constructor.
   */
  private View giftClickTarget;

  private View moreUnreadClickTarget;

  private View actionClickTarget;

  private View faceDeleteClickTarget;

  private View faceSendClickTarget;

  private View noHotwordsClickTarget;

  private View fansBadgeClickTarget;

  private View fansQrClickTarget;

  private View accountServiceClickTarget;

  private View funGamesClickTarget;

  private View prizeDrawClickTarget;

  private View fansGroupClickTarget;

  private View sendContentClickTarget;

  /**
   * Runs on the UI thread, and source must contain every id below. A missing id makes
   * ButterKnife's Utils throw IllegalStateException whose message names the field or method from
   * the description string. A view of the wrong class fails the same way when it is cast. So a
   * layout change that drops or retypes any of these views fails here, at bind time.
   */
  @UiThread
  public ChatRoomFragment_ViewBinding(final ChatRoomFragment target, View source) {
    this.target = target;

    // Lookups run in declaration order. If one fails, fragment fields assigned before it stay set,
    // and no binding object is produced.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.message_recycler_View, "field 'recyclerView'", TouchRecyclerView.class);
    target.llRootContent = Utils.findRequiredViewAsType(source, R.id.ll_root_content, "field 'llRootContent'", LinearLayout.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", SecurityEditText.class);
    target.gift_RL = Utils.findRequiredViewAsType(source, R.id.gift_RL, "field 'gift_RL'", RelativeLayout.class);
    // Each clickable view is first found as a plain View and then cast for its field, so the same
    // reference serves both the typed field and the listener holder.
    View view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onViewClicked'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    giftClickTarget = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick. The
    // clicked view is passed on so the fragment's shared onViewClicked can tell which control
    // fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Six views in all route to onViewClicked(View): iv_gift, rl_more_unread, action,
    // ib_face_delete, ib_face_send and ll_send_content. That method must therefore branch on the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.rl_more_unread, "field 'rlMoreUnread' and method 'onViewClicked'");
    // Assigned without a cast, so any view class at this id is accepted.
    target.rlMoreUnread = view;
    moreUnreadClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputButtons_LL = Utils.findRequiredViewAsType(source, R.id.inputButtons_LL, "field 'inputButtons_LL'", LinearLayout.class);
    target.emotionBtn = Utils.findRequiredViewAsType(source, R.id.emotion_btn, "field 'emotionBtn'", ImageView.class);
    target.hotwords_IV = Utils.findRequiredViewAsType(source, R.id.hotwords_IV, "field 'hotwords_IV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onViewClicked'");
    target.action = view;
    actionClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_face_delete, "field 'ibFaceDelete' and method 'onViewClicked'");
    target.ibFaceDelete = Utils.castView(view, R.id.ib_face_delete, "field 'ibFaceDelete'", ImageButton.class);
    faceDeleteClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_face_send, "field 'ibFaceSend' and method 'onViewClicked'");
    target.ibFaceSend = Utils.castView(view, R.id.ib_face_send, "field 'ibFaceSend'", TextView.class);
    faceSendClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlFaceContent = Utils.findRequiredView(source, R.id.rl_face_content, "field 'rlFaceContent'");
    target.hotwords_AFL = Utils.findRequiredViewAsType(source, R.id.hotwords_AFL, "field 'hotwords_AFL'", AutoFlowLayout.class);
    // This handler and the later single-purpose handlers take no argument, so the clicked view is
    // not passed to the fragment.
    view = Utils.findRequiredView(source, R.id.noHotwords_TV, "field 'noHotwords_TV' and method 'noHotwords_TV'");
    target.noHotwords_TV = Utils.castView(view, R.id.noHotwords_TV, "field 'noHotwords_TV'", TextView.class);
    noHotwordsClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noHotwords_TV();
      }
    });
    target.hotwords_loading = Utils.findRequiredViewAsType(source, R.id.hotwords_loading, "field 'hotwords_loading'", RRLoadView.class);
    view = Utils.findRequiredView(source, R.id.fansBadge_IM, "field 'fansBadge_IM' and method 'fansBadge_IM'");
    target.fansBadge_IM = Utils.castView(view, R.id.fansBadge_IM, "field 'fansBadge_IM'", ImageView.class);
    fansBadgeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansBadge_IM();
      }
    });
    // The eight colour buttons and their container are bound as fields only; none of them gets a
    // click listener here.
    target.textColor_RL = Utils.findRequiredViewAsType(source, R.id.textColor_RL, "field 'textColor_RL'", RelativeLayout.class);
    target.textColor_1 = Utils.findRequiredViewAsType(source, R.id.textColor_1, "field 'textColor_1'", ImageButton.class);
    target.textColor_2 = Utils.findRequiredViewAsType(source, R.id.textColor_2, "field 'textColor_2'", ImageButton.class);
    target.textColor_3 = Utils.findRequiredViewAsType(source, R.id.textColor_3, "field 'textColor_3'", ImageButton.class);
    target.textColor_4 = Utils.findRequiredViewAsType(source, R.id.textColor_4, "field 'textColor_4'", ImageButton.class);
    target.textColor_5 = Utils.findRequiredViewAsType(source, R.id.textColor_5, "field 'textColor_5'", ImageButton.class);
    target.textColor_6 = Utils.findRequiredViewAsType(source, R.id.textColor_6, "field 'textColor_6'", ImageButton.class);
    target.textColor_7 = Utils.findRequiredViewAsType(source, R.id.textColor_7, "field 'textColor_7'", ImageButton.class);
    target.textColor_8 = Utils.findRequiredViewAsType(source, R.id.textColor_8, "field 'textColor_8'", ImageButton.class);
    target.ll_fans_content = Utils.findRequiredView(source, R.id.ll_fans_content, "field 'll_fans_content'");
    view = Utils.findRequiredView(source, R.id.iv_fans_qr, "field 'iv_fans_qr' and method 'showFansQR'");
    target.iv_fans_qr = Utils.castView(view, R.id.iv_fans_qr, "field 'iv_fans_qr'", ImageView.class);
    fansQrClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFansQR();
      }
    });
    view = Utils.findRequiredView(source, R.id.openAccountService_ICON, "field 'openAccountService_ICON' and method 'openAccountService_ICON'");
    target.openAccountService_ICON = Utils.castView(view, R.id.openAccountService_ICON, "field 'openAccountService_ICON'", ImageView.class);
    accountServiceClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAccountService_ICON();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fun_games, "field 'rl_fun_games' and method 'showFunGames'");
    target.rl_fun_games = Utils.castView(view, R.id.rl_fun_games, "field 'rl_fun_games'", RelativeLayout.class);
    funGamesClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFunGames();
      }
    });
    view = Utils.findRequiredView(source, R.id.prizeDraw_RL, "field 'prizeDraw_RL' and method 'prizeDraw_RL'");
    target.prizeDraw_RL = Utils.castView(view, R.id.prizeDraw_RL, "field 'prizeDraw_RL'", RelativeLayout.class);
    prizeDrawClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prizeDraw_RL();
      }
    });
    // prizeDraw_IM and prizeDraw_TV are bound without listeners; only prizeDraw_RL has a click
    // handler.
    target.prizeDraw_IM = Utils.findRequiredViewAsType(source, R.id.prizeDraw_IM, "field 'prizeDraw_IM'", ImageView.class);
    target.prizeDraw_TV = Utils.findRequiredViewAsType(source, R.id.prizeDraw_TV, "field 'prizeDraw_TV'", TextView.class);
    target.tv_fun_games_num = Utils.findRequiredViewAsType(source, R.id.tv_fun_games_num, "field 'tv_fun_games_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fans_group, "field 'iv_fans_group' and method 'getFansGroup'");
    target.iv_fans_group = Utils.castView(view, R.id.iv_fans_group, "field 'iv_fans_group'", ImageView.class);
    fansGroupClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFansGroup();
      }
    });
    // The custom widget classes are checked by type at this point, so replacing either layout
    // element with another class fails when binding.
    target.viewActivityAd = Utils.findRequiredViewAsType(source, R.id.view_activity_ad, "field 'viewActivityAd'", ActivityAdvertisingView.class);
    target.viewFunGameFloat = Utils.findRequiredViewAsType(source, R.id.view_fun_game_float, "field 'viewFunGameFloat'", LiveFunGameFloatView.class);
    // ll_send_content has no fragment field and is bound only for its click. The holder field is
    // its sole reference in this object.
    view = Utils.findRequiredView(source, R.id.ll_send_content, "method 'onViewClicked'");
    sendContentClickTarget = view;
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
    ChatRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so a repeat call is rejected by the check above even if a
    // later step threw.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the view hierarchy. Any later use
    // of these fields from the fragment will meet null.
    target.recyclerView = null;
    target.llRootContent = null;
    target.editMessage = null;
    target.gift_RL = null;
    target.ivGift = null;
    target.rlMoreUnread = null;
    target.inputButtons_LL = null;
    target.emotionBtn = null;
    target.hotwords_IV = null;
    target.action = null;
    target.ibFaceDelete = null;
    target.ibFaceSend = null;
    target.rlFaceContent = null;
    target.hotwords_AFL = null;
    target.noHotwords_TV = null;
    target.hotwords_loading = null;
    target.fansBadge_IM = null;
    target.textColor_RL = null;
    target.textColor_1 = null;
    target.textColor_2 = null;
    target.textColor_3 = null;
    target.textColor_4 = null;
    target.textColor_5 = null;
    target.textColor_6 = null;
    target.textColor_7 = null;
    target.textColor_8 = null;
    target.ll_fans_content = null;
    target.iv_fans_qr = null;
    target.openAccountService_ICON = null;
    target.rl_fun_games = null;
    target.prizeDraw_RL = null;
    target.prizeDraw_IM = null;
    target.prizeDraw_TV = null;
    target.tv_fun_games_num = null;
    target.iv_fans_group = null;
    target.viewActivityAd = null;
    target.viewFunGameFloat = null;

    // Each anonymous listener captures the fragment, so a view that outlives this binding would
    // otherwise keep the fragment reachable. These holder fields are non-null here because the
    // constructor sets all thirteen before it returns.
    giftClickTarget.setOnClickListener(null);
    giftClickTarget = null;
    moreUnreadClickTarget.setOnClickListener(null);
    moreUnreadClickTarget = null;
    actionClickTarget.setOnClickListener(null);
    actionClickTarget = null;
    faceDeleteClickTarget.setOnClickListener(null);
    faceDeleteClickTarget = null;
    faceSendClickTarget.setOnClickListener(null);
    faceSendClickTarget = null;
    noHotwordsClickTarget.setOnClickListener(null);
    noHotwordsClickTarget = null;
    fansBadgeClickTarget.setOnClickListener(null);
    fansBadgeClickTarget = null;
    fansQrClickTarget.setOnClickListener(null);
    fansQrClickTarget = null;
    accountServiceClickTarget.setOnClickListener(null);
    accountServiceClickTarget = null;
    funGamesClickTarget.setOnClickListener(null);
    funGamesClickTarget = null;
    prizeDrawClickTarget.setOnClickListener(null);
    prizeDrawClickTarget = null;
    fansGroupClickTarget.setOnClickListener(null);
    fansGroupClickTarget = null;
    // ll_send_content had no fragment field to clear above, so removing this listener is its only
    // cleanup.
    sendContentClickTarget.setOnClickListener(null);
    sendContentClickTarget = null;
  }
}
