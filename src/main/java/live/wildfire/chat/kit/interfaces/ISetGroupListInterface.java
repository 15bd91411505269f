package live.wildfire.chat.kit.interfaces;

/**
 * Row actions of the group manager list: a member row tapped (checkUser with the member's user ID
 * and position), the "add manager" row tapped, and a row's swipe menu opened.
 */
public interface ISetGroupListInterface {
    void checkUser(String userId, int position);

    void addManage();

    void clickOpenView(int position);
}
