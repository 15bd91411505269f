package live.renren.top.app.me;

import live.renren.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.sendgift.DiamondPayView;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * The diamonds screen of "Mine": the coins-for-diamonds exchange (DiamondPayView), loaded each
 * time the screen is opened.
 */
public class DiamondPayActivity extends RRActivity {

    @Override
    public int getViewId() {
        return R.layout.activity_diamond_pay;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.diamond_title));
        DiamondPayView diamondPayView = findViewById(R.id.view_diamond_pay);
        diamondPayView.getData();
    }

    @Override
    protected void onDestroy() {
        DiamondPayView diamondPayView = findViewById(R.id.view_diamond_pay);
        if (diamondPayView != null) {
            diamondPayView.closeInputDialog();
        }
        super.onDestroy();
    }
}
