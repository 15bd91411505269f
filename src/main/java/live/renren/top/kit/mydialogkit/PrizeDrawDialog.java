package live.renren.top.kit.mydialogkit;

import java.util.HashSet;
import java.util.Set;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.bean.PrizeDrawInfoData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.widgets.PrizeDrawInfoView;

/**
 * Pop-up of a live room's prize draw: the draw's card (PrizeDrawInfoView: prize, countdown, join
 * conditions and the join button). It closes itself when the countdown ends. Each draw pops up
 * once per app run (getHaveShowDialog).
 */
public class PrizeDrawDialog extends DialogBase {

    /**
     * Ids of the draws already shown.
     */
    private static final Set<String> haveShowDialog = new HashSet<>();

    private PrizeDrawInfoView prizeDrawInfoView;

    public PrizeDrawDialog(ActivityIntentInterface ctrl) {
        super(ctrl, R.style.CenterDialog);
    }

    public static Set<String> getHaveShowDialog() {
        return haveShowDialog;
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_prize_draw);
        prizeDrawInfoView = findViewById(R.id.prizeDrawInfoView);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        prizeDrawInfoView.setListener(count -> {
            if (count == null || count <= 0) {
                BaseApp.post(() -> {
                    if (isShowing()) {
                        dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(300);
    }

    /**
     * Shows the draw, or refreshes the shown one with newer data.
     */
    public PrizeDrawDialog showDialog(PrizeDrawInfoData data) {
        if (data == null) {
            return this;
        }
        haveShowDialog.add(data.getDraw_id());
        LivePlayActivity activity = getMyContext() instanceof LivePlayActivity ? (LivePlayActivity) getMyContext() : null;
        prizeDrawInfoView.setData(data, activity);
        if (!isShowing()) {
            show();
        }
        return this;
    }
}
