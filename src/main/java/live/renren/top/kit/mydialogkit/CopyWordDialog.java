/*
 * Shows a fixed-width centred dialog with an optional title, a text and a copy button that copies
 * the stored content and then closes. showDialog keeps the data, so the copy handler reads the
 * content that is on screen. Before any showDialog, the copy button only closes the dialog.
 */
package live.renren.top.kit.mydialogkit;

import android.view.View;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.bean.CopyWordDialogData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;

/**
 * Shows a text with a copy button: copy puts the content on the clipboard, says so and closes
 * the dialog.
 */
public class CopyWordDialog extends DialogBase {

    private TextView tvTitle;
    private TextView tvContent;
    private CopyWordDialogData data;

    public CopyWordDialog(ActivityIntentInterface ctrl) {
        super(ctrl, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_copy_word);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            if (data != null) {
                // Copies data.content rather than the TextView's text; showDialog set both from
                // the same value.
                CommonUtils.copyText(getContext(), data.content);
            }
            dismiss();
        });
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(280);
    }

    public void showDialog(CopyWordDialogData data) {
        // Null data keeps any earlier data and does not show the dialog.
        if (data == null) {
            return;
        }
        this.data = data;
        tvTitle.setText(data.title);
        // The title is hidden when StringNotNull rejects it, while the content is shown whatever
        // its value.
        tvTitle.setVisibility(CommonUtils.StringNotNull(data.title) ? View.VISIBLE : View.GONE);
        tvContent.setText(data.content);
        show();
    }
}
