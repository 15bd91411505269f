package live.wildfirechat;

/**
 * Constants of the IM facade.
 */
public class StringConstants {
    /**
     * User IDs of the IM system administrators: notices sent by them show the system manager name
     * and their names get no profile link. These are the OpenIM server's administrator accounts.
     */
    public static final String[] IM_ADMINS = {"imAdmin", "openIMAdmin"};
}
