/*
 * Shows a titled screen whose container holds a GroupManageFragment built from the GroupInfo
 * intent extra.
 */
package live.wildfire.chat.kit.group.manage;

import android.widget.TextView;

import io.openim.android.sdk.models.GroupInfo;

import live.feiqiu.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;

public class GroupManageActivity extends RRActivity {

    GroupInfo groupInfo;
    private TextView tvTitle;

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.group_manage));
        tvTitle = commTitle.getTvTitle();

        groupInfo = getIntent().getParcelableExtra("groupInfo");
        // replace swaps out whatever fragment the container holds; groupInfo is passed on even if
        // the extra is missing.
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFrameLayout, GroupManageFragment.newInstance(groupInfo)).commit();
    }

    /**
     * Lets other code replace the title text; the call is ignored until afterViews has looked up
     * tvTitle.
     */
    public void setTvTitle(String name) {
        if (tvTitle != null) {
            tvTitle.setText(name);
        }
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_common;
    }
}
