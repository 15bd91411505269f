package live.renren.top.kit.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Changes the time of an existing live plan: the start is picked first, then the end (both with
 * PickOtherMatchTimeUtil). With type 1 the new times are saved to the plan (PATCH
 * URL_ADD_LIVE_PLAN {plan_id, plan_name when given, start_time, end_time} in
 * DateUtils.DATE_TIME_FORMAT); any other type only reports the chosen times.
 */
public class PickMatchTimeUtil {

    private final int type;
    private final PickOtherMatchTimeUtil timePicker;

    public PickMatchTimeUtil(Activity activity, int type) {
        this.type = type;
        this.timePicker = new PickOtherMatchTimeUtil(activity);
    }

    /**
     * startTime and endTime are the plan's current times in ms. listener.selectTime gets the new
     * span as text, e.g. "05月20日 星期一 20:00 - 22:30"; listener.refreshList is called when
     * saving failed, so the list shows the plan as it is on the server.
     */
    public void showPickTime(long startTime, long endTime, String planId, String sportId, String planName, OnSelectListener listener) {
        timePicker.showPickTime(0, startTime, endTime, new PickOtherMatchTimeUtil.IStartTime() {
            @Override
            public void startTimeBack(long newStart) {
                long end = endTime > newStart ? endTime : newStart + (endTime - startTime > 0 ? endTime - startTime : 60 * 60 * 1000L);
                timePicker.showPickTime(1, newStart, end, new PickOtherMatchTimeUtil.IEndTime() {
                    @Override
                    public void endTimeBack(long newEnd) {
                        onPicked(newStart, newEnd, planId, planName, listener);
                    }
                });
            }
        });
    }

    private void onPicked(long start, long end, String planId, String planName, OnSelectListener listener) {
        final String text = DateUtils.covertDateToString(start, DateUtils.SHORT_DATE_FORMAT_CHINESE3)
                + " - " + DateUtils.covertDateToString(end, DateUtils.SHORT_TIME_FORMAT);
        if (type != 1) {
            if (listener != null) {
                listener.selectTime(text);
            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("plan_id", planId);
        if (CommonUtils.StringNotNull(planName)) {
            params.put("plan_name", planName);
        }
        params.put("start_time", DateUtils.covertDateToString(start, DateUtils.DATE_TIME_FORMAT));
        params.put("end_time", DateUtils.covertDateToString(end, DateUtils.DATE_TIME_FORMAT));
        AppService.Instance().commonPatchRequest(AppService.URL_ADD_LIVE_PLAN, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                BaseApp.toast(UIUtils.getString(R.string.modify_success));
                if (listener != null) {
                    listener.selectTime(text);
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                BaseApp.toast(CommonUtils.StringNotNull(errorMsg) ? errorMsg : UIUtils.getString(R.string.modify_fail));
                if (listener != null) {
                    listener.refreshList();
                }
            }
        });
    }

    public interface OnSelectListener {
        void selectTime(String timeStr);

        void refreshList();
    }
}
