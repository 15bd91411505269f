/*
 * Wraps a DiamondPayView as one child panel of the live play window, shown only for a room with a
 * chat room id and a logged-in user. Showing the panel makes the pay view load its data; hiding it
 * clears that data and closes its input dialog, so each opening starts fresh.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import live.renren.top.R;
import live.renren.top.app.sendgift.DiamondPayView;

public class LivePlayDiamondView extends LivePlayWindowChildParentView {
    @BindView(R.id.diamond_pay_LL)
    LinearLayout diamond_pay_LL;
    @BindView(R.id.view_diamond_pay)
    DiamondPayView view_diamond_pay;

    public LivePlayDiamondView(Context context) {
        super(context);
    }

    public LivePlayDiamondView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayDiamondView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public int getViewId() {
        return R.layout.view_live_play_diamond;
    }


    @Override
    protected boolean otherCheck() {

        // TextUtils.isEmpty covers both null and "" ids, so either one blocks the panel before the
        // login check runs.
        if (TextUtils.isEmpty(activity.chatRoomId)) {
            return false;
        }

        if (!checkLogin()) return false;


        // The parent class's own checks run only after both local checks pass.
        return super.otherCheck();
    }

    @Override
    public void afterViews(View contentView) {
    }

    @Override
    protected void showStart() {
        super.showStart();
        // The parent's show work runs first, then the pay view fetches its data.
        view_diamond_pay.getData();

    }

    @Override
    public View getRootContent() {
        return diamond_pay_LL;
    }

    @Override
    protected void hideStart() {
        super.hideStart();
        // Clearing on hide stops the next opening from showing the data loaded for this one.
        view_diamond_pay.clearData();
        view_diamond_pay.closeInputDialog();
    }
}
