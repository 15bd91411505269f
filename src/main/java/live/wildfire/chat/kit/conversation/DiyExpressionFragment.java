/*
 * Shows the user's collected expressions in a five-column grid, reading the local list first and
 * then refreshing from the server through DiyExpressionUtils. Each redraw goes through
 * setDiyExpressionList, which clears the shared list, adds head cells chosen by type, appends the
 * data and hands the result to DiyExpressionAdapter. The adapter calls back into addButton,
 * selectExpression and sendExpression. Inside DiyExpressionEditActivity these calls and the
 * function-button state are forwarded to that activity; elsewhere addButton opens it. type and
 * viewPager must be set before afterViews, which passes them to the adapter, while conversation is
 * read only when sending.
 */
package live.wildfire.chat.kit.conversation;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import io.openim.android.sdk.models.ConversationInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.bean.DiyExpressionData;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.widgets.MyGridLayoutManager;
import live.renren.top.kit.widgets.MyRecyclerView;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.RRLoadView;
import live.renren.top.kit.widgets.ViewPagerFixed;
import live.wildfire.chat.kit.adapter.DiyExpressionAdapter;
import live.wildfire.chat.kit.utils.DiyExpressionUtils;
import live.wildfire.chat.kit.viewmodel.MessageViewModel;

