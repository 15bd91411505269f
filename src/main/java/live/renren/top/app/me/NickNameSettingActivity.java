/*
 * Lets the user edit their nickname and save it to the server. afterViews fills the field with the
 * stored nickname, picks input filters by MyApp.language, and attaches a TextWatcher. The watcher
 * collapses runs of spaces for languages other than 0, caps the length, updates the counter, and
 * enables saving only when the trimmed text is non-blank and differs from the stored name. save
 * sends the trimmed name through AppService behind a loading dialog. On success the screen closes;
 * on failure the server message is shown as a toast.
 */
package live.renren.top.app.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.Config;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.utils.ChineseEnInputFilter;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EmojiFilter;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.SPUtil;
import live.wildfire.chat.kit.user.UserViewModel;

/**
 * 昵称设置
 */
public class NickNameSettingActivity extends RRActivity {
    @BindView(R.id.nickNameSetting_et)
    EditText nickNameSetting_et;
    @BindView(R.id.settingMaxNum_tv)
    TextView settingMaxNum_tv;
    @BindView(R.id.save_tv)
    TextView save_tv;
    @BindView(R.id.nickNameDesc_TV)
    TextView nickNameDesc_TV;

    String TAG = "NickNameSettingActivity";

    @Override
    public int getViewId() {
        return R.layout.activity_user_info_nickname_setting;
    }

    private UserViewModel userViewModel;
    String userId = "";  //登录用户id
    /**
     * Set from SPUtil in afterViews and compared with the edited text on every change to decide
     * whether saving is allowed; it must be non-null, since length() and equals are called on it.
     */
    String nickName = "";//登录用户昵称
    @OnClick(R.id.back_ib)
    void back() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void afterViews() {
        // Puts the configured length limit, R.integer.user_name_length, into the description text.
        nickNameDesc_TV.setText(String.format(UIUtils.getString(R.string.nickname_max_10_word_modify_every_30_day), UIUtils.getInteger(R.integer.user_name_length)));

        userId = SPUtil.getUserId();
        // The assignment inside the condition stores the stored nickname in nickName whether or
        // not it is empty; only a non-empty one is copied into the field.
        if (!TextUtils.isEmpty(nickName = SPUtil.getNickName())) {
            nickNameSetting_et.setText(nickName);
            KeyBoardUtils.setCursorRight(nickNameSetting_et);
            // Clears focus so the field does not start in editing mode; the click listener below
            // gives focus back when the user taps it.
            nickNameSetting_et.clearFocus();
            nickNameSetting_et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nickNameSetting_et.requestFocus();
                }
            });
        }
        // The length filter allows the longer of the stored name and the configured limit, so a
        // stored name above the limit is shown in full. Example: limit 10 and a 12-character
        // stored name give a filter of 12. This setText happened before the watcher was attached,
        // so nothing is truncated at load.
        int length;
        if (nickName.length() > UIUtils.getInteger(R.integer.user_name_length)) {
            length = nickName.length();
        } else {
            length = UIUtils.getInteger(R.integer.user_name_length);
        }
        // Language 0 adds ChineseEnInputFilter after the emoji filter; other languages get only
        // the emoji and length filters.
        if (MyApp.language == 0) {
            nickNameSetting_et.setFilters(new InputFilter[]{new EmojiFilter(), new ChineseEnInputFilter(), new InputFilter.LengthFilter(length)});
        } else {
            nickNameSetting_et.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(length)});
        }
        nickNameSetting_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {  //处理英文空格
                if (MyApp.language != 0) {
                    String str = s.toString();
                    Matcher matcher = CommonUtils.pattern_multiple_space.matcher(str);
                    // Replaces every match of CommonUtils.pattern_multiple_space with one space.
                    String deleteMutipleSpaceTxt = matcher.replaceAll(" ");
                    int cursorIndex = nickNameSetting_et.getSelectionStart();
                    // setText runs this watcher again. On that pass the text already equals the
                    // cleaned text, so the check stops the loop.
                    if (!nickNameSetting_et.getText().toString().equals(deleteMutipleSpaceTxt)) {
                        nickNameSetting_et.setText(deleteMutipleSpaceTxt);
                        // Moves the cursor back one place to account for the removed character.
                        // Example: typing a second space with the cursor reaching 4 leaves it at
                        // 3.
                        KeyBoardUtils.setCursorIndex(nickNameSetting_et, cursorIndex - 1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String txt = s.toString();
                // Longer than the limit: the text is cut and the filters are reset to the plain
                // limit, replacing the larger limit set for a long stored name. Example: limit 10,
                // 12-character name, one more character typed gives 13, which is cut to 10. The
                // setText call runs this watcher again with the shorter text, and that pass
                // updates the counter and button, so this pass returns early.
                if (txt.length() > UIUtils.getInteger(R.integer.user_name_length)) {//超过最大长度时截断
                    nickNameSetting_et.setText(txt.substring(0, UIUtils.getInteger(R.integer.user_name_length)));
                    if (MyApp.language == 0) {
                        nickNameSetting_et.setFilters(new InputFilter[]{new EmojiFilter(), new ChineseEnInputFilter(), new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.user_name_length))});
                    } else {
                        nickNameSetting_et.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.user_name_length))});
                    }
                    KeyBoardUtils.setCursorRight(nickNameSetting_et);
                    return;
                }
                settingMaxNum_tv.setText(txt.length() + "");
                // Saving is blocked when the text equals the stored name or is only whitespace.
                if (nickName.equals(txt) || "".equals(txt.trim())) {
                    save_tv.setTextColor(UIUtils.getColor(R.color.color_bg_btn_not_clickable));
                    save_tv.setClickable(false);
                } else {
                    save_tv.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
                    save_tv.setClickable(true);
                }
            }
        });
        // The field starts out equal to the stored name, so the save button starts disabled until
        // the watcher sees a change.
        save_tv.setTextColor(UIUtils.getColor(R.color.color_bg_btn_not_clickable));
        save_tv.setClickable(false);
    }

    @OnClick(R.id.save_tv)
    void save() {
        // Drops clicks that CommonUtils.isFastClick treats as too close to the previous one, so
        // one save sends at most one request.
        if (CommonUtils.isFastClick()) {
            return;
        }
        showDialog();
        // Passes 0 as the update time, so the request carries only user_nickname.
        updataUserInfo(nickNameSetting_et.getText().toString().trim(), 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd("修改昵称");
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart("修改昵称");
    }

    private void updataUserInfo(String name, long updateTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_nickname", name);
        // update_time is added only for a positive value; zero or a negative value leaves it out.
        if (updateTime > 0) {
            map.put("update_time", updateTime);
        }

        // Sends the map through AppService.commonPatchRequest to Config.OPENIM_ZB joined with
        // AppService.URL_updateUser; the callbacks below run on the UI thread, as their names
        // indicate.
        AppService.Instance().commonPatchRequest(Config.OPENIM_ZB + AppService.URL_updateUser, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                // On success the activity finishes and the dialog is closed.
                finish();
                closeDialog();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // On failure the dialog closes and the server's message is shown; the screen stays
                // open, so the user can retry.
                closeDialog();
                toast(msg);
            }
        });
    }


}
