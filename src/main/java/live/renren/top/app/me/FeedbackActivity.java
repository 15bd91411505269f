package live.renren.top.app.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;

/**
 * Feedback: the user writes up to 500 characters and sends them; the screen closes once sent.
 */
public class FeedbackActivity extends RRActivity {

    private EditText etContent;
    private TextView tvCount;

    @Override
    public int getViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.feedback_title));
        etContent = findViewById(R.id.et_content);
        tvCount = findViewById(R.id.tv_count);
        tvCount.setText(UIUtils.getString(R.string.feedback_count, 0));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvCount.setText(UIUtils.getString(R.string.feedback_count, s.length()));
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        KeyBoardUtils.setEditTextState(etContent, 500);
    }

    private void submit() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            toast(UIUtils.getString(R.string.feedback_empty));
            return;
        }
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        AppService.Instance().commonPostRequest(AppService.URL_PUT_FEEDBACK, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                toast(UIUtils.getString(R.string.feedback_success));
                KeyBoardUtils.hideInput(FeedbackActivity.this, etContent);
                finish();
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                closeDialog();
                toast(errorMsg);
            }
        });
    }
}
