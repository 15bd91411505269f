/*
 * Looks up each view of an ES_AnalyseBattleDataView by resource id and stores it in the matching
 * field of that view, then clears those same 21 fields on unbind. The one-argument constructor
 * searches inside the target itself, while the two-argument form searches any given source view,
 * so the target's layout must already be inflated when this object is built. Lookups use
 * ButterKnife's Utils, which throw an exception naming the field when an id is absent or has the
 * wrong class, so removing or retyping one of these ids in the layout breaks construction.
 */
package live.renren.top.kit.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

public class ES_AnalyseBattleDataView_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the bound fields; it is null after unbind, which is how a second
   * call is detected.
   */
  private ES_AnalyseBattleDataView target;

  @UiThread
  public ES_AnalyseBattleDataView_ViewBinding(ES_AnalyseBattleDataView target) {
    // Uses the target as its own search root, for a view whose layout is inflated into itself.
    this(target, target);
  }

  @UiThread
  public ES_AnalyseBattleDataView_ViewBinding(ES_AnalyseBattleDataView target, View source) {
    this.target = target;

    // The quoted string only labels the field in the exception thrown when the id is missing or
    // the view is not a TextView.
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.title_TV, "field 'title_TV'", TextView.class);
    target.dataType_TV = Utils.findRequiredViewAsType(source, R.id.dataType_TV, "field 'dataType_TV'", TextView.class);
    target.team1_IM = Utils.findRequiredViewAsType(source, R.id.team1_IM, "field 'team1_IM'", ImageView.class);
    target.team2_IM = Utils.findRequiredViewAsType(source, R.id.team2_IM, "field 'team2_IM'", ImageView.class);
    target.name1_TV = Utils.findRequiredViewAsType(source, R.id.name1_TV, "field 'name1_TV'", TextView.class);
    target.name2_TV = Utils.findRequiredViewAsType(source, R.id.name2_TV, "field 'name2_TV'", TextView.class);
    target.WL_1_TV = Utils.findRequiredViewAsType(source, R.id.WL_1_TV, "field 'WL_1_TV'", TextView.class);
    target.WL_2_TV = Utils.findRequiredViewAsType(source, R.id.WL_2_TV, "field 'WL_2_TV'", TextView.class);
    target.recordsList_LL = Utils.findRequiredViewAsType(source, R.id.recordsList_LL, "field 'recordsList_LL'", LinearLayout.class);
    target.filter_SL = Utils.findRequiredViewAsType(source, R.id.filter_SL, "field 'filter_SL'", ShadowLayout.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.killAnalyse_1_View = Utils.findRequiredView(source, R.id.killAnalyse_1_View, "field 'killAnalyse_1_View'");
    target.data_a1_TV = Utils.findRequiredViewAsType(source, R.id.data_a1_TV, "field 'data_a1_TV'", TextView.class);
    target.data_a2_TV = Utils.findRequiredViewAsType(source, R.id.data_a2_TV, "field 'data_a2_TV'", TextView.class);
    target.progressBar_1 = Utils.findRequiredViewAsType(source, R.id.progressBar_1, "field 'progressBar_1'", ProgressBar.class);
    target.killAnalyse_2_View = Utils.findRequiredView(source, R.id.killAnalyse_2_View, "field 'killAnalyse_2_View'");
    // The view under this id must be a SimpleRoundProgress, or the type check fails while binding.
    target.progressView1 = Utils.findRequiredViewAsType(source, R.id.progressView1, "field 'progressView1'", SimpleRoundProgress.class);
    target.progressView2 = Utils.findRequiredViewAsType(source, R.id.progressView2, "field 'progressView2'", SimpleRoundProgress.class);
    target.team1_TV = Utils.findRequiredViewAsType(source, R.id.team1_TV, "field 'team1_TV'", TextView.class);
    target.team2_TV = Utils.findRequiredViewAsType(source, R.id.team2_TV, "field 'team2_TV'", TextView.class);
    target.data_b1_TV = Utils.findRequiredViewAsType(source, R.id.data_b1_TV, "field 'data_b1_TV'", TextView.class);
    target.data_b2_TV = Utils.findRequiredViewAsType(source, R.id.data_b2_TV, "field 'data_b2_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies to a local and nulls the field before clearing, so a repeat call finds null and
    // throws instead of clearing again.
    ES_AnalyseBattleDataView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Releases every reference set in the constructor, field for field.
    target.title_TV = null;
    target.dataType_TV = null;
    target.team1_IM = null;
    target.team2_IM = null;
    target.name1_TV = null;
    target.name2_TV = null;
    target.WL_1_TV = null;
    target.WL_2_TV = null;
    target.recordsList_LL = null;
    target.filter_SL = null;
    target.killAnalyse_1_View = null;
    target.data_a1_TV = null;
    target.data_a2_TV = null;
    target.progressBar_1 = null;
    target.killAnalyse_2_View = null;
    target.progressView1 = null;
    target.progressView2 = null;
    target.team1_TV = null;
    target.team2_TV = null;
    target.data_b1_TV = null;
    target.data_b2_TV = null;
  }
}
