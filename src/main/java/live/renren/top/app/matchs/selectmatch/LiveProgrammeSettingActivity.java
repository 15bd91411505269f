/*
 * Lets the user add a live-broadcast plan (type 0) or edit one (type 1): afterViews reads the
 * launch parameters, proposes default start and end times, and stores the values from before
 * editing. Every name edit or time pick goes through checkInput, which turns the confirm button on
 * or off. Tapping confirm calls submit, which sends the name and times to one endpoint, with POST
 * when adding and PATCH when editing. The times are held in milliseconds in startTime and endTime
 * and are shared by the pickers, checkInput and submit.
 */
package live.renren.top.app.matchs.selectmatch;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.CustomToastUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.EmojiFilter;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.PickOtherMatchTimeUtil;

/**
* 添加直播计划
*/
public class LiveProgrammeSettingActivity extends RRActivity implements TextWatcher, TextView.OnEditorActionListener {
    @BindView(R.id.programmeName_TV)
    EditText programmeName_TV;
    @BindView(R.id.selectTime_1_TV)
    TextView selectTime_1_TV;
    @BindView(R.id.selectTime_2_TV)
    TextView selectTime_2_TV;
    @BindView(R.id.tv_affirm)
    Button tvAffirm;
    /**
     * Any value other than 0 or 1 sets no button text, never enables confirm and sends no request.
     */
    private int type;//0是添加 1是编辑
    private String eventId;
    private String sportId;
    private String planId;
    private long startTime;
    private long endTime;
    private String title = UIUtils.getString(R.string.live_programme_setting);
    /**
     * Set only when editing; checkInput compares the current values with these three to tell
     * whether anything changed.
     */
    private String last_planName;//编辑之前的直播计划名称
    private long last_startTime;//编辑之前的直播计划开始时间
    private long last_endTime;//编辑之前的直播计划结束时间
    /**
     * Created as a field initializer with this activity passed in, before the views are bound.
     */
    PickOtherMatchTimeUtil pickMatchTimeUtil = new PickOtherMatchTimeUtil(this);//时间选择工具

    @Override
    public int getViewId() {
        return R.layout.activity_live_programme_setting;
    }

