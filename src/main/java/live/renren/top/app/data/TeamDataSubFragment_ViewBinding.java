/*
 * Connects a fragment to the views of its layout and sends clicks on six of those views to the
 * fragment's onViewClicked method; unbind later undoes all of this. The constructor looks up each
 * view by resource id in the source hierarchy and stores it in a field of the target, checking the
 * view's type where a type is given. The six clickable views are also kept in fields of this
 * binding, so unbind can still reach them to remove their listeners. unbind works only once: it
 * clears target first, so a second call throws IllegalStateException.
 */
package live.renren.top.app.data;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;

public class TeamDataSubFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. It is null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  private TeamDataSubFragment target;

  /**
   * Held here as well as in the fragment's tvSheng field, because unbind clears the fragment's
   * fields before it removes listeners. The same holds for the five click fields below.
   */
  private View clickTvSheng;

  private View clickTvFu;

  private View clickTvChang;

  private View clickTvGe;

  private View clickCbHome;

  private View clickCbAway;

  @UiThread
  public TeamDataSubFragment_ViewBinding(final TeamDataSubFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the error message when the lookup fails.
    target.recyclerView_jifen = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView_jifen'", RecyclerView.class);
    target.recyclerView_rangqiu = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView_rangqiu'", RecyclerView.class);
    target.recyclerView_daxiao = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'recyclerView_daxiao'", RecyclerView.class);
    target.recyclerView_jinqiu = Utils.findRequiredViewAsType(source, R.id.recyclerView5, "field 'recyclerView_jinqiu'", RecyclerView.class);
    target.recyclerView_danshuang = Utils.findRequiredViewAsType(source, R.id.recyclerView6, "field 'recyclerView_danshuang'", RecyclerView.class);
    target.recyclerView_jiaoqiu = Utils.findRequiredViewAsType(source, R.id.recyclerView7, "field 'recyclerView_jiaoqiu'", RecyclerView.class);
    target.recyclerView_shijian = Utils.findRequiredViewAsType(source, R.id.recyclerView8, "field 'recyclerView_shijian'", RecyclerView.class);
    target.recyclerView_banquan = Utils.findRequiredViewAsType(source, R.id.recyclerView9, "field 'recyclerView_banquan'", RecyclerView.class);
    target.recyclerView_zongfen = Utils.findRequiredViewAsType(source, R.id.recyclerView10, "field 'recyclerView_zongfen'", RecyclerView.class);
    target.recyclerView_shengfen = Utils.findRequiredViewAsType(source, R.id.recyclerView11, "field 'recyclerView_shengfen'", RecyclerView.class);
    target.clJifen = Utils.findRequiredViewAsType(source, R.id.cl_jifen, "field 'clJifen'", ConstraintLayout.class);
    // Plain findRequiredView does not check the type, so clRangqiu accepts any View, while clJifen
    // above must be a ConstraintLayout.
    target.clRangqiu = Utils.findRequiredView(source, R.id.cl_rangqiu, "field 'clRangqiu'");
    target.clDaxiao = Utils.findRequiredView(source, R.id.cl_daxiao, "field 'clDaxiao'");
    target.clJinqiu = Utils.findRequiredViewAsType(source, R.id.cl_jinqiu, "field 'clJinqiu'", ConstraintLayout.class);
    target.clDanshuang = Utils.findRequiredView(source, R.id.cl_danshuang, "field 'clDanshuang'");
    target.clJiaoqiu = Utils.findRequiredViewAsType(source, R.id.cl_jiaoqiu, "field 'clJiaoqiu'", ConstraintLayout.class);
    target.clShijian = Utils.findRequiredViewAsType(source, R.id.cl_shijian, "field 'clShijian'", ConstraintLayout.class);
    target.clBanquan = Utils.findRequiredViewAsType(source, R.id.cl_ban_quan, "field 'clBanquan'", ConstraintLayout.class);
    target.clZongfen = Utils.findRequiredView(source, R.id.cl_zongfen, "field 'clZongfen'");
    target.clShenfen = Utils.findRequiredViewAsType(source, R.id.cl_shengfen, "field 'clShenfen'", ConstraintLayout.class);
    // The view is fetched once and used for both the field and the click listener, so the two
    // always refer to the same object.
    View view = Utils.findRequiredView(source, R.id.tv_shenfen_shen, "field 'tvSheng' and method 'onViewClicked'");
    target.tvSheng = Utils.castView(view, R.id.tv_shenfen_shen, "field 'tvSheng'", TextView.class);
    clickTvSheng = view;
    // A debouncing listener drops a second click that comes right after the first, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so the fragment must tell the views apart by the
        // id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shenfen_fu, "field 'tvFu' and method 'onViewClicked'");
    target.tvFu = Utils.castView(view, R.id.tv_shenfen_fu, "field 'tvFu'", TextView.class);
    clickTvFu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shijian_chang, "field 'tvChang' and method 'onViewClicked'");
    target.tvChang = Utils.castView(view, R.id.tv_shijian_chang, "field 'tvChang'", TextView.class);
    clickTvChang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shijian_ge, "field 'tvGe' and method 'onViewClicked'");
    target.tvGe = Utils.castView(view, R.id.tv_shijian_ge, "field 'tvGe'", TextView.class);
    clickTvGe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBanquan_zhu = Utils.findRequiredViewAsType(source, R.id.tv_banquan_2, "field 'tvBanquan_zhu'", TextView.class);
    target.tvBanquan_ke = Utils.findRequiredViewAsType(source, R.id.tv_banquan_3, "field 'tvBanquan_ke'", TextView.class);
    target.tvBanquan_zong = Utils.findRequiredViewAsType(source, R.id.tv_banquan_4, "field 'tvBanquan_zong'", TextView.class);
    target.tvShengfen_zhu = Utils.findRequiredViewAsType(source, R.id.tvWin_11_2, "field 'tvShengfen_zhu'", TextView.class);
    target.tvShengfen_ke = Utils.findRequiredViewAsType(source, R.id.tvLose_11_2, "field 'tvShengfen_ke'", TextView.class);
    target.tvShengfen_zong = Utils.findRequiredViewAsType(source, R.id.tvWinRate_11_2, "field 'tvShengfen_zong'", TextView.class);
    target.tvRangTitle = Utils.findRequiredViewAsType(source, R.id.tvLetTheBallIndex, "field 'tvRangTitle'", TextView.class);
    target.tvJifenTitle = Utils.findRequiredViewAsType(source, R.id.tvPointRanking, "field 'tvJifenTitle'", TextView.class);
    // cbHome is a CheckBox although the field is called tvHome. A CheckBox changes its checked
    // state before its click listener runs, so onViewClicked already sees the new state.
    view = Utils.findRequiredView(source, R.id.cbHome, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.cbHome, "field 'tvHome'", CheckBox.class);
    clickCbHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbAway, "field 'tvAway' and method 'onViewClicked'");
    target.tvAway = Utils.castView(view, R.id.cbAway, "field 'tvAway'", CheckBox.class);
    clickCbAway = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup, and it has no listener. A view that is bound here must also be
    // cleared in unbind.
    target.tvWinRate_3_2 = Utils.findRequiredViewAsType(source, R.id.tvWinRate_3_2, "field 'tvWinRate_3_2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable and the field is cleared before any other work, so
    // a second call reaches the throw even if this call fails partway.
    TeamDataSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the fragment release its old views. Fragment code that runs after
    // unbind and reads these fields gets null.
    target.recyclerView_jifen = null;
    target.recyclerView_rangqiu = null;
    target.recyclerView_daxiao = null;
    target.recyclerView_jinqiu = null;
    target.recyclerView_danshuang = null;
    target.recyclerView_jiaoqiu = null;
    target.recyclerView_shijian = null;
    target.recyclerView_banquan = null;
    target.recyclerView_zongfen = null;
    target.recyclerView_shengfen = null;
    target.clJifen = null;
    target.clRangqiu = null;
    target.clDaxiao = null;
    target.clJinqiu = null;
    target.clDanshuang = null;
    target.clJiaoqiu = null;
    target.clShijian = null;
    target.clBanquan = null;
    target.clZongfen = null;
    target.clShenfen = null;
    target.tvSheng = null;
    target.tvFu = null;
    target.tvChang = null;
    target.tvGe = null;
    target.tvBanquan_zhu = null;
    target.tvBanquan_ke = null;
    target.tvBanquan_zong = null;
    target.tvShengfen_zhu = null;
    target.tvShengfen_ke = null;
    target.tvShengfen_zong = null;
    target.tvRangTitle = null;
    target.tvJifenTitle = null;
    target.tvHome = null;
    target.tvAway = null;
    target.tvWinRate_3_2 = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which holds
    // the fragment. Without this, the view would keep the fragment alive and could still call
    // onViewClicked.
    clickTvSheng.setOnClickListener(null);
    clickTvSheng = null;
    clickTvFu.setOnClickListener(null);
    clickTvFu = null;
    clickTvChang.setOnClickListener(null);
    clickTvChang = null;
    clickTvGe.setOnClickListener(null);
    clickTvGe = null;
    clickCbHome.setOnClickListener(null);
    // cbHome loses its listener in the same way as the TextViews above.
    clickCbHome = null;
    clickCbAway.setOnClickListener(null);
    // This is the last click reference; after this line the binding holds no views and no target.
    clickCbAway = null;
  }
}
