/*
 * Hosts the manager list under the set-managers title. It reads the group from the "groupInfo"
 * extra and shows a GroupManagerListFragment for it in containerFrameLayout.
 */
package live.wildfire.chat.kit.group.manage;

import android.content.Intent;

import io.openim.android.sdk.models.GroupInfo;

import live.feiqiu.top.R;
import live.renren.top.app.base.RRActivity;
import live.wildfirechat.UIUtils;

/**
 * @description 群管理
 */
public class GroupManagerListActivity extends RRActivity {

    @Override
    public int getViewId() {
        return R.layout.fragment_common;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.set_manager));
        Intent intent = getIntent();
        GroupInfo groupInfo = intent.getParcelableExtra("groupInfo");
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.containerFrameLayout, GroupManagerListFragment.newInstance(groupInfo))
            .commit();

    }

}
