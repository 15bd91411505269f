package live.renren.top.kit.interfaces;

/**
 * What a home channel page asks of the home screen that hosts it: the title bar colour (a colour
 * int or a colour string from the server), whether the page is the current one, and the end of a
 * pull-to-refresh.
 */
public interface HomeFragmentInterface {

    void setColor(int color);

    void setColor(String color);

    boolean isCurrentPosition(int position);

    void refreshFinish();
}
