/*
 * Fills a fixed-width centred dialog with one circular avatar per target portrait, the name when
 * there is exactly one target, the forwarded messages as text and a note field. The send button's
 * label depends on the number of target names. Send only calls the data's ok listener and never
 * dismisses, so closing is left to that listener, which can still read the note through
 * getEditText. Cancel dismisses first and then calls the cancel listener.
 */
package live.renren.top.kit.mydialogkit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.openim.android.sdk.models.Message;

import java.util.ArrayList;

import live.renren.top.R;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.bean.ForwardDialogData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * Confirms a forward: the chosen chats (avatars, and the name when there is one chat), what is
 * forwarded, and a note to send with it. Send runs the data's ok listener and leaves the dialog
 * open: the forwarding screen reads the note (getEditText) and closes it. Cancel closes it.
 */
public class ForwardDialog extends DialogBase {

    private LinearLayout llTargets;
    private TextView tvTargetName;
    private TextView tvMessage;
    private EditText etNote;
    private TextView tvSend;
    /**
     * Set by showDialog and read by both button handlers. Until then, send does nothing and cancel
     * only closes.
     */
    private ForwardDialogData data;

    public ForwardDialog(ActivityIntentInterface ctrl) {
        super(ctrl, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_forward);
        llTargets = findViewById(R.id.ll_targets);
        tvTargetName = findViewById(R.id.tv_target_name);
        tvMessage = findViewById(R.id.tv_message);
        etNote = findViewById(R.id.et_note);
        tvSend = findViewById(R.id.tv_send);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (data != null && data.cancelListener != null) {
                data.cancelListener.onClick(v);
            }
        });
        // No dismiss here: the ok listener decides when to close, and the note stays readable
        // until then.
        tvSend.setOnClickListener(v -> {
            if (data != null && data.okListener != null) {
                data.okListener.onClick(v);
            }
        });
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(300);
    }

    public ForwardDialog showDialog(ForwardDialogData data) {
        if (data == null) {
            return this;
        }
        this.data = data;
        // Removes the avatars of an earlier show, so a reused dialog does not add new ones beside
        // them.
        llTargets.removeAllViews();
        // Each avatar is a 36dp square with a 6dp right margin, created in code for each portrait
        // given.
        int size = UIUtils.dip2px(36);
        ArrayList<String> portraits = data.targetPortrait;
        if (portraits != null) {
            for (String portrait : portraits) {
                ImageView avatar = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = UIUtils.dip2px(6);
                llTargets.addView(avatar, params);
                GlideUtil.loadCircleImage(portrait, avatar, R.drawable.ic_default_header);
            }
        }
        ArrayList<String> names = data.targetName;
        // The name shows only for exactly one target. With none or several it is hidden, and only
        // the avatars identify the targets.
        if (names != null && names.size() == 1) {
            tvTargetName.setVisibility(View.VISIBLE);
            tvTargetName.setText(names.get(0));
        } else {
            tvTargetName.setVisibility(View.GONE);
        }
        tvMessage.setText(getMessageText(data.messages));
        // The label counts names, not portraits. Example: three names give forward_send_msg_size
        // formatted with "3"; one name or none gives the plain confirm label.
        int count = names != null ? names.size() : 0;
        tvSend.setText(count > 1 ? String.format(UIUtils.getString(R.string.forward_send_msg_size), String.valueOf(count))
                : UIUtils.getString(R.string.confirm));
        show();
        return this;
    }

    /**
     * One line per forwarded message.
     */
    private String getMessageText(ArrayList<Message> messages) {
        StringBuilder text = new StringBuilder();
        if (messages != null) {
            for (Message message : messages) {
                // A newline goes only between entries, so the text has no trailing line break, and
                // no messages give an empty string.
                if (text.length() > 0) {
                    text.append("\n");
                }
                // Each message is turned into text by IMUtil.getMsgParse, called with the argument
                // 1.
                text.append(IMUtil.getMsgParse(message, 1));
            }
        }
        return text.toString();
    }

    /**
     * The note typed in the dialog, trimmed.
     */
    public String getEditText() {
        // A null Editable gives an empty string. Otherwise leading and trailing whitespace is
        // removed, so a note of only spaces reads as empty.
        return etNote.getText() == null ? "" : etNote.getText().toString().trim();
    }
}
