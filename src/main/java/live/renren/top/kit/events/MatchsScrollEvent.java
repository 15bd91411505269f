package live.renren.top.kit.events;

/**
 * Posted when the match list scrolls, to show or collapse the category tab strip.
 */
public class MatchsScrollEvent {

    public boolean isShowTab;
    public boolean hideViewOutline;
    /**
     * When true the event acts only if neither the tab strip nor the outline is visible yet.
     */
    public boolean checkAlreadyBeforeShow;

    public MatchsScrollEvent(boolean isShowTab, boolean hideViewOutline) {
        this.isShowTab = isShowTab;
        this.hideViewOutline = hideViewOutline;
    }
}
