/*
 * Wires the seven row views of a ranking list item into a RankingFragment.RankingViewHolder and
 * later releases them. The constructor looks each view up by id in the inflated row and assigns it
 * to the holder's field. unbind clears the stored holder first and then nulls every field, so it
 * can run only once per binding.
 */
package live.renren.top.app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.ConcernTextView;
import live.renren.top.kit.widgets.LivingCircleTagView;

public class RankingFragment$RankingViewHolder_ViewBinding implements Unbinder {
  private RankingFragment.RankingViewHolder target;

  @UiThread
  public RankingFragment$RankingViewHolder_ViewBinding(RankingFragment.RankingViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the row has no view with that id or the view has another
    // type, so a layout change fails here rather than on first use.
    target.rank_TV = Utils.findRequiredViewAsType(source, R.id.rank_TV, "field 'rank_TV'", TextView.class);
    target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
    target.rankType_IV = Utils.findRequiredViewAsType(source, R.id.rankType_IV, "field 'rankType_IV'", ImageView.class);
    target.descInfo_TV = Utils.findRequiredViewAsType(source, R.id.descInfo_TV, "field 'descInfo_TV'", TextView.class);
    target.isInLive = Utils.findRequiredViewAsType(source, R.id.isInLive, "field 'isInLive'", LivingCircleTagView.class);
    target.tv_concern = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'tv_concern'", ConcernTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment.RankingViewHolder target = this.target;
    // A second unbind call fails here because the first one already cleared the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rank_TV = null;
    target.iv_user_photo = null;
    target.name_TV = null;
    target.rankType_IV = null;
    target.descInfo_TV = null;
    target.isInLive = null;
    target.tv_concern = null;
  }
}
