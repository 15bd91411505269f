/*
 * Lets the user edit an order remark passed in as the "data" string, keeps the trimmed text as it
 * changes, and on confirm returns it to the caller under the same "data" key with result code
 * 1000. The content field mirrors the edit box from the first text change on; before that it holds
 * the initial remark, or null when none was given.
 */
package live.renren.top.app.me;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import live.renren.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;

/**
 * 编辑订单备注
 */

public class OrderRemarksActivity extends RRActivity implements TextWatcher {


    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_confirm)
    Button tvConfirm;

    private String content;
    private String initContent;//原始备注


    @Override
    public int getViewId() {
        return R.layout.activity_order_remarks;
    }

    @Override
    public void afterViews() {

        initContent = getStringParam("data");
        commTitle.init(UIUtils.getString(R.string.order_remarks));
        if (CommonUtils.StringNotNull(initContent)) { //原备注不为空
            etRemarks.setText(initContent);
            content = initContent;

            //防止备注输入框默认获得焦点
            etRemarks.clearFocus();
        } else { //原备注为空，弹出键盘
            KeyBoardUtils.setEditTextState(etRemarks);
        }
        // The listener is added after setText, so filling in the initial remark does not fire
        // onTextChanged; content is set directly above instead.
        etRemarks.addTextChangedListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole box rather than s and trims it, so whitespace-only input gives an empty
        // string.
        content = etRemarks.getText().toString().trim();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        confirm();
    }

    private void confirm() {
        Intent intent = new Intent();
        intent.putExtra("data", content);
        // Callers must check for result code 1000, not RESULT_OK; content is still null here if no
        // remark was passed in and the box was never edited.
        setResult(1000, intent);
        toast(UIUtils.getString(R.string.save_success));
        finish();
    }
}
