package live.renren.top.kit.common;

/**
 * What the screen hosting a web fragment (WebViewFragment, BetWebFragment) is told about the page:
 * its title once a page has loaded ("" for a blank or missing page), and that the page finished
 * loading (progress 100).
 */
public interface IWebViewInterface {

    void setTitle(String title);

    void fishing();
}
