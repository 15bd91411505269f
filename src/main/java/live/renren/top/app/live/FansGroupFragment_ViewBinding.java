/*
 * Connects FansGroupFragment's annotated fields and click handlers to an inflated layout. The
 * constructor looks up each id in source and stores the view in the matching fragment field. It
 * also attaches debounced click listeners: one on the entry-gift area and one on each explain
 * icon. unbind reverses this by nulling every field and detaching those listeners. The constructor
 * must run before the fragment touches any bound view, and unbind works only once.
 */
package live.renren.top.app.live;

import android.view.View;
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
import live.renren.top.kit.widgets.LoadingLayout;

public class FansGroupFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is held until unbind, and null marks the bindings as already
   * cleared.
   */
  private FansGroupFragment target;

  /**
   * These three views are kept so that unbind can remove their listeners. The two explain icons
   * have no field in the fragment.
   */
  private View view7f0909ce;

  private View view7f090329;

  private View view7f090328;

  @UiThread
  public FansGroupFragment_ViewBinding(final FansGroupFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.noClub_RL = Utils.findRequiredViewAsType(source, R.id.noClub_RL, "field 'noClub_RL'", RelativeLayout.class);
    target.notJoin_LL = Utils.findRequiredViewAsType(source, R.id.notJoin_LL, "field 'notJoin_LL'", LinearLayout.class);
    target.portrait_IV = Utils.findRequiredViewAsType(source, R.id.portrait_IV, "field 'portrait_IV'", ImageView.class);
    target.anchorName_TV = Utils.findRequiredViewAsType(source, R.id.anchorName_TV, "field 'anchorName_TV'", TextView.class);
    target.requireGift_IM = Utils.findRequiredViewAsType(source, R.id.requireGift_IM, "field 'requireGift_IM'", ImageView.class);
    target.requireGiftNum_TV = Utils.findRequiredViewAsType(source, R.id.requireGiftNum_TV, "field 'requireGiftNum_TV'", TextView.class);
    target.badge_IM = Utils.findRequiredViewAsType(source, R.id.badge_IM, "field 'badge_IM'", ImageView.class);
    target.isJoin_LL = Utils.findRequiredViewAsType(source, R.id.isJoin_LL, "field 'isJoin_LL'", LinearLayout.class);
    target.portrait2_IV = Utils.findRequiredViewAsType(source, R.id.portrait2_IV, "field 'portrait2_IV'", ImageView.class);
    target.anchorName2_TV = Utils.findRequiredViewAsType(source, R.id.anchorName2_TV, "field 'anchorName2_TV'", TextView.class);
    target.badge2_IM = Utils.findRequiredViewAsType(source, R.id.badge2_IM, "field 'badge2_IM'", ImageView.class);
    target.badge3_IM = Utils.findRequiredViewAsType(source, R.id.badge3_IM, "field 'badge3_IM'", ImageView.class);
    // The two progress views are bound as plain View, so no type check or cast is made.
    target.expProgress_V = Utils.findRequiredView(source, R.id.expProgress_V, "field 'expProgress_V'");
    target.expProgressAll_V = Utils.findRequiredView(source, R.id.expProgressAll_V, "field 'expProgressAll_V'");
    target.expProgress_TV = Utils.findRequiredViewAsType(source, R.id.expProgress_TV, "field 'expProgress_TV'", TextView.class);
    target.intimacyStatus_IM = Utils.findRequiredViewAsType(source, R.id.intimacyStatus_IM, "field 'intimacyStatus_IM'", ImageView.class);
    target.intimacyValue_TV = Utils.findRequiredViewAsType(source, R.id.intimacyValue_TV, "field 'intimacyValue_TV'", TextView.class);
    target.myRank_TV = Utils.findRequiredViewAsType(source, R.id.myRank_TV, "field 'myRank_TV'", TextView.class);
    target.dayGift_1_IM = Utils.findRequiredViewAsType(source, R.id.dayGift_1_IM, "field 'dayGift_1_IM'", ImageView.class);
    target.dayGift_2_IM = Utils.findRequiredViewAsType(source, R.id.dayGift_2_IM, "field 'dayGift_2_IM'", ImageView.class);
    target.dayGift_3_IM = Utils.findRequiredViewAsType(source, R.id.dayGift_3_IM, "field 'dayGift_3_IM'", ImageView.class);
    target.dayGift_4_IM = Utils.findRequiredViewAsType(source, R.id.dayGift_4_IM, "field 'dayGift_4_IM'", ImageView.class);
    target.dayGift_5_IM = Utils.findRequiredViewAsType(source, R.id.dayGift_5_IM, "field 'dayGift_5_IM'", ImageView.class);
    target.giftNum_1_TV = Utils.findRequiredViewAsType(source, R.id.giftNum_1_TV, "field 'giftNum_1_TV'", TextView.class);
    target.giftNum_2_TV = Utils.findRequiredViewAsType(source, R.id.giftNum_2_TV, "field 'giftNum_2_TV'", TextView.class);
    target.giftNum_3_TV = Utils.findRequiredViewAsType(source, R.id.giftNum_3_TV, "field 'giftNum_3_TV'", TextView.class);
    target.giftNum_4_TV = Utils.findRequiredViewAsType(source, R.id.giftNum_4_TV, "field 'giftNum_4_TV'", TextView.class);
    target.giftNum_5_TV = Utils.findRequiredViewAsType(source, R.id.giftNum_5_TV, "field 'giftNum_5_TV'", TextView.class);
    target.unlockDanmu_TV = Utils.findRequiredViewAsType(source, R.id.unlockDanmu_TV, "field 'unlockDanmu_TV'", TextView.class);
    // One lookup serves two purposes: the view is stored in the fragment's field and also receives
    // the click listener. The quoted text names both uses for a missing-view error.
    view = Utils.findRequiredView(source, R.id.sendRequireGift_RL, "field 'sendRequireGift_RL' and method 'sendRequireGift_RL'");
    target.sendRequireGift_RL = Utils.castView(view, R.id.sendRequireGift_RL, "field 'sendRequireGift_RL'", RelativeLayout.class);
    view7f0909ce = view;
    // The debouncing listener ignores clicks repeated in quick succession, so a double tap does
    // not send the gift twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendRequireGift_RL();
      }
    });
    // Both explain icons call the same handler and are not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.explain_IV, "method 'explain_IV'");
    view7f090329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.explain_IV();
      }
    });
    view = Utils.findRequiredView(source, R.id.explain2_IV, "method 'explain_IV'");
    view7f090328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.explain_IV();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansGroupFragment target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    // From here on the fragment's view fields are null. Code that runs afterwards, such as the
    // retry listener, must check them before use.
    target.loadingLayout = null;
    target.noClub_RL = null;
    target.notJoin_LL = null;
    target.portrait_IV = null;
    target.anchorName_TV = null;
    target.requireGift_IM = null;
    target.requireGiftNum_TV = null;
    target.badge_IM = null;
    target.isJoin_LL = null;
    target.portrait2_IV = null;
    target.anchorName2_TV = null;
    target.badge2_IM = null;
    target.badge3_IM = null;
    target.expProgress_V = null;
    target.expProgressAll_V = null;
    target.expProgress_TV = null;
    target.intimacyStatus_IM = null;
    target.intimacyValue_TV = null;
    target.myRank_TV = null;
    target.dayGift_1_IM = null;
    target.dayGift_2_IM = null;
    target.dayGift_3_IM = null;
    target.dayGift_4_IM = null;
    target.dayGift_5_IM = null;
    target.giftNum_1_TV = null;
    target.giftNum_2_TV = null;
    target.giftNum_3_TV = null;
    target.giftNum_4_TV = null;
    target.giftNum_5_TV = null;
    target.unlockDanmu_TV = null;
    target.sendRequireGift_RL = null;

    // Detaching the listeners drops the views' references to the fragment through the click
    // callbacks.
    view7f0909ce.setOnClickListener(null);
    view7f0909ce = null;
    view7f090329.setOnClickListener(null);
    view7f090329 = null;
    view7f090328.setOnClickListener(null);
    view7f090328 = null;
  }
}
