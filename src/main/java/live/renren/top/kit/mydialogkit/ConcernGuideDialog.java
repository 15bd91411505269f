/*
 * Shows a fixed-width centred card with an anchor's circular portrait and nickname and two
 * actions, close or follow. The follow button does not follow anyone itself. It dismisses the card
 * and then runs whatever listener ConcernGuideUtils holds at that moment, so the follow behaviour
 * comes from that shared instance and not from this dialog's data.
 */
package live.renren.top.kit.mydialogkit;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.ConcernGuideUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.wildfire.chat.kit.bean.ConcernGuideDialogData;

/**
 * "Follow this anchor?" after a while in a live room: the anchor's picture and name and a follow
 * button, which does what the room's follow button does.
 */
public class ConcernGuideDialog extends DialogCommBase {

    private ImageView ivPortrait;
    private TextView tvNickname;

    public ConcernGuideDialog(Context context) {
        super(context, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_concern_guide);
        ivPortrait = findViewById(R.id.iv_portrait);
        tvNickname = findViewById(R.id.tv_nickname);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_concern).setOnClickListener(v -> {
            // The card is dismissed before the listener is looked up, so it closes even when no
            // listener is set.
            dismiss();
            View.OnClickListener follow = ConcernGuideUtils.getInstance().getFollowListener();
            if (follow != null) {
                follow.onClick(v);
            }
        });
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(280);
    }

    /**
     * Null data shows nothing, and a missing portrait falls back to the default header picture.
     */
    public ConcernGuideDialog showDialog(ConcernGuideDialogData data) {
        if (data == null) {
            return this;
        }
        GlideUtil.loadCircleImage(data.portrait, ivPortrait, R.drawable.ic_default_header);
        tvNickname.setText(data.nickname);
        show();
        return this;
    }
}
