package live.renren.top.app.commonData;

/**
 * A row of a CommRecyclerViewAdapter list. The type picks the row's view holder (for example 99
 * a blank spacer).
 */
public interface CommData {

    int getCommDataType();
}
