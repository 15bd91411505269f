package live.wildfire.chat.kit.interfaces;

/**
 * Row actions of the group search lists: a tap on a row's join/enter button (checkUser) and the
 * removal of a row (deleteConcern).
 */
public interface IMineConcernInterface {
    void checkUser(int position, String value, int type);

    void deleteConcern(int position, int value);
}
