package live.wildfire.chat.kit.group;

import java.util.List;

import live.wildfire.chat.kit.contact.model.UIUserInfo;
import live.wildfire.chat.kit.contact.pick.PickUserFragment;

/**
 * Picks members of a group: it offers the members its activity hands over with handlerList.
 */
public class PickGroupMemberFragment extends PickUserFragment {

    @Override
    protected void setupPickFromUsers() {
        showFiltered();
    }

    /** Offers these members (the filtered ones left out). */
    @Override
    public void handlerList(List<UIUserInfo> members) {
        pickUserViewModel.setUsers(members);
        if (userListAdapter != null) {
            showFiltered();
        }
    }
}
