package live.renren.top.app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import live.renren.top.kit.bean.CollectionData;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * Drag-to-sort of the data tab's collected events while editing (setDrag(true)): a long press
 * picks a cell up, moving it reorders the list the adapter shows. The page's pull-to-refresh is
 * off during a drag, so the drag does not pull the page.
 */
public class EditSortTouchHelperCallBack extends ItemTouchHelper.Callback {

    private final List<CollectionData> list;
    private final DataCollectionAdapter adapter;
    private final MySmartRefreshLayout refreshLayout;
    private boolean drag;

    public EditSortTouchHelperCallBack(List<CollectionData> list, DataCollectionAdapter adapter, MySmartRefreshLayout refreshLayout) {
        this.list = list;
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
    }

    public void setDrag(boolean drag) {
        this.drag = drag;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!drag) {
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return drag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(false);
            }
            viewHolder.itemView.setAlpha(0.7f);
            if (viewHolder instanceof DataCollectionAdapter.MyViewHolder) {
                adapter.onStartDrag((DataCollectionAdapter.MyViewHolder) viewHolder);
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1f);
        // After the move the cells' positions changed; rebind them so their clicks match.
        adapter.notifyDataSetChanged();
    }
}
