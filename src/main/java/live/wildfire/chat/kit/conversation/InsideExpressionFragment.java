/*
 * Shows one page of built-in expressions in a five-column grid and sends a tapped expression as a
 * JSON message to the current conversation. loadData reads the page index from the arguments, asks
 * InsideExpressionUtils for that page's list, and on an empty result initialises the utilities and
 * retries once. The result switches the screen between loading, content and retryable error
 * states. The host must pass the conversation, view model and view pager through the setters; the
 * pager is only used when the adapter is built in afterViews.
 */
package live.wildfire.chat.kit.conversation;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import io.openim.android.sdk.models.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.bean.InsideExpressionData;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.InsideExpressionUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.widgets.MyGridLayoutManager;
import live.renren.top.kit.widgets.MyRecyclerView;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.RRLoadView;
import live.renren.top.kit.widgets.ViewPagerFixed;
import live.wildfire.chat.kit.adapter.InsideExpressionAdapter;
import live.wildfire.chat.kit.viewmodel.MessageViewModel;

/**
 * The adapter receives this fragment as its callback and calls sendExpression on a tap.
 */
public class InsideExpressionFragment extends PageBaseFragment implements InsideExpressionAdapter.InsideExpressionInterface {
    @BindView(R.id.recyclerView_expression)
    MyRecyclerView recyclerViewExpression;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_image_loading)
    RRLoadView ivImageLoading;

    /**
     * Passed to the adapter in afterViews, so it must be set before the views are built or the
     * adapter gets null.
     */
    private ViewPagerFixed viewPager;
    private MessageViewModel messageViewModel;
    private ConversationInfo conversation;
    /**
     * The adapter holds this same list instance, so updates replace its contents in place.
     */
    private List<InsideExpressionData> list = new ArrayList<>();
    private InsideExpressionAdapter adapter;
    /**
     * Page index, read from the arguments by loadData; it stays 0 if there are no arguments.
     */
    private int index = 0;

    /**
     * Stores the index in the fragment arguments so it is reapplied when loadData runs.
     */
    public static InsideExpressionFragment newInstance(int index) {
        InsideExpressionFragment fragment = new InsideExpressionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_diy_expression;
    }

    /**
     * Clears and refills the existing list instead of replacing it, so the reference the adapter
     * holds stays valid; then it refreshes the adapter and shows the content.
     */
    private void setDiyExpressionList(List<InsideExpressionData> diyExpressionList) {
        if (list != null)
            list.clear();
        else
            list = new ArrayList<>();
        list.addAll(diyExpressionList);
        if (adapter != null)
            adapter.changeDataUi(list);

        showContent();
    }

    private void showContent() {
        if (refreshLayout != null)
            refreshLayout.setVisibility(View.VISIBLE);
        if (ivImageLoading != null)
            ivImageLoading.setVisibility(View.GONE);
    }

    /**
     * Hides the grid and shows a no-network message whose tap shows loading again and reruns
     * loadData.
     */
    private void showError() {
        if (refreshLayout != null)
            refreshLayout.setVisibility(View.GONE);
        if (ivImageLoading != null) {
            ivImageLoading.setVisibility(View.VISIBLE);
            ivImageLoading.setOnlyText(BaseApp.getMyString(R.string.no_network_click_retry), view -> {
                showLoad();
                loadData();
            });
        }
    }

    /**
     * Does nothing if the content is already visible, so a reload does not hide a grid that is
     * already shown. The loading view gets empty text.
     */
    private void showLoad() {
        if (refreshLayout != null) {
            if (refreshLayout.getVisibility() == View.VISIBLE)
                return;
            refreshLayout.setVisibility(View.GONE);
        }
        if (ivImageLoading != null) {
            ivImageLoading.setLoadText("");
            ivImageLoading.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void afterViews() {
        // Five expressions per row.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getContext(), 5);
        recyclerViewExpression.setLayoutManager(layoutManager);
        recyclerViewExpression.closeDefaultAnimator();

        // The adapter gets the list, layout manager, grid, pager, refresh layout and this
        // fragment.
        adapter = new InsideExpressionAdapter(this, list, layoutManager,
                recyclerViewExpression, viewPager, refreshLayout, this);
        recyclerViewExpression.setAdapter(adapter);
    }

    /**
     * Example: on page 2 with no cached data, it shows loading, calls init, fetches page 2 again,
     * and then shows either the list or the error view.
     */
    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getInt("index");
        }
        List<InsideExpressionData> insideExpression = InsideExpressionUtils.getList(index);
        if (!CommonUtils.ListNotNull(insideExpression)) {
            showLoad();
            InsideExpressionUtils.init();
            insideExpression = InsideExpressionUtils.getList(index);
            if (CommonUtils.ListNotNull(insideExpression)) {
                setDiyExpressionList(insideExpression);
            } else
                showError();
        } else {
            setDiyExpressionList(insideExpression);
        }
    }

    @Override
    public void sendExpression(InsideExpressionData info) {
        // Falls back to a view model scoped to this fragment when the host has not provided one.
        if (messageViewModel == null) {
            messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        }
        // The tap is dropped without a message when no conversation has been set.
        if (info != null && conversation != null) {
            // content type of an inside expression message
            info.content_type = 1207;
            // The third argument is passed as null.
            messageViewModel.sendInsideExpression(conversation, JSONUtils.toJson(info), null);
        }
    }

    /**
     * Target conversation for sent expressions; it must be set before a tap for anything to be
     * sent.
     */
    public void setConversation(ConversationInfo conversation) {
        this.conversation = conversation;
    }

    /**
     * Lets the host share its view model, so sends go through the host's instance.
     */
    public void setMessageViewModel(MessageViewModel messageViewModel) {
        this.messageViewModel = messageViewModel;
    }

    public void setViewPager(ViewPagerFixed view_pager) {
        this.viewPager = view_pager;
    }
}
