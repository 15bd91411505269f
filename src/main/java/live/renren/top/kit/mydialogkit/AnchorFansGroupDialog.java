/*
 * Builds a full-width bottom sheet whose list has one row per fan group from the data, each
 * showing the portrait, the name and a join or joined label. showDialog relies on recyclerView,
 * which initView assigns, so initView must have run first. showDialog copies the groups into this
 * dialog's own list, sets a fresh adapter over that list and shows the sheet. The join button
 * passes the group and this dialog to the host only when the dialog's context is a
 * LivePlayActivity; in any other host the tap does nothing.
 */
package live.renren.top.kit.mydialogkit;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.AnchorFansGroupDialogData;
import live.renren.top.kit.bean.AnchorGroup;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * Bottom sheet listing the anchor's IM fan groups. A group's button ("join" or "joined") hands it
 * to the live room, which enters the group chat or opens the group's page, and closes this sheet
 * when it is done.
 */
public class AnchorFansGroupDialog extends DialogCommBase {

    private RecyclerView recyclerView;
    /**
     * The list the adapter reads. It is cleared and refilled on every showDialog, so a second call
     * replaces the rows instead of adding to them.
     */
    private final List<AnchorGroup> groups = new ArrayList<>();

    public AnchorFansGroupDialog(Context context) {
        super(context, R.style.SignInDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_anchor_fans_group);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getWindowManagerWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Null data leaves the sheet unshown, and a null data.groups shows an empty list. Each call
     * builds a new adapter, so a reused instance always shows the latest data.
     */
    public AnchorFansGroupDialog showDialog(AnchorFansGroupDialogData data) {
        if (data == null) {
            return this;
        }
        groups.clear();
        if (data.groups != null) {
            groups.addAll(data.groups);
        }
        recyclerView.setAdapter(new SimpleAdapter3<AnchorGroup>(getContext(), groups, R.layout.item_anchor_fans_group) {
            @Override
            public void convert(ViewHolder holder, AnchorGroup item, int position) {
                GlideUtil.loadCircleImage(item.getFace_url(), (ImageView) holder.getView(R.id.iv_group_portrait), R.drawable.ic_default_header);
                holder.setText(R.id.tv_group_name, item.getGroup_name());
                // The label only reflects is_join. The same click handler runs for joined and
                // not-joined groups, and the live room picks the action.
                holder.setText(R.id.tv_join, UIUtils.getString(item.isIs_join() ? R.string.joined_group : R.string.join_group_1));
                holder.setOnClickListener(R.id.tv_join, v -> {
                    // The context is checked before the cast, so showing the sheet from any other
                    // screen cannot throw a ClassCastException.
                    if (getMyContext() instanceof LivePlayActivity) {
                        ((LivePlayActivity) getMyContext()).joinGroup(item, AnchorFansGroupDialog.this);
                    }
                });
            }
        });
        show();
        return this;
    }
}
