/*
 * Shows a conversation's detail screen inside a shared fragment layout. It reads the
 * ConversationInfo passed under "conversationInfo", picks a single-chat or group-chat info
 * fragment by conversation type, and places it in the container. Any other type closes the
 * activity. setTitle changes the title-bar text once afterViews has captured it.
 */
package live.wildfire.chat.kit.conversation;

import android.view.ViewGroup;
import android.widget.TextView;

import io.openim.android.sdk.models.ConversationInfo;

import live.feiqiu.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.base.RRFragment;
import live.renren.top.kit.third.utils.UIUtils;

public class ConversationInfoActivity extends RRActivity {

    private TextView tvTitle;
    /**
     * Read from the launching intent in afterViews.
     */
    private ConversationInfo conversationInfo;

    @Override
    public int getViewId() {
        return R.layout.fragment_common;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.chat_detail));
        // Changes the existing params object in place to add a 10 dp top margin; setLayoutParams
        // is not called.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.containerFrameLayout).getLayoutParams();
        marginLayoutParams.topMargin = UIUtils.dip2px(10.0F);

        tvTitle = commTitle.getTvTitle();

        // The caller must supply this extra. Without it the value is null and the switch below
        // throws.
        conversationInfo = getIntent().getParcelableExtra("conversationInfo");
        RRFragment fragment = null;
        // 1: single chat, 3: group chat
        switch (conversationInfo.getConversationType()) {
            case 1:
                fragment = SingleConversationInfoFragment.newInstance(conversationInfo);
                break;
            case 3:
                fragment = GroupConversationInfoFragment.newInstance(conversationInfo);
                break;
            default:
                break;
        }
        // For a type other than 1 or 3, for example 2, no fragment is chosen, so the activity
        // finishes without running a transaction.
        if (fragment == null) {
            finish();
            return;
        }

        getSupportFragmentManager()
                .beginTransaction()
            .replace(R.id.containerFrameLayout, fragment)
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setTitle(String title) {
        // Before afterViews runs, tvTitle is null and the call does nothing.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

}
