package live.renren.top.kit.mydialogkit;

import live.renren.top.R;
import live.renren.top.kit.bean.SimpleDialogData2;
import live.renren.top.kit.bean.SimpleDialogData2Bean;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Choice of how users may join a group: the lines of R.array.group_join_type. The listener gets
 * the picked line's index (the caller maps it to the join type).
 */
public class AddGroupTypeDialog extends SimpleDialog2 {

    public AddGroupTypeDialog(ActivityIntentInterface ctrl) {
        super(ctrl.getActivity());
    }

    public AddGroupTypeDialog showDialog(SucceedCallBackListener<Integer> listener) {
        String[] types = getContext().getResources().getStringArray(R.array.group_join_type);
        SimpleDialogData2Bean[] values = new SimpleDialogData2Bean[types.length];
        for (int i = 0; i < types.length; i++) {
            values[i] = new SimpleDialogData2Bean(types[i], UIUtils.getColor(R.color.color_txt_1));
        }
        SimpleDialogData2 data = new SimpleDialogData2((view, position) -> {
            if (listener != null) {
                listener.succeedCallBack(position);
            }
        }, values);
        data.cancelColor = UIUtils.getColor(R.color.colorPrimary);
        showDialog(data);
        return this;
    }
}
