package live.wildfire.chat.kit.contact.model;

/**
 * Footer showing the number of contacts.
 */
public class ContactCountFooterValue extends FooterValue {
}
