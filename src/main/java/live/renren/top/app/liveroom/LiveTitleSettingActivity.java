/*
 * Lets the user edit a live room's title and submits the new title to the server. afterViews reads
 * the old title and the room id from launch parameters, applies an emoji filter and the configured
 * length cap, and installs a watcher. The watcher updates the character counter and enables the
 * save button only when the text differs from the old title and is not blank. Finally it seeds the
 * field with the old title, which fires the watcher once. save repeats those checks and then calls
 * setRoomTitle, which passes the trimmed title to AppService.commonPatchRequest and closes the
 * screen when the result is true.
 */
package live.renren.top.app.liveroom;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.EmojiFilter;
import live.renren.top.kit.utils.LogUtils;

/**
 * 直播间标题设置
 */
public class LiveTitleSettingActivity extends RRActivity implements View.OnTouchListener {

    /**
     * LOG TAG
     */
    String TAG = "LiveTitleSettingActivity";

    /**
     * Page root layout: it takes initial focus and receives the touches that dismiss the keyboard.
     */
    @BindView(R.id.settingPage_LL)
    LinearLayout settingPage_LL;
    @BindView(R.id.liveTitleSetting_et)
    EditText liveTitleSetting_et;
    @BindView(R.id.settingMaxNum_tv)
    TextView settingMaxNum_tv;
    @BindView(R.id.maxNum_TV)
    TextView maxNum_TV;
    @BindView(R.id.save_button)
    Button save_button;

    /**
     * 直播间ID，原标题
     */
    String liveId, liveTitle;

    @Override
    public int getViewId() {
        return R.layout.activity_live_name_setting;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void afterViews() {
        // Both are read before the watcher is installed because afterTextChanged and save compare
        // against liveTitle, and save returns early when liveId is empty.
        liveTitle = getStringParam("liveTitle");
        liveId = getStringParam("live_room_id");
        settingPage_LL.setOnTouchListener(this);
        // Making the container focusable and requesting focus keeps the EditText from taking
        // focus, and so from raising the keyboard, when the page opens.
        settingPage_LL.setFocusable(true);
        settingPage_LL.setFocusableInTouchMode(true);
        settingPage_LL.requestFocus();
        // The same integer resource drives this label and the LengthFilter below, so the displayed
        // cap and the enforced cap stay equal; with a limit of 20 the label reads "/20" beside the
        // live count.
        maxNum_TV.setText("/" + UIUtils.getInteger(R.integer.live_room_title_length));
        // Filters run in array order, so emoji are handled by EmojiFilter before LengthFilter caps
        // the remaining characters.
        liveTitleSetting_et.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.live_room_title_length))});
        //监听enter，不换行
        liveTitleSetting_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // Returning true consumes the action, both for IME actions that arrive with no key
                // event and for the Enter key, so the title stays on one line.
                if (event == null) {
                    return true;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        liveTitleSetting_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String txt = s.toString();
                // Counts raw characters, spaces included: "ab " shows 3.
                settingMaxNum_tv.setText(txt.length() + "");
                Resources resources = getResources();
                // The counter is grey when the field is empty and orange otherwise.
                if (txt.length() == 0) {
                    settingMaxNum_tv.setTextColor(resources.getColor(R.color.gray22));
                } else {
                    settingMaxNum_tv.setTextColor(resources.getColor(R.color.orange5));
                }
                // Compares the untrimmed text with the old title but checks blankness on the
                // trimmed text: for old title "Foo", typing "Foo" disables save, "Foo " enables
                // it, and "   " disables it.
                if(liveTitle.equals(txt) || "".equals(txt.trim())) {
                    save_button.setBackgroundResource(R.drawable.shape_corner5_grey2);
                    save_button.setClickable(false);
                } else {
                    save_button.setBackgroundResource(R.drawable.shape_c5_btn_no_click);
                    save_button.setClickable(true);
                }
            }
        });
        // Set last so the watcher has already been added; the seeded text equals liveTitle, so the
        // counter shows its length and save starts disabled.
        liveTitleSetting_et.setText(liveTitle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, and both use the same page name string.
        onPageEnd("直播间设置标题");
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart("直播间设置标题");
    }

    @OnClick(R.id.back_ib)
    void back() {
        finish();
    }

    /**
     * 保存
     */
    @OnClick(R.id.save_button)
    void save() {
        // The same conditions the watcher applies are checked again here, plus a guard that a room
        // id was supplied.
        String txt = liveTitleSetting_et.getText().toString();

        if(TextUtils.isEmpty(liveId)) {
            return;
        }
        if(liveTitle.equals(txt) || TextUtils.isEmpty(txt.trim())) {
            return;
        }
        // The trimmed text is sent even though the unchanged-title check above used the untrimmed
        // text.
        setRoomTitle(txt.trim());
    }

    private void setRoomTitle(final String txt) {
        Map<String, Object> map = new HashMap<>();
        map.put("room_title", txt);
        AppService.Instance().commonPatchRequest(AppService.URL_setMyLiveInfo, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int errCode, String errMsg) {
                // On failure the server's message is shown as a toast and the screen stays open
                // for another try.
                toast(errMsg);
            }

            @Override
            public void onUiSuccess(Object result) {
                // A true result closes the screen. A false result leaves it open with no message.
                // A non-Boolean or null result throws inside the try and is only logged.
                try {
                    Boolean b = (Boolean) result;
                    if(b) {
                        //直播标题修改成功
                        LiveTitleSettingActivity.this.finish();
                    }
                } catch (Exception e) {
                    LogUtils.e("setRoomTitle e = " + e.toString());
                }

            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard on any touch of the page root; returning false leaves the touch
        // unconsumed so normal handling continues.
        manager.hideSoftInputFromWindow(settingPage_LL.getWindowToken(), 0);
        return false;
    }

}
