package live.wildfire.chat.kit.group;

import live.wildfire.chat.kit.contact.model.FooterValue;
import live.wildfire.chat.kit.contact.pick.PickUserFragment;
import live.wildfire.chat.kit.contact.viewholder.footer.ContactCommViewHolder;

/**
 * Picks friends to add to a group; the members already in it are shown checked and can't be
 * changed. The number of friends is shown under the list.
 */
public class AddGroupMemberFragment extends PickUserFragment {

    @Override
    public void initFooterViewHolders() {
        addFooterViewHolder(ContactCommViewHolder.class, new FooterValue());
    }
}
