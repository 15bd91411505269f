package live.wildfire.chat.kit.conversationlist;

import androidx.lifecycle.ViewModelProvider;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import live.feiqiu.top.R;
import live.renren.top.app.base.RRFragment;
import live.wildfire.chat.kit.widget.ScrollLinearLayoutManager;

/**
 * The user's single and group chats (layout comm_list_layout: recyclerView; its refresh is off), kept up
 * to date by the activity's ConversationListViewModel: pinned first, then by latest message. A tap
 * opens the chat; a long press offers pin, mute and delete (ConversationListAdapter).
 */
public class ConversationListFragment extends RRFragment {
    private ConversationListAdapter adapter;

    @Override
    public int getViewId() {
        return R.layout.comm_list_layout;
    }

    @Override
    protected void afterViews() {
        SmartRefreshLayout refreshLayout = getView().findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ConversationListAdapter(this, layoutManager);
        recyclerView.setAdapter(adapter);
        ConversationListViewModel viewModel = new ViewModelProvider(requireActivity(),
                new ConversationListViewModelFactory(Arrays.asList(1, 3), Arrays.asList(0)))
                .get(ConversationListViewModel.class);
        viewModel.conversationListLiveData().observe(getViewLifecycleOwner(), conversations -> adapter.setConversationInfos(new ArrayList<>(conversations)));
    }

    @Override
    public void onResume() {
        super.onResume();
        new ViewModelProvider(requireActivity(), new ConversationListViewModelFactory(Arrays.asList(1, 3), Arrays.asList(0)))
                .get(ConversationListViewModel.class).reloadConversationList();
    }
}
