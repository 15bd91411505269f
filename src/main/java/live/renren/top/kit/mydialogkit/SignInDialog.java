package live.renren.top.kit.mydialogkit;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.bean.TaskData;
import live.renren.top.kit.bean.TaskItemData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.SignInItemView;

/**
 * The daily sign-in pop-up of the main screen: the seven days of the week's sign-in with their
 * coins, the days signed in a row (the task's explain) and the sign button. Signing while logged
 * out keeps the task in delayedData with loginFlag set and opens the login page; after the login
 * the main screen queues the dialog again and presses the button itself.
 */
public class SignInDialog extends DialogBase {

    /**
     * The sign-in task waiting to be shown (the dialog could not show, or the user went to log in
     * from it). Cleared once the day is signed.
     */
    public static TaskData delayedData;
    /**
     * Set when the sign button sent the user to the login page, so the sign-in is finished after
     * the login.
     */
    public static boolean loginFlag;

    public TextView signButton;

    private TextView tvContinuous;
    private TextView tvTips;
    private List<SignInItemView> dayViews;
    private CharSequence signText;
    private TaskData taskData;
    /**
     * Slot of the day to sign next (0 to 6), or of today once signed.
     */
    private int todayIndex;
    private boolean signing;

    public SignInDialog(ActivityIntentInterface ctrl) {
        super(ctrl, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_sign_in);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        tvContinuous = findViewById(R.id.tv_continuous_sign);
        tvTips = findViewById(R.id.tv_sign_tips);
        signButton = findViewById(R.id.tv_sign);
        signText = signButton.getText();
        int[] ids = {R.id.sign_day_1, R.id.sign_day_2, R.id.sign_day_3, R.id.sign_day_4,
                R.id.sign_day_5, R.id.sign_day_6, R.id.sign_day_7};
        dayViews = new ArrayList<>();
        for (int id : ids) {
            dayViews.add(findViewById(id));
        }
        signButton.setOnClickListener(v -> signButton());
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(320);
    }

    /**
     * Shows the task's days and state (sign_status 1 = today is signed), showing the dialog if it
     * is not yet shown.
     */
    public SignInDialog setData(TaskData taskData) {
        if (taskData == null) {
            return this;
        }
        this.taskData = taskData;
        int count = NumberUtils.stringToInt(taskData.getExplain());
        boolean signed = taskData.getSign_status() == 1;
        ArrayList<TaskItemData> list = taskData.getTask_list();
        for (int i = 0; i < dayViews.size(); i++) {
            SignInItemView item = dayViews.get(i);
            item.clearnSelected();
            item.clearnSigned();
            if (list != null && i < list.size() && list.get(i) != null) {
                item.setData(list.get(i));
            }
        }
        if (signed) {
            todayIndex = Math.max(0, Math.min(count, 7) - 1);
        } else {
            // A full week signed starts the next one at day 1.
            if (count >= 7) {
                count = 0;
                for (SignInItemView item : dayViews) {
                    item.clearnSigned();
                }
            }
            todayIndex = count;
            dayViews.get(todayIndex).setSelected();
        }
        tvContinuous.setText(String.format(UIUtils.getString(R.string.continuous_sign_in_day), String.valueOf(count)));
        setSignState(signed);
        if (!isShowing()) {
            show();
        }
        return this;
    }

    private void setSignState(boolean signed) {
        if (signed) {
            signButton.setText(UIUtils.getString(R.string.today_signed));
            signButton.setEnabled(false);
            tvTips.setText(String.format(UIUtils.getString(R.string.tomorrow_sign_get_gold_coins),
                    String.valueOf(getGold((todayIndex + 1) % 7))));
        } else {
            signButton.setText(signText);
            signButton.setEnabled(true);
            tvTips.setText(String.format(UIUtils.getString(R.string.today_sign_get_gold),
                    String.valueOf(getGold(todayIndex))));
        }
    }

    private int getGold(int index) {
        if (taskData == null || taskData.getTask_list() == null || index >= taskData.getTask_list().size()
                || taskData.getTask_list().get(index) == null) {
            return 0;
        }
        return taskData.getTask_list().get(index).getGold_num();
    }

    /**
     * Signs today in. Logged out, the task is kept for after the login (delayedData, loginFlag)
     * and the login page opens. A user with a room of their own (an anchor) doesn't sign.
     */
    public void signButton() {
        if (taskData == null || signing || taskData.getSign_status() == 1) {
            return;
        }
        if (!SPUtil.isLogin()) {
            delayedData = taskData;
            loginFlag = true;
            dismiss();
            ActivityIntentInterface ctrl = getCtrl();
            if (ctrl != null) {
                ctrl.goToLoginActivity();
            }
            return;
        }
        if (!TextUtils.isEmpty(SPUtil.getUserRoomId())) {
            return;
        }
        signing = true;
        signButton.setClickable(false);
        final int index = todayIndex;
        Map<String, Object> params = new HashMap<>();
        params.put("task_type", 1);
        params.put("day", index + 1);
        AppService.Instance().commonPostRequest(AppService.URL_getTask, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                signing = false;
                signButton.setClickable(true);
                if (o instanceof Boolean && (Boolean) o) {
                    SPUtil.setUserCoinNum(SPUtil.getUserCoinNum() + getGold(index));
                    delayedData = null;
                    loginFlag = false;
                    int count = NumberUtils.stringToInt(taskData.getExplain());
                    tvContinuous.setText(String.format(UIUtils.getString(R.string.continuous_sign_in_day),
                            String.valueOf(count >= 7 ? 1 : count + 1)));
                    playSigned(index);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                signing = false;
                signButton.setClickable(true);
                toast(msg);
            }
        });
    }

    /**
     * The day was signed elsewhere (e.g. while the login ran): shows the fresh task with today's
     * slot turning signed.
     */
    public void showSignedAnima(TaskData taskData) {
        setData(taskData);
        delayedData = null;
        loginFlag = false;
        playSigned(todayIndex);
    }

    /**
     * Marks the slot signed with a short pulse and switches the button to "signed today".
     */
    private void playSigned(int index) {
        if (index < 0 || index >= dayViews.size()) {
            return;
        }
        SignInItemView item = dayViews.get(index);
        item.signThis();
        item.animate().scaleX(1.15f).scaleY(1.15f).setDuration(200)
                .withEndAction(() -> item.animate().scaleX(1f).scaleY(1f).setDuration(200).start())
                .start();
        todayIndex = index;
        signButton.setText(UIUtils.getString(R.string.today_signed));
        signButton.setEnabled(false);
        tvTips.setText(String.format(UIUtils.getString(R.string.tomorrow_sign_get_gold_coins),
                String.valueOf(getGold((index + 1) % 7))));
    }
}
