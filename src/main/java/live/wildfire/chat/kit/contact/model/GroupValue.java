package live.wildfire.chat.kit.contact.model;

/**
 * Value of the "groups" header row of the contact list.
 */
public class GroupValue {
}
