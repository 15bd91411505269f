package live.renren.top.app.data.event_data_F;

/**
 * A tab of a football competition's data page: its table type, and the type of the same table on
 * the other side (round / team), so switching sides can open the matching tab.
 */
public interface FootballDataTabsFragmentInterface {

    String getType();

    String getCorrespondType();
}
