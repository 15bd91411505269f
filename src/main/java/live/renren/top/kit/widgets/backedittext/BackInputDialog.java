package live.renren.top.kit.widgets.backedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.bean.BackInputDialogData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;

/**
 * Chat input of the full-screen (landscape) live room, a bar at the bottom above the keyboard.
 * It opens with the draft and the chosen chat colour, and reports on the EventBus with a
 * BackInputDialogData: every edit as type 0 (draft and colour, mirrored into the full-screen
 * input), the send button or the keyboard's send key as type 1 (the text to send), the gift button
 * as type 2. Closing the keyboard with Back closes the bar too.
 */
public class BackInputDialog extends DialogCommBase implements TextWatcher, TextView.OnEditorActionListener {

    private BackEditText etInput;
    private int colorIndex;
    /**
     * True while showDialog fills in the draft, so that is not reported back as an edit.
     */
    private boolean filling;

    public BackInputDialog(Context context) {
        super(context, R.style.SignInDialog);
    }

    @Override
    public void initView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(0xE6000000);
        int padding = UIUtils.dip2px(8);
        root.setPadding(padding, padding, padding, padding);

        etInput = new BackEditText(context);
        etInput.setSingleLine(true);
        etInput.setImeOptions(EditorInfo.IME_ACTION_SEND | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        etInput.setHint(R.string.send_text_hint);
        etInput.setHintTextColor(UIUtils.getColor(R.color.gray_999));
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etInput.setBackgroundColor(0x33FFFFFF);
        etInput.setPadding(padding, 0, padding, 0);
        etInput.addTextChangedListener(this);
        etInput.setOnEditorActionListener(this);
        root.addView(etInput, new LinearLayout.LayoutParams(0, UIUtils.dip2px(36), 1));

        TextView tvGift = newButton(context, R.string.gift, 0x33FFFFFF);
        tvGift.setOnClickListener(v -> {
            EventBusUtil.post(new BackInputDialogData(2, etInput.getText().toString(), colorIndex));
            dismiss();
        });
        TextView tvSend = newButton(context, R.string.send, UIUtils.getColor(R.color.colorPrimary));
        tvSend.setOnClickListener(v -> send());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtils.dip2px(36));
        lp.leftMargin = padding;
        root.addView(tvGift, lp);
        root.addView(tvSend, new LinearLayout.LayoutParams(lp));

        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    private static TextView newButton(Context context, int textRes, int background) {
        TextView button = new TextView(context);
        button.setText(textRes);
        button.setTextColor(0xFFFFFFFF);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(background);
        int padding = UIUtils.dip2px(14);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    @Override
    protected int getWindowManagerWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Opens the bar with the data's draft (string) in its colour (curentColorIndex, an index of
     * CommonUtils.textColorList) and brings up the keyboard.
     */
    public void showDialog(BackInputDialogData data) {
        colorIndex = data.curentColorIndex;
        int[] colors = CommonUtils.textColorList;
        etInput.setTextColor(colorIndex >= 0 && colorIndex < colors.length ? colors[colorIndex] : colors[0]);
        filling = true;
        etInput.setText(data.string == null ? "" : data.string);
        etInput.setSelection(etInput.length());
        filling = false;
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        show();
        etInput.requestFocus();
    }

    /**
     * Sends the text (nothing when it is blank), empties the input and closes the bar.
     */
    private void send() {
        String text = etInput.getText().toString();
        if (text.trim().isEmpty()) {
            return;
        }
        EventBusUtil.post(new BackInputDialogData(1, text, colorIndex));
        etInput.setText("");
        dismiss();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            send();
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!filling) {
            EventBusUtil.post(new BackInputDialogData(0, s.toString(), colorIndex));
        }
    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && etInput.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        }
        super.dismiss();
    }

    /**
     * The input: Back while the keyboard is up closes the whole bar, not only the keyboard.
     */
    private class BackEditText extends EditText {

        BackEditText(Context context) {
            super(context);
        }

        @Override
        public boolean onKeyPreIme(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isShowing()) {
                dismiss();
                return true;
            }
            return super.onKeyPreIme(keyCode, event);
        }
    }
}
