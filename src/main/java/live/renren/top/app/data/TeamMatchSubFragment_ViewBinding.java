/*
 * Binds the summary, rate and navigation views of TeamMatchSubFragment's layout to its fields in a
 * single constructor pass. Unlike the parent page's binding, it registers no click handlers, so
 * unbind only sets each bound field back to null. A binding can be unbound once; the target field
 * marks whether that has happened.
 */
package live.renren.top.app.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;

public class TeamMatchSubFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here means the fields were already
   * released.
   */
  private TeamMatchSubFragment target;

  @UiThread
  public TeamMatchSubFragment_ViewBinding(TeamMatchSubFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type, so a layout change breaks here rather than later with a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvRecent = Utils.findRequiredViewAsType(source, R.id.tvRecent, "field 'tvRecent'", TextView.class);
    target.tvRecentMatches = Utils.findRequiredViewAsType(source, R.id.tvRecentMatches, "field 'tvRecentMatches'", TextView.class);
    target.tvScoreConcedeTotal = Utils.findRequiredViewAsType(source, R.id.tvScoreConcedeTotal, "field 'tvScoreConcedeTotal'", TextView.class);
    target.tvScoreConcedeTotal2 = Utils.findRequiredViewAsType(source, R.id.tvScoreConcedeTotal2, "field 'tvScoreConcedeTotal2'", TextView.class);
    target.tvScoreConcedeEach = Utils.findRequiredViewAsType(source, R.id.tvScoreConcedeEach, "field 'tvScoreConcedeEach'", TextView.class);
    target.tvWinRate0 = Utils.findRequiredViewAsType(source, R.id.tvWinRate0, "field 'tvWinRate0'", TextView.class);
    target.tvWinRate02 = Utils.findRequiredViewAsType(source, R.id.tvWinRate02, "field 'tvWinRate02'", TextView.class);
    target.tvWinRate0Each = Utils.findRequiredViewAsType(source, R.id.tvWinRate0Each, "field 'tvWinRate0Each'", TextView.class);
    target.tvWinRate1 = Utils.findRequiredViewAsType(source, R.id.tvWinRate1, "field 'tvWinRate1'", TextView.class);
    target.tvWinRate12 = Utils.findRequiredViewAsType(source, R.id.tvWinRate12, "field 'tvWinRate12'", TextView.class);
    target.tvWinRate1Each = Utils.findRequiredViewAsType(source, R.id.tvWinRate1Each, "field 'tvWinRate1Each'", TextView.class);
    target.tvBigRate = Utils.findRequiredViewAsType(source, R.id.tvBigRate, "field 'tvBigRate'", TextView.class);
    target.tvBigRate2 = Utils.findRequiredViewAsType(source, R.id.tvBigRate2, "field 'tvBigRate2'", TextView.class);
    target.tvBigRateEach = Utils.findRequiredViewAsType(source, R.id.tvBigRateEach, "field 'tvBigRateEach'", TextView.class);
    // Looked up without a type, so the field receives a plain View.
    target.ctBottomRound = Utils.findRequiredView(source, R.id.ctBottomRound, "field 'ctBottomRound'");
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", LinearLayout.class);
    target.tvTopTips = Utils.findRequiredViewAsType(source, R.id.tvTopTips, "field 'tvTopTips'", TextView.class);
    target.ivPreGame = Utils.findRequiredViewAsType(source, R.id.ivPreGame, "field 'ivPreGame'", ImageView.class);
    target.ivNextGame = Utils.findRequiredViewAsType(source, R.id.ivNextGame, "field 'ivNextGame'", ImageView.class);
    // The field is filled from the id loadview, so renaming either the field or the id breaks this
    // lookup.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadview, "field 'loadingLayout'", LoadingLayout.class);
    // The fields from here to the end come in groups of a text view and its enclosing linear
    // layout, matching the rate rows above.
    target.tvScoreConcedeTotal00 = Utils.findRequiredViewAsType(source, R.id.tvScoreConcedeTotal00, "field 'tvScoreConcedeTotal00'", TextView.class);
    target.tvWinRate001 = Utils.findRequiredViewAsType(source, R.id.tvWinRate001, "field 'tvWinRate001'", TextView.class);
    target.tvWinRate002 = Utils.findRequiredViewAsType(source, R.id.tvWinRate002, "field 'tvWinRate002'", TextView.class);
    target.tvBigRate00 = Utils.findRequiredViewAsType(source, R.id.tvBigRate00, "field 'tvBigRate00'", TextView.class);
    // The enclosing layouts of the rate rows are bound as well, so the fragment can act on a whole
    // row rather than just its text.
    target.ll_tvScoreConcedeTotal = Utils.findRequiredViewAsType(source, R.id.ll_tvScoreConcedeTotal, "field 'll_tvScoreConcedeTotal'", LinearLayout.class);
    target.ll_tvWinRate0 = Utils.findRequiredViewAsType(source, R.id.ll_tvWinRate0, "field 'll_tvWinRate0'", LinearLayout.class);
    target.ll_tvWinRate1 = Utils.findRequiredViewAsType(source, R.id.ll_tvWinRate1, "field 'll_tvWinRate1'", LinearLayout.class);
    target.ll_tvBigRate = Utils.findRequiredViewAsType(source, R.id.ll_tvBigRate, "field 'll_tvBigRate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so that the fields can still be cleared after this.target is nulled.
    TeamMatchSubFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is released here, so the fragment must not use any of
    // them after unbinding.
    target.recyclerView = null;
    target.tvRecent = null;
    target.tvRecentMatches = null;
    target.tvScoreConcedeTotal = null;
    target.tvScoreConcedeTotal2 = null;
    target.tvScoreConcedeEach = null;
    target.tvWinRate0 = null;
    target.tvWinRate02 = null;
    target.tvWinRate0Each = null;
    target.tvWinRate1 = null;
    target.tvWinRate12 = null;
    target.tvWinRate1Each = null;
    target.tvBigRate = null;
    target.tvBigRate2 = null;
    target.tvBigRateEach = null;
    // Cleared like the typed fields, although it was bound as a plain View.
    target.ctBottomRound = null;
    target.llHead = null;
    target.tvTopTips = null;
    target.ivPreGame = null;
    target.ivNextGame = null;
    // This is the field bound from the loadview id.
    target.loadingLayout = null;
    target.tvScoreConcedeTotal00 = null;
    target.tvWinRate001 = null;
    target.tvWinRate002 = null;
    target.tvBigRate00 = null;
    target.ll_tvScoreConcedeTotal = null;
    target.ll_tvWinRate0 = null;
    target.ll_tvWinRate1 = null;
    target.ll_tvBigRate = null;
  }
}
