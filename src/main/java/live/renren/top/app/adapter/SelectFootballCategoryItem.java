package live.renren.top.app.adapter;

import live.renren.top.app.matchs.selectmatch.SelectMatchActivityV2;
import live.renren.top.kit.bean.SelectMatchCategoryGroup;
import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * Event rows of a page of the schedule filter (SelectEventFragment): in screen mode a check makes
 * the page recount its checked events for the bottom bar.
 */
public class SelectFootballCategoryItem extends SelectCategoryEventsItem {

    private final SelectMatchActivityV2.DataListener dataListener;

    public SelectFootballCategoryItem(SelectMatchActivityV2.DataListener dataListener, SucceedCallBackListener<SelectMatchCategoryGroup.EventBean> listener) {
        super(listener);
        this.dataListener = dataListener;
    }

    @Override
    protected void onCheckChanged() {
        if (dataListener != null) {
            dataListener.setCheckData();
        }
    }
}
