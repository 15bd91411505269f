package live.wildfire.chat.kit.contact.pick;

/**
 * Picks the users to send to (the user's friends), for PickConversationTargetActivity; the
 * activity reads the picks and reports them.
 */
public class PickConversationTargetFragment extends PickUserFragment {
}
