package live.wildfire.chat.kit.contact.model;

/**
 * Value of a footer row of the contact list.
 */
public class FooterValue {
}