public class DiyExpressionFragment extends PageBaseFragment implements
        DiyExpressionAdapter.DiyExpressionInterface {

    @BindView(R.id.recyclerView_expression)
    MyRecyclerView recyclerViewExpression;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_image_loading)
    RRLoadView ivImageLoading;

    private DiyExpressionAdapter adapter;
    /**
     * Backing list shared with the adapter: head cells first, then data.
     */
    private List<DiyExpressionData> list = new ArrayList<>();
    private MessageViewModel messageViewModel;
    private ConversationInfo conversation;
    /**
     * 0 adds an extra type-2 head cell that spans the whole row; DiyExpressionEditActivity sets 1.
     */
    private int type;
    private ViewPagerFixed viewPager;

    @Override
    public int getViewId() {
        return R.layout.fragment_diy_expression;
    }

    /**
     * For type 0 the list begins type 2, then type 1; for any other type it begins with type 1
     * alone.
     */
    private void addHeadView(){
        if (type == 0){
            list.add(new DiyExpressionData().setType(2));
        }
        list.add(new DiyExpressionData().setType(1));
    }

    private DiyExpressionEditActivity getDiyExpressionEditActivity(){
        FragmentActivity activity = getActivity();
        if (activity instanceof DiyExpressionEditActivity){
            return (DiyExpressionEditActivity) activity;
        }
        return null;
    }


    @Override
    protected void afterViews() {
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getContext(),
                5);
        // The first cell of type 0 spans the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (type == 0 && position == 0){
                    return 5;
                }else {
                    return 1;
                }
            }
        });

        recyclerViewExpression.setLayoutManager(layoutManager);
        recyclerViewExpression.closeDefaultAnimator();

        adapter = new DiyExpressionAdapter(this, list, type, layoutManager
                ,recyclerViewExpression, viewPager, refreshLayout, this);
        recyclerViewExpression.setAdapter(adapter);
        // The adapter still holds an empty list here; this server refresh has no callback, so
        // nothing is drawn until loadData or myLoadData runs.
        DiyExpressionUtils.getInstance().loadList(getContext(), null);

    }

    @Override
    protected void loadData() {

        Context context = getContext();
        // Without a context it only starts a refresh through the application context and leaves
        // the grid unchanged.
        if (context == null){
            DiyExpressionUtils.getInstance().loadList(BaseApp.getContext(), null);
            return;
        }
        List<DiyExpressionData> list = DiyExpressionUtils.getInstance().getAllList(context);
        // With cached data the grid shows it at once, and the server result replaces it one second
        // later only when status is 1. With no cache a loader shows and any other status switches
        // to the retry view; a null result is ignored in both cases.
        if (CommonUtils.ListNotNull(list)){
            setDiyExpressionList(list);
          DiyExpressionUtils.getInstance().loadList(context,
                  o -> BaseApp.postDelayed(() -> {
                      if (o != null){
                          if (o.status == 1){
                              setDiyExpressionList(o.list);
                          }
                      }
                  },1000));
        }else {
            showLoad();
            DiyExpressionUtils.getInstance().loadList(context, o -> {
                if (o == null)return;
                if (o.status == 1){
                    setDiyExpressionList(o.list);
                }else {
                    showError();
                }
            });
        }
    }

    @Override
    public void myLoadData() {
        setDiyExpressionList(DiyExpressionUtils.getInstance().getAllList(getContext()));
        DiyExpressionUtils.getInstance().loadList(getContext(), o -> {
            if (o == null)return;
            if (o.status == 1){
                setDiyExpressionList(o.list);
            }
        });
    }


    /**
     * Null is treated as empty. With two items and type 0 the adapter gets four entries, and the
     * function button is shown only when the data part is non-empty, so head cells never count.
     */
    private void setDiyExpressionList(List<DiyExpressionData> list1){
        if (list1 == null){
            list1 = new ArrayList<>();
        }
        if (list != null){
            list.clear();
        }else {
            list = new ArrayList<>();
        }
        addHeadView();
        this.list.addAll(list1);
        showFunction(CommonUtils.ListNotNull(list1));
        if (adapter != null){
            adapter.changeDataUi(this.list);
        }
        showContent();
    }

    private void showContent(){
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (ivImageLoading != null){
            ivImageLoading.setVisibility(View.GONE);
        }
    }

    private void showError(){
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
        if (ivImageLoading != null) {
            ivImageLoading.setVisibility(View.VISIBLE);
            ivImageLoading.setOnlyText(BaseApp.getMyString(R.string.no_network_click_retry)
                    , v -> {
                        // Tapping the retry text shows the loader and runs loadData again.
                        showLoad();
                        loadData();
                    });
        }
    }

    private void showFunction(boolean isShow){
        DiyExpressionEditActivity ac = getDiyExpressionEditActivity();
        if (ac != null){
            ac.showFunction(isShow);
        }
    }

    private void showLoad(){
        // No loader is shown inside the edit activity, or while the grid is already visible, so a
        // refresh never hides content that is on screen.
        if (getDiyExpressionEditActivity() != null)return;
        if (refreshLayout != null) {
            if (refreshLayout.getVisibility() == View.VISIBLE){
                return;
            }
            refreshLayout.setVisibility(View.GONE);
        }
        if (ivImageLoading != null) {
            ivImageLoading.setLoadText("");
            ivImageLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addButton() {
        // Outside the edit activity the add cell opens it; inside, the tap goes to that activity's
        // verify-and-pick flow.
        if (type == 0){
            startClass(R.string.DiyExpressionEditActivity);
        }else {
            DiyExpressionEditActivity ac = getDiyExpressionEditActivity();
            if (ac != null){
                ac.addExpression();
            }
        }
    }

    @Override
    public void selectExpression(HashSet<String> ids) {
        DiyExpressionEditActivity ac = getDiyExpressionEditActivity();
        if (ac != null){
            ac.selectExpression(ids);
        }
    }


    void refreshData() {
        if (getContext() == null) {
            return;
        }
        List<DiyExpressionData> list = DiyExpressionUtils.getInstance().getAllList(getContext());
        setDiyExpressionList(list);
    }

    @Override
    public void sendExpression(DiyExpressionData diyExpressionData) {
        // Falls back to a view model scoped to this fragment when none was supplied; nothing is
        // sent unless both the data and a conversation are present.
        if (messageViewModel == null) {
            messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        }
        if (diyExpressionData != null && conversation != null){
            // content_type is set on the passed object itself before it is turned into JSON and
            // sent.
            diyExpressionData.content_type = 1201;
            String json = JSONUtils.toJson(diyExpressionData);
            messageViewModel.sendDiyExpression(conversation, json, null);
        }
    }

    public void setConversation(ConversationInfo conversation) {
        this.conversation = conversation;
    }

    public void setMessageViewModel(final MessageViewModel messageViewModel) {
        this.messageViewModel = messageViewModel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViewPager(ViewPagerFixed viewPager) {
        this.viewPager = viewPager;
    }

    public void setEdit(boolean isEdit) {
        // Ignored if called before afterViews creates the adapter.
        if (adapter != null){
            adapter.setEdit(isEdit);
        }
    }
}
