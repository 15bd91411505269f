package live.renren.top.app.adapter;

import live.renren.top.app.matchs.selectmatch.SelectMatchActivity;
import live.renren.top.kit.bean.SelectMatchCategoryGroup;
import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * Event rows of the event selector screen (SelectMatchActivity): in screen mode a check changes
 * the count on the page's confirm button.
 */
public class SelectMatchCategoryItem extends SelectCategoryEventsItem {

    private final SelectMatchActivity activity;

    public SelectMatchCategoryItem(SelectMatchActivity activity, SucceedCallBackListener<SelectMatchCategoryGroup.EventBean> listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    protected void onCheckChanged() {
        if (activity != null) {
            activity.setCheckData(matchChecked.size());
        }
    }
}
