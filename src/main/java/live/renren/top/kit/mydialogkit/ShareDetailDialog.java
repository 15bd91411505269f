/*
 * showDialog stores the data and shows the room's title. The "go to room" button reads the stored
 * data when tapped. If no data was stored, or the context is not an RRActivity, the button only
 * closes the dialog.
 */
package live.renren.top.kit.mydialogkit;

import android.content.Context;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.bean.ShareDetailDialogData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Pop-up for a live room someone shared (its code was found on the clipboard): the room's title
 * and a button that opens the room.
 */
public class ShareDetailDialog extends DialogCommBase {

    private TextView tvRoomTitle;
    /**
     * Set by showDialog and read by the button's click handler.
     */
    private ShareDetailDialogData data;

    public ShareDetailDialog(Context context) {
        super(context, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_share_detail);
        tvRoomTitle = findViewById(R.id.tv_room_title);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_goto_room).setOnClickListener(v -> {
            dismiss();
            // Closes first, then opens the room by its room_id through the activity.
            if (data != null && getMyContext() instanceof RRActivity) {
                ((RRActivity) getMyContext()).gotoLiveRoom(data.getRoom_id());
            }
        });
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(280);
    }

    public void showDialog(ShareDetailDialogData data) {
        if (data == null) {
            return;
        }
        this.data = data;
        tvRoomTitle.setText(data.getRoom_title());
        show();
    }
}
