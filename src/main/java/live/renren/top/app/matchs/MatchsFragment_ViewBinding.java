/*
 * Connects MatchsFragment's five views to the fragment's fields when constructed with the
 * fragment's root view: the match list, its pull-to-refresh wrapper, the loading layer (which
 * shows loading, empty, error or content pages), and the back-to-today label and its row. unbind
 * sets them all back to null and throws if it is called twice. Subclasses such as
 * WrapMatchFragment read refreshLayout and loadingLayout from these fields, so they are usable
 * only between construction and unbind.
 */
package live.renren.top.app.matchs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.present.EventAllToStartPresent;
import live.renren.top.app.search.SetScore;
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.bean.DateTitleData;
import live.renren.top.kit.bean.EventMatchData;
import live.renren.top.kit.bean.EventMatchDataWithDate;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.MatchCornerKickChangeData;
import live.renren.top.kit.bean.MatchGameData;
import live.renren.top.kit.bean.MatchScoreChangeData;
import live.renren.top.kit.bean.MatchScoreData;
import live.renren.top.kit.bean.MatchScoreGameChangeData;
import live.renren.top.kit.bean.MatchSelectorData;
import live.renren.top.kit.bean.ReserveRecommendData;
import live.renren.top.kit.events.MatchsScrollEvent;
import live.renren.top.kit.events.RefreshIndexEvent;
import live.renren.top.kit.events.ReserveStatusEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MSUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.LinearLayoutManagerWithScrollTop;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MatchRefreshImage;
import live.renren.top.kit.widgets.MatchScoreChangeView;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.wildfire.chat.kit.bean.GoalSettingData;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds the views of MatchsFragment (written like ButterKnife's generated bindings).
 */
public class MatchsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so a second call can be detected.
   */
  private MatchsFragment target;


  /**
   * Every lookup is required. The fragment's layout must define all five ids, or construction
   * throws an IllegalStateException naming the missing field.
   */
  @UiThread
  public MatchsFragment_ViewBinding(final MatchsFragment target, View source) {
    this.target = target;

    // The list, refresh and loading ids are the same three that EventsFragment binds, so both
    // fragments' layouts use these id names.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    // WrapMatchFragment.toRefresh checks this field for null before showing the loading page, and
    // that check still holds after unbind clears it.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // The label must be a TextView and the row a LinearLayout. A different container class in the
    // layout fails the cast.
    target.comebackTodayText = Utils.findRequiredViewAsType(source, R.id.comebackTodayText, "field 'comebackTodayText'", TextView.class);
    target.comebackToday_LL = Utils.findRequiredViewAsType(source, R.id.comebackToday_LL, "field 'comebackToday_LL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchsFragment target = this.target;
    // The target field is cleared on the next line, so any second unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reaches these fields sees null. WrapMatchFragment.setData
    // calls refreshLayout without a check, so it has to run only while the views are bound.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.comebackTodayText = null;
    target.comebackToday_LL = null;
  }
}
