/*
 * Binds one type-14 user row for the manager search list: the avatar, the nickname, a checkbox
 * image that reflects the item's checked flag, and a background and divider chosen from the view
 * types of the neighbouring rows. The adapter reference is kept so that onBind can look at those
 * neighbours.
 */
package live.renren.top.app.liveroom;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.ManagerAddData;
import live.renren.top.kit.utils.glide.GlideUtil;

public class ManagerAddViewHolder extends CommDataViewHolder {

    Context context;
    protected RecyclerView.Adapter adapter;

    @BindView(R.id.item_RL)
    RelativeLayout item_RL;
    @BindView(R.id.portrait)
    ImageView portrait;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.bottom_line)
    View bottom_line;
    @BindView(R.id.check_IB)
    ImageButton check_IB;

    @NonNull
    public View itemView;
    protected int position;

    public ManagerAddViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        // ButterKnife.bind fills the @BindView fields from itemView, so they can be used only
        // after construction finishes.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    /**
     * Left empty; binding happens in the overload that also receives the position.
     */
    @Override
    public void onBind(CommData commData) {
    }

    @Override
    public void onBind(CommData commData, int position) {
        super.onBind(commData, position);
        ManagerAddData data = (ManagerAddData) commData;

        // Background and divider depend on whether the neighbouring items are manager entries (type 14)
        if (position - 1 >= 0 && adapter.getItemViewType(position - 1) != 14
                && (position + 1 >= adapter.getItemCount() || adapter.getItemViewType(position + 1) != 14)) {
            // A row whose previous neighbour exists and is not type 14, and whose next neighbour
            // is absent or not type 14, stands alone: plain background and no divider.
            item_RL.setBackgroundResource(R.drawable.selector_common_item);
            bottom_line.setVisibility(View.GONE);
        } else if (position != 0 && (position - 1 < 0 || adapter.getItemViewType(position - 1) == 14)) {
            // Here the previous row is type 14. A following type-14 row makes this a middle row
            // with a divider; otherwise it ends the run without one.
            if (position + 1 < adapter.getItemCount() && adapter.getItemViewType(position + 1) == 14) {
                item_RL.setBackgroundResource(R.drawable.selector_common_item);
                bottom_line.setVisibility(View.VISIBLE);
            } else {
                item_RL.setBackgroundResource(R.drawable.selector_common_item);
                bottom_line.setVisibility(View.GONE);
            }
        } else {
            // The remaining cases are position 0, or a row after a non-14 row with a type-14 row
            // next; such a row opens a run with the top background and a divider. Example with
            // three type-14 rows: row 0 takes this branch, row 1 gets a divider and row 2 gets
            // none.
            item_RL.setBackgroundResource(R.drawable.selector_common_item_top5);
            bottom_line.setVisibility(View.VISIBLE);
        }

        GlideUtil.loadCircleImage(data.getPortrait(), portrait);
        name.setText(data.getUser_nickname());
        // The image follows the flag that the activity toggles on click, and it is set in both
        // branches because holders are reused.
        if (data.isChecked()) {
            check_IB.setImageResource(R.drawable.checkbox_checked);
        } else {
            check_IB.setImageResource(R.drawable.checkbox_unchecked);
        }
    }

    @Override
    public void onViewRecycled() {
    }
}
