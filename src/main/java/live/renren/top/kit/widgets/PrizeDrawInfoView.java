/*
 * Shows one prize draw in a live room: the prize name and copies, a countdown in hours, minutes
 * and seconds, one or two entry conditions with check marks, a win-rate notice and a join button.
 * setData fills the views from a PrizeDrawInfoData and restarts a reused CountDownHelper. Each
 * tick of that helper goes to the outside listener and is redrawn on the activity's UI thread.
 * updataData asks the server for the room's draws and feeds the first one back into setData. The
 * join button posts a join request, and one failure code triggers that refresh.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.bean.PrizeDrawInfoData;
import live.renren.top.kit.bean.SocketParams;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.CountDownHelper;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;

public class PrizeDrawInfoView extends ViewBase {

    @BindView(R.id.name_TV)
    TextView name_TV;
    @BindView(R.id.name2_TV)
    TextView name2_TV;
    @BindView(R.id.hour_TV)
    TextView hour_TV;
    @BindView(R.id.min_TV)
    TextView min_TV;
    @BindView(R.id.second_TV)
    TextView second_TV;
    @BindView(R.id.joinCondition_TV)
    TextView joinCondition_TV;
    @BindView(R.id.condition_1_LL)
    LinearLayout condition_1_LL;
    @BindView(R.id.condition_1_TV)
    TextView condition_1_TV;
    @BindView(R.id.condition_2_LL)
    LinearLayout condition_2_LL;
    @BindView(R.id.condition_2_TV)
    TextView condition_2_TV;
    @BindView(R.id.status_1_IM)
    ImageView status_1_IM;
    @BindView(R.id.status_2_IM)
    ImageView status_2_IM;
    @BindView(R.id.notice_TV)
    TextView notice_TV;

    @BindView(R.id.join_Btn)
    Button join_Btn;

    /**
     * Set only through the two-argument setData. Without it the countdown is never redrawn and the
     * join button does nothing.
     */
    LivePlayActivity livePlayActivity;
    /**
     * Gets the raw value of every countdown tick, including the last one, before the view redraws.
     */
    SucceedCallBackListener<Integer> listener;

    /**
     * Created lazily in setData and reused across calls. It is set to null on detach, so the next
     * setData builds a new one.
     */
    CountDownHelper countDownHelper;

    /**
     * all_C is how many entry conditions apply (1 or 2) and current_C is how many of them are met.
     * Both are recomputed on each setData.
     */
    int all_C = 0;
    int current_C = 0;

    /**
     * The draw shown last; the join click reads its draw id from here.
     */
    PrizeDrawInfoData data;

    @Override
    public int getViewId() {
        return R.layout.view_prize_draw_info;
    }

    public PrizeDrawInfoView(Context context) {
        super(context);
    }

    public PrizeDrawInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrizeDrawInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void afterViews(View view) {

    }

    /**
     * Maps user_oriented to the audience condition text. Values 2 and 3 give fixed strings and 4
     * fills in the required user grade. Any other value gives an empty string.
     */
    String getConditionText1(PrizeDrawInfoData dialogData) {
        switch (dialogData.getUser_oriented()) {
            case 2:
                return UIUtils.getString(R.string.concern_anchor);
            case 3:
                return UIUtils.getString(R.string.join_fans_group);
            case 4:
                return String.format(UIUtils.getString(R.string.user_grade_num), dialogData.getUser_grade());
            default:
                return "";
        }
    }

    /**
     * Maps draw_type to the action condition text. Type 1 formats the join text into the
     * send_danmu_string template. Type 2 formats the gift name, cut by CommonUtils.handleText(…,
     * 14), together with the gift count. Other types give an empty string.
     */
    String getConditionText2(PrizeDrawInfoData dialogData) {
        switch (dialogData.getDraw_type()) {
            case 1:
                return String.format(UIUtils.getString(R.string.send_danmu_string), dialogData.getJoin());
            case 2:
                return String.format(UIUtils.getString(R.string.send_gift_name_num), CommonUtils.handleText(dialogData.getJoin(), 14), dialogData.getGift_num());
            default:
                return "";
        }
    }

    /**
     * Status 1 shows the red selected icon; every other value, including 0, shows the unselected
     * icon.
     */
    public void setConditionStatus(ImageView view, int status) {
        if (status == 1) {
            view.setImageDrawable(UIUtils.getDrawable(R.drawable.ic_common_select_red));
        } else {
            view.setImageDrawable(UIUtils.getDrawable(R.drawable.ic_common_unselect));
        }
    }


    public void setData(PrizeDrawInfoData prizeDrawInfoData, LivePlayActivity livePlayActivity) {
        // A null activity keeps the one stored earlier, so later refreshes can pass null.
        if (livePlayActivity != null) {
            this.livePlayActivity = livePlayActivity;
        }
        setData(prizeDrawInfoData);
    }

    public void setListener(SucceedCallBackListener<Integer> listener) {
        this.listener = listener;
    }

    /**
     * 主动刷新数据
     */
    public void updataData(PrizeDrawInfoData dialogData) {
        // Nothing is requested for null data, an empty room id or the room id "888888888".
        if (dialogData == null || TextUtils.isEmpty(dialogData.getRoom_id()) || "888888888".equals(dialogData.getRoom_id())) {
            return;
        }

        AppService.Instance().commonGetRequest(AppService.GET_PRIZE_DRAW_LIST, new HashMap<String, String>() {{
            put("room_id", dialogData.getRoom_id());
            put("type", "1");
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                if (result != null) {
                    // Only the first draw in the list is used, and only while its countdown is
                    // above zero, so a finished draw does not replace what is shown.
                    List<PrizeDrawInfoData> dialogDataList = (List<PrizeDrawInfoData>) HandlerJsonUtils.handlerJson(result.toString(), PrizeDrawInfoData.class);
                    if (CommonUtils.ListNotNull(dialogDataList) && dialogDataList.get(0).getCountdown_time() > 0) {
                        setData(dialogDataList.get(0));
                    }
                }
            }

            // Failures are ignored and the view keeps its current content.
            @Override
            public void onUiFailure(int code, String msg) {

            }
        });
    }

    public void setData(PrizeDrawInfoData data) {
        // For null data the views stay as they are; the timer listener is still replaced, but no
        // countdown is started.
        if (data != null) {
            this.data = data;
            // Type 1 shows the copies inside the name line at 18dp and hides the second line. Any
            // other type uses 15dp and shows the copies on name2_TV.
            if (data.getType() == 1) {
                name_TV.setText(data.getDraw_name() + String.format(UIUtils.getString(R.string.gold_coin_pice_num), data.getCopies()));
                name_TV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                name2_TV.setVisibility(View.GONE);
            } else {
                name_TV.setText(data.getDraw_name());
                name_TV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                name2_TV.setVisibility(View.VISIBLE);
                name2_TV.setText(String.format(UIUtils.getString(R.string.certificate_pice_num), data.getCopies()));
            }

            String[] times = DateUtils.converSecondToHour_0(data.getCountdown_time());
            hour_TV.setText(times[0]);
            min_TV.setText(times[1]);
            second_TV.setText(times[2]);

            all_C = 0;
            current_C = 0;
            // user_oriented 1 means only the action condition applies; any other value adds the
            // audience condition. Example: user_oriented 3, oriented_complete 1 and draw_complete
            // 0 give all_C 2 and current_C 1.
            all_C = (data.getUser_oriented() == 1) ? 1 : 2;
            if (all_C != 1) {
                if (data.getOriented_complete() == 1) {
                    current_C++;
                }
            }
            if (data.getDraw_complete() == 1) {
                current_C++;
            }
            if (current_C > all_C) {
                current_C = all_C;
            }
            joinCondition_TV.setText(String.format(UIUtils.getString(R.string.join_condition), current_C, all_C));

            // With two conditions, the audience condition takes row 1 and the action condition
            // takes row 2. With one condition, row 2 is hidden and the action condition moves into
            // row 1.
            if (all_C == 2) {//2个条件
                condition_1_TV.setText(getConditionText1(data));
                setConditionStatus(status_1_IM, data.getOriented_complete());
                condition_2_LL.setVisibility(View.VISIBLE);
                condition_2_TV.setText(getConditionText2(data));
                setConditionStatus(status_2_IM, data.getDraw_complete());
            } else {//1个条件
                condition_2_LL.setVisibility(View.GONE);
                condition_1_TV.setText(getConditionText2(data));
                setConditionStatus(status_1_IM, data.getDraw_complete());
            }

            // Cleared first so an old notice does not linger when no rule and draw_type pair
            // matches. Rule 1 has notices for draw types 1 and 2; rule 2 has one only for type 2.
            notice_TV.setText("");
            if (data.getRule() == 1) {
                if (data.getDraw_type() == 1) {
                    notice_TV.setText(UIUtils.getString(R.string.win_rate_is_independent_of_danmu));
                } else if (data.getDraw_type() == 2) {
                    notice_TV.setText(UIUtils.getString(R.string.win_rate_is_independent_of_gift));
                }
            } else if (data.getRule() == 2) {
                if (data.getDraw_type() == 2) {
                    notice_TV.setText(UIUtils.getString(R.string.win_rate_is_dependent_of_gift));
                }
            }

            // participate 1 shows the joined image and disables the button, so it cannot be tapped
            // again.
            if (data.getParticipate() == 1) {
                join_Btn.setBackgroundResource(R.drawable.ic_prize_draw_have_join_button);
                join_Btn.setEnabled(false);
            } else {
                join_Btn.setBackgroundResource(R.drawable.ic_prize_draw_goto_join_button);
                join_Btn.setEnabled(true);
            }
        }

        if (countDownHelper == null) {
            countDownHelper = new CountDownHelper();
        }
        // Earlier listeners are removed so each tick is handled once, not once for every setData
        // call.
        countDownHelper.removeAllListener();
        countDownHelper.addListener(new SucceedCallBackListener<Integer>() {
            @Override
            public void succeedCallBack(@Nullable Integer integer) {
                if (listener != null) {
                    listener.succeedCallBack(integer);
                }
                if (livePlayActivity != null) {
                    livePlayActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A positive value redraws the three fields. Zero, a negative value or
                            // unbound text views end the countdown by dropping the listeners and
                            // clearing the timer.
                            if (hour_TV != null && min_TV != null && second_TV != null && integer > 0) {
                                String[] times = DateUtils.converSecondToHour_0(integer);
                                hour_TV.setText(times[0]);
                                min_TV.setText(times[1]);
                                second_TV.setText(times[2]);
                            } else {
                                //倒计时结束
                                if (countDownHelper != null) {
                                    countDownHelper.removeAllListener();
                                    countDownHelper.clearTimer();
                                }
                            }
                        }
                    });
                }
            }
        });

        if (data != null) {
            countDownHelper.startCountDown(data.getCountdown_time());
        }
    }

    @OnClick(R.id.join_Btn)
    void join_Btn(final View view) {
        // The activity supplies the login check, the dialogs and the room id; without it the click
        // is ignored.
        if (livePlayActivity == null) {
            return;
        }
        // When the login check fails in portrait orientation, it also calls setFullScreen(false)
        // before returning.
        if (!livePlayActivity.checkLogin(view)) {
            if (livePlayActivity.orientation == Configuration.ORIENTATION_PORTRAIT) {
                livePlayActivity.setFullScreen(false);
            }
            return;
        }

        // A stored user room id blocks joining and shows the anchor_cant_draw_prize message.
        if (!TextUtils.isEmpty(SPUtil.getUserRoomId())) {
            livePlayActivity.toast(UIUtils.getString(R.string.anchor_cant_draw_prize));
            return;
        }

        // The dialog opened here is closed in both callbacks.
        livePlayActivity.showDialog();
        //参与抽奖
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", livePlayActivity.chatRoomId);
        map.put("draw_id", data.getDraw_id());
        map.put(SocketParams.ParamsDataKey.client_id.key, SocketPresent.client_id);

        AppService.Instance().commonPostRequest(AppService.ONE_KEY_JOIN_PRIZE, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // Success only closes the dialog; the view itself is not updated here.
                if (livePlayActivity != null) {
                    livePlayActivity.closeDialog();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (livePlayActivity != null) {
                    // Code 333 refreshes the draw through updataData instead of showing the
                    // message; any other code shows msg as a toast.
                    if (code == 333) {
                        updataData(data);
                    } else {
                        livePlayActivity.toast(msg);
                    }
                    livePlayActivity.closeDialog();
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer and drops the helper so ticks do not reach detached views. A later
        // setData builds a fresh helper.
        if (countDownHelper != null) {
            countDownHelper.clearTimer();
            countDownHelper = null;
        }
    }
}
