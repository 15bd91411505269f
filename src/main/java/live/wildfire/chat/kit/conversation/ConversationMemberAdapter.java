/*
 * Lays out a chat's member grid: one tile per GroupMembersInfo, then an optional add tile and an
 * optional remove tile, all inflated from the same layout. The item count and the view type of
 * each position both come from the member list size and the two enable flags, so the three must
 * change together. setEnable refreshes the list itself; setMembers does not. Taps go to a single
 * OnMemberClickListener, which may be absent, in which case they do nothing.
 */
package live.wildfire.chat.kit.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import live.feiqiu.top.R;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * The member tiles of a chat's settings (layout conversation_item_member_info: portrait and name),
 * followed by an "add" tile and a "remove" tile when they are enabled.
 */
public class ConversationMemberAdapter extends RecyclerView.Adapter<ConversationMemberAdapter.MemberViewHolder> {
    private static final int TYPE_MEMBER = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_REMOVE = 2;

    private final ConversationInfo conversationInfo;
    private boolean enableAddMember;
    private boolean enableRemoveMember;
    /**
     * Starts empty and is never null, since setMembers swaps null for an empty list, so size()
     * below can always be called.
     */
    private List<GroupMembersInfo> members = new ArrayList<>();
    private OnMemberClickListener onMemberClickListener;

    /**
     * Receives the taps of the three tile kinds, one method for each view type.
     */
    public interface OnMemberClickListener {
        void onUserMemberClick(GroupMembersInfo memberInfo);

        void onAddMemberClick();

        void onRemoveMemberClick();
    }

    public ConversationMemberAdapter(ConversationInfo conversationInfo, boolean enableAddMember, boolean enableRemoveMember) {
        this.conversationInfo = conversationInfo;
        this.enableAddMember = enableAddMember;
        this.enableRemoveMember = enableRemoveMember;
    }

    public void setMembers(List<GroupMembersInfo> members) {
        // Keeps the caller's list itself, not a copy, and does not notify, so the owner must
        // refresh the adapter after calling this.
        this.members = members == null ? new ArrayList<>() : members;
    }

    public void setEnable(boolean enableAddMember, boolean enableRemoveMember) {
        this.enableAddMember = enableAddMember;
        this.enableRemoveMember = enableRemoveMember;
        notifyDataSetChanged();
    }

    public void setOnMemberClickListener(OnMemberClickListener onMemberClickListener) {
        this.onMemberClickListener = onMemberClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: 5 members with both tiles enabled give 7 items; with only removal enabled, 6.
        return members.size() + (enableAddMember ? 1 : 0) + (enableRemoveMember ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < members.size()) {
            return TYPE_MEMBER;
        }
        // Positions past the members are add first, then remove. With 5 members and both tiles
        // enabled, position 5 is add and 6 is remove. With add disabled, position 5 is remove, and
        // any position past the members falls through to remove.
        if (position == members.size() && enableAddMember) {
            return TYPE_ADD;
        }
        return TYPE_REMOVE;
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type uses this one layout; only onBindViewHolder tells them apart.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item_member_info, parent, false);
        return new MemberViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MEMBER) {
            // Captured for the click lambda, so the tap reports the member bound here.
            GroupMembersInfo member = members.get(position);
            GlideUtil.loadImHeadImageAdmin(member.getFaceURL(), holder.portraitImageView, member.getUserID());
            holder.nameTextView.setText(IMUtil.getShowName(member.getUserID(), member.getShowName()));
            holder.nameTextView.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                if (onMemberClickListener != null) {
                    onMemberClickListener.onUserMemberClick(member);
                }
            });
        } else {
            boolean add = type == TYPE_ADD;
            holder.portraitImageView.setImageResource(add ? android.R.drawable.ic_input_add : android.R.drawable.ic_delete);
            holder.nameTextView.setText("");
            // INVISIBLE rather than GONE keeps the name's space, so the add and remove tiles keep
            // the height of a member tile.
            holder.nameTextView.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after binding is still used.
                if (onMemberClickListener == null) {
                    return;
                }
                if (add) {
                    onMemberClickListener.onAddMemberClick();
                } else {
                    onMemberClickListener.onRemoveMemberClick();
                }
            });
        }
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        final ImageView portraitImageView;
        final TextView nameTextView;

        MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            portraitImageView = itemView.findViewById(R.id.portraitImageView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
        }
    }
}
