package live.renren.top.app.register;

import live.renren.top.R;
import live.renren.top.app.base.RRActivity;

/**
 * Registration screen: a title over RegisterFragment (account, code, password). The fragment
 * returns RESULT_OK and closes the screen once the new account is logged in.
 */
public class RegisterActivity extends RRActivity {

    @Override
    public int getViewId() {
        return R.layout.activity_title_container;
    }

    @Override
    public void afterViews() {
        commTitle.init(getString(R.string.register_title));
        addFragment(R.id.fl_container, new RegisterFragment());
    }
}
