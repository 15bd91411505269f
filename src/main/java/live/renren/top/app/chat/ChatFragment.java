package live.renren.top.app.chat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.main.MainActivity;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.CommTitle;
import live.wildfire.chat.kit.bean.MemberDynamic;
import live.wildfire.chat.kit.conversationlist.ConversationListFragment;
import live.wildfire.chat.kit.search.SearchMessageActivity;
import live.wildfire.chat.kit.widget.ConversationListHeadLayout;
import live.wildfire.chat.kit.widget.ScrollNotLoginLayout;

/**
 * The main screen's messages tab: the title, the head row (fans, follows, notices, friends with
 * their new counts) and the IM conversation list below it. Logged out, a "log in" prompt takes
 * the list's place. loadData (run when the tab is shown and on every resume of the main screen
 * on this tab) reloads the head row's counts; their sum goes to the tab's badge (slot 1, next to
 * the IM unread count in slot 0).
 */
public class ChatFragment extends PageBaseFragment {

    private static final String TAG_CONVERSATION_LIST = "conversation_list";

    private CommTitle commTitle;
    private FrameLayout containerFrameLayout;
    private ConversationListHeadLayout headLayout;
    private ScrollNotLoginLayout notLoginLayout;

    @Override
    public int getViewId() {
        return R.layout.fragment_common;
    }

    @Override
    protected void afterViews() {
        commTitle = view.findViewById(R.id.comm_title);
        containerFrameLayout = view.findViewById(R.id.containerFrameLayout);
        // The search of contacts, groups and chats.
        commTitle.init(UIUtils.getString(R.string.chat), false, "", UIUtils.getString(R.string.search), 0,
                v -> startActivity(new Intent(getContext(), SearchMessageActivity.class)));

        ViewGroup root = (ViewGroup) containerFrameLayout.getParent();
        headLayout = new ConversationListHeadLayout(getContext());
        root.addView(headLayout, root.indexOfChild(containerFrameLayout),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        notLoginLayout = new ScrollNotLoginLayout(getContext());
        root.addView(notLoginLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        showByLogin();
    }

    /**
     * The list when logged in (the conversation list is added the first time), the log-in prompt
     * otherwise.
     */
    private void showByLogin() {
        if (containerFrameLayout == null) {
            return;
        }
        boolean login = isLogin();
        containerFrameLayout.setVisibility(login ? View.VISIBLE : View.GONE);
        headLayout.setVisibility(login ? View.VISIBLE : View.GONE);
        notLoginLayout.setVisibility(login ? View.GONE : View.VISIBLE);
        if (login && isAdded()) {
            Fragment list = getChildFragmentManager().findFragmentByTag(TAG_CONVERSATION_LIST);
            if (list == null) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.containerFrameLayout, new ConversationListFragment(), TAG_CONVERSATION_LIST)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void loadData() {
        showByLogin();
        if (!isLogin()) {
            setNotifyCount(null);
            return;
        }
        AppService.Instance().commonGetRequest(AppService.URL_MESSAGE_NUM, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                if (response != null) {
                    setNotifyCount(HandlerJsonUtils.handlerJson(response.toString(), MemberDynamic.class));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
            }
        });
    }

    private void setNotifyCount(MemberDynamic memberDynamic) {
        int amount = 0;
        if (headLayout != null) {
            amount = headLayout.setNotifyCount(memberDynamic);
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).addNewMessageCount(1, amount);
        }
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        super.loginSuccessEvent(event);
        loadData();
    }

    @Override
    public void tokenTimeOut() {
        super.tokenTimeOut();
        Fragment list = isAdded() ? getChildFragmentManager().findFragmentByTag(TAG_CONVERSATION_LIST) : null;
        if (list != null) {
            getChildFragmentManager().beginTransaction().remove(list).commitAllowingStateLoss();
        }
        showByLogin();
        setNotifyCount(null);
    }
}
