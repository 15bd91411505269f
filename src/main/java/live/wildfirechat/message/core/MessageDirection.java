package live.wildfirechat.message.core;

/**
 * Whether a message was sent by the logged-in user or received from someone else. It is the type
 * of the OpenIM Message's public direction field.
 */
public enum MessageDirection {
    Send,
    Receive
}
