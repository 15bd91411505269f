package live.wildfire.chat.kit.contact;

import live.feiqiu.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * The contacts screen (R.string.ContactListActivity, from the chat list's header): a title bar
 * over ContactListFragment (layout fragment_common: comm_title, containerFrameLayout).
 */
public class ContactListActivity extends RRActivity {

    @Override
    public int getViewId() {
        return R.layout.fragment_common;
    }

    @Override
    public void afterViews() {
        if (commTitle != null) {
            commTitle.init(UIUtils.getString(R.string.concern_eachother_friend));
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerFrameLayout, new ContactListFragment())
                .commit();
    }
}
