package live.renren.top.app.matchs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;
import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.RRNavigatorAdapter;
import live.renren.top.app.base.ActivityBase;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.matchs.eventmatch.RefreshDataHandler;
import live.renren.top.app.matchs.selectmatch.SelectMatchData;
import live.renren.top.app.matchs.selectmatch.SingleFilterDataHelper;
import live.renren.top.app.present.ViewMatchScorePresent;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.app.utils.EventMatchUtils;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.DataTraceSelectorData;
import live.renren.top.kit.bean.EventCategoryData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.MatchCornerKickChangeData;
import live.renren.top.kit.bean.MatchScoreChangeData;
import live.renren.top.kit.bean.MatchScoreData;
import live.renren.top.kit.bean.event.MatchSelectorDataV2;
import live.renren.top.kit.events.DataTraceEvent;
import live.renren.top.kit.events.MainDoubleClickIndexEvent;
import live.renren.top.kit.interfaces.SucceedFailedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MatchScorePlay;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.StatusBarUtil;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.FootBallTraceWindow;
import live.renren.top.kit.widgets.MatchRefreshImage;
import live.renren.top.kit.widgets.MatchScoreChangeView;
import live.renren.top.kit.widgets.ViewPagerFixed;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds the views of EventAllFragment (written like ButterKnife's generated bindings).
 */
public class EventAllFragment_ViewBinding implements Unbinder {
  private EventAllFragment target;

  private View viewgoalSetting_IV;
  private View viewmatchFilter_IV;
  private View vieweventSearch_IB;

  @UiThread
  public EventAllFragment_ViewBinding(final EventAllFragment target, View source) {
    this.target = target;

    target.rlEventAllContent = Utils.findRequiredViewAsType(source, R.id.rl_event_all_content, "field 'rlEventAllContent'", RelativeLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
    target.viewMatchScoreChange = Utils.findRequiredViewAsType(source, R.id.view_match_score_change, "field 'viewMatchScoreChange'", MatchScoreChangeView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.match_refresh_image, "field 'ivRefresh'", MatchRefreshImage.class);
    target.tracePopBg = Utils.findRequiredView(source, R.id.v_football_trace_pop_bg, "field 'tracePopBg'");
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", FootBallTraceWindow.class);
    View view;
    view = Utils.findRequiredView(source, R.id.goalSetting_IV, "method 'goalSetting'");
    viewgoalSetting_IV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goalSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.matchFilter_IV, "field 'matchFilter_IV' and method 'matchFilter_IV'");
    target.matchFilter_IV = Utils.castView(view, R.id.matchFilter_IV, "field 'matchFilter_IV'", ImageView.class);
    viewmatchFilter_IV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.matchFilter_IV();
      }
    });
    view = Utils.findRequiredView(source, R.id.eventSearch_IB, "field 'eventSearch_IB' and method 'eventSearch_IB'");
    target.eventSearch_IB = Utils.castView(view, R.id.eventSearch_IB, "field 'eventSearch_IB'", ImageButton.class);
    vieweventSearch_IB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventSearch_IB();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEventAllContent = null;
    target.indicator = null;
    target.viewpager = null;
    target.matchFilter_IV = null;
    target.viewMatchScoreChange = null;
    target.ivRefresh = null;
    target.eventSearch_IB = null;
    target.tracePopBg = null;
    target.bottomSheet = null;

    viewgoalSetting_IV.setOnClickListener(null);
    viewgoalSetting_IV = null;
    viewmatchFilter_IV.setOnClickListener(null);
    viewmatchFilter_IV = null;
    vieweventSearch_IB.setOnClickListener(null);
    vieweventSearch_IB = null;
  }
}
