/*
 * Shows a centred dialog with the user's level badge and level number. showDialog reads the level
 * from SPUtil each time it is called, not from an argument. The OK button closes the dialog and
 * then asks the controller to open the page named by the UserLevelInfoActivity string. The close
 * icon only dismisses.
 */
package live.renren.top.kit.mydialogkit;

import android.widget.ImageView;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.BadgeImageUtils;
import live.renren.top.kit.utils.SPUtil;

/**
 * Congratulates the user on reaching a new level: the level's badge and number (the stored user
 * level), and a button to the level page.
 */
public class GradeAwardDialog extends DialogBase {

    private ImageView ivBadge;
    private TextView tvGrade;

    public GradeAwardDialog(ActivityIntentInterface ctrl) {
        super(ctrl, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_grade_award);
        ivBadge = findViewById(R.id.iv_badge);
        tvGrade = findViewById(R.id.tv_grade);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            // With no controller, the OK button only closes the dialog.
            if (getCtrl() != null) {
                getCtrl().startClass(R.string.UserLevelInfoActivity);
            }
        });
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(280);
    }

    public void showDialog() {
        int level = SPUtil.getUserLevel();
        ivBadge.setImageDrawable(BadgeImageUtils.getUserBadgeDrawable(getMyContext(), true, level));
        // The level is passed as a string into the user_grade_num format text.
        tvGrade.setText(String.format(UIUtils.getString(R.string.user_grade_num), String.valueOf(level)));
        show();
    }
}