    @Override
    public void afterViews() {
        // A missing or non-numeric "type" is handled by NumberUtils.stringToInt, so the screen
        // runs in whatever mode that value selects.
        type = NumberUtils.stringToInt(getStringParam("type"));
        sportId = getStringParam("sport_id");
        eventId = getStringParam("event_id");
        planId = getStringParam("plan_id");
        startTime = NumberUtils.stringToLong(getStringParam("start_time"));
        endTime = NumberUtils.stringToLong(getStringParam("end_time"));
        programmeName_TV.setText(getStringParam("plan_name"));
        if (type == 0) {
            tvAffirm.setText(UIUtils.getString(R.string.confirm_1));
        } else if (type == 1) {
            tvAffirm.setText(UIUtils.getString(R.string.confirm_modify_1));
            last_planName = getStringParam("plan_name");
            last_startTime = startTime;
            last_endTime = endTime;
        }
        commTitle.init(title);
        programmeName_TV.addTextChangedListener(this);
        //筛选表情
        programmeName_TV.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.programmeName_length))});//第二个参数为设置文本输入框的最大长度
        // A default is computed when adding, and also when editing a plan that arrives without a
        // start or end time.
        if (type == 0 || startTime == 0 || endTime == 0) { //添加直播计划 或 编辑之前没有选择开始和结束时间的
            // SocketPresent.now is treated as seconds here and in selectTime_1_TV, so it is
            // multiplied by 1000 to get milliseconds.
            startTime = SocketPresent.now * 1000;
            String nowDate = DateUtils.covertDateToString(startTime, DateUtils.DATE_TIME_FORMAT);
            // The code assumes DATE_TIME_FORMAT puts the minutes right after the first colon, so
            // dateArr[0] holds everything up to the hour and dateArr[1] holds the minutes.
            String[] dateArr = nowDate.split(":");
            String startTimeStr = nowDate;
            boolean isAdd1 = false;
            int currentMinute = NumberUtils.stringToInt(dateArr[1]);
            // For minutes 55 to 58 the start moves to the next whole hour: at 14:56, adding five
            // minutes gives 15:01, and dateArr[0] + ":00:00" gives 15:00:00, which also covers a
            // change of hour or day.
            if (currentMinute >= 55 && currentMinute < 59) {//大于等于55小于59分时特殊处理
                isAdd1 = true;
                nowDate = DateUtils.covertDateToString(startTime + 60 * 5 * 1000, DateUtils.DATE_TIME_FORMAT);//再加5分钟
                dateArr = nowDate.split(":");
                startTimeStr = dateArr[0] + ":00:00";//取下一个整点
                currentMinute = 0;
            } else {
                // Takes the smallest multiple of 5 strictly greater than the minute, so 23 becomes
                // 25 and an exact 20 also becomes 25, which keeps the start after the present.
                for (int i = 0; i < 13; i++) {//向上取到下一个5分钟刻度
                    if (i * 5 > currentMinute) {
                        currentMinute = i * 5;
                        break;
                    }
                }
            }
            if (!isAdd1) {
                startTimeStr = dateArr[0] + ":" + currentMinute + ":00";//开始时间精确到下一个五分钟
            }
            startTime = DateUtils.stringToLong(startTimeStr, DateUtils.DATE_TIME_FORMAT);
            // Example: a start of 15:00 gives an end of 21:00, with 6 × 60 × 60 × 1000 =
            // 21,600,000 ms added.
            endTime = startTime + 6 * 60 * 60 * 1000;//开始时间加6小时后作为结束时间
        }
        selectTime_1_TV.setText(DateUtils.covertDateToString(startTime, DateUtils.SHORT_DATE_FORMAT_CHINESE3));
        selectTime_2_TV.setText(DateUtils.covertDateToString(endTime, DateUtils.SHORT_DATE_FORMAT_CHINESE3));
        // Runs once at the start so the button shows the right state before any input, since the
        // text listener reacts only to later changes.
        checkInput();
        if (type == 0) {
            // Only the add flow focuses the name field through KeyBoardUtils; when editing, the
            // field keeps the name it was given.
            KeyBoardUtils.setEditTextState(programmeName_TV);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs on every keystroke, so the button follows the trimmed name at once.
        checkInput();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
    }

    /**
     * When editing, the button turns on only if the trimmed name or either time differs from the
     * saved values; an unchanged plan cannot be sent again.
     */
    private void checkInput() {
        String planName = programmeName_TV.getText().toString().trim();
        boolean isChanges = false;
        if (type == 0) {
            isChanges = true;
        } else if (type == 1) {
            if (last_planName.equals(planName) && last_startTime == startTime && last_endTime == endTime) {
                isChanges = false;
            } else {
                isChanges = true;
            }
        }
        if (TextUtils.isEmpty(programmeName_TV.getText().toString().trim())  || startTime <= 0 || endTime <= 0 || !isChanges) {
            CommonUtils.setCommClickable(tvAffirm, false, R.color.colorPrimary, R.color.gray37);
            // Set as well as the colour change so that taps do nothing while the inputs are
            // invalid.
            tvAffirm.setClickable(false);
        } else {
            CommonUtils.setCommClickable(tvAffirm, true);
        }
    }

    @OnClick({R.id.tv_affirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_affirm:
                submit();
                break;
        }
    }

    @OnClick(R.id.selectTime_1_TV)
    void selectTime_1_TV() {
        long startTimeTemp = startTime;
        long nowT = SocketPresent.now;
        // If the stored start has already passed, the picker opens five minutes after the present
        // instead, so it never starts at a time in the past.
        if (startTime <= nowT * 1000) {//开始时间在当前时间之前 追加5分钟
            startTimeTemp = nowT * 1000 + 60 * 5 * 1000;//5分钟后
        }
        pickMatchTimeUtil.showPickTime(0, startTimeTemp, 0, new PickOtherMatchTimeUtil.IStartTime() {
            @Override
            public void startTimeBack(long sTime) {
                startTime = sTime;
                selectTime_1_TV.setText(DateUtils.covertDateToString(startTime, DateUtils.SHORT_DATE_FORMAT_CHINESE3));
                checkInput();
            }
        });
    }

    @OnClick(R.id.selectTime_2_TV)
    void selectTime_2_TV() {
        // The current start is passed with the end so the picker can relate the end to it; the
        // callback only stores the result and checks the inputs again.
        pickMatchTimeUtil.showPickTime(1, startTime, endTime, new PickOtherMatchTimeUtil.IEndTime() {
            @Override
            public void endTimeBack(long eTime) {
                endTime = eTime;
                selectTime_2_TV.setText(DateUtils.covertDateToString(endTime, DateUtils.SHORT_DATE_FORMAT_CHINESE3));
                checkInput();
            }
        });
    }

    /**
     * 添加直播计划
     */
    private void submit() {
        // Stops a tap that arrives while the button is disabled, so invalid or unchanged data is
        // never sent.
        if (tvAffirm != null && !tvAffirm.isEnabled()) {
            return;
        }
        showDialog();
        Map<String, Object> params = new HashMap<String, Object>();
        if (type == 0) {
            params.put("sport_id", sportId);//只有添加直播计划需要传类型 编辑只靠planId识别
            params.put("event_id", eventId);
        } else if (type == 1) {
            params.put("plan_id", planId);//编辑直播计划传planId
        }
        params.put("plan_name", programmeName_TV.getText().toString().trim());
        // Times are sent as strings in DATE_TIME_FORMAT, not as millisecond numbers.
        params.put("start_time", DateUtils.covertDateToString(startTime, DateUtils.DATE_TIME_FORMAT));
        params.put("end_time", DateUtils.covertDateToString(endTime, DateUtils.DATE_TIME_FORMAT));
        AppService.CommonCallback commonCallback = new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                closeDialog();
                if (type == 0) {
                    toast(UIUtils.getString(R.string.added_live_plan));
                } else if (type == 1) {
                    toast(UIUtils.getString(R.string.modify_success));
                }
                finish();
            }

            @Override
            public void onUiFailure(int i, String msg) {
                closeDialog();
                if (!TextUtils.isEmpty(msg)) {
                    // On code 510 the screen closes first, and the message is posted 100 ms later
                    // with the application context, so the toast appears after the activity is
                    // gone.
                    if (i == 510) {
                        finish();
                        BaseApp.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CustomToastUtils.showText(BaseApp.getContext(), msg, 5000);
                            }
                        }, 100);
                    } else {
                        toast(msg);
                    }
                } else {
                    if (type == 0) {
                        toast("");//添加直播计划未返回错误提示 自定义
                    } else if (type == 1) {
                        toast(UIUtils.getString(R.string.modify_fail));//编辑直播计划未返回错误提示 自定义
                    }
                }
            }
        };
        // Adding and editing use the same URL; only the HTTP method differs, POST for a new plan
        // and PATCH for an existing one.
        if (type == 0) {
            AppService.Instance().commonPostRequest(AppService.URL_ADD_LIVE_PLAN, params, commonCallback);
        } else if (type == 1) {
            AppService.Instance().commonPatchRequest(AppService.URL_ADD_LIVE_PLAN, params, commonCallback);
        }
    }
}
