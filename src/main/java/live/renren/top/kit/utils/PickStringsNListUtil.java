package live.renren.top.kit.utils;

import android.app.Activity;

import java.util.List;

import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * Bottom picker with up to three independent columns (each list stands on its own, unlike
 * PickString3ListUtil), e.g. one column of lineup names. Null lists are left out. Confirm
 * reports {index1, index2, index3}, 0 for absent columns; the caller closes the picker.
 */
public class PickStringsNListUtil {

    private final Activity activity;
    private final List<?>[] lists;
    private final int[] selectIndex;
    private final SucceedCallBackListener<int[]> listener;
    private PickDialogHelper dialog;

    public PickStringsNListUtil(Activity activity, List<?> list1, List<?> list2, List<?> list3, int[] selectIndex,
                                SucceedCallBackListener<int[]> listener) {
        this.activity = activity;
        this.lists = new List<?>[]{list1, list2, list3};
        this.selectIndex = selectIndex == null ? new int[]{0, 0, 0} : selectIndex;
        this.listener = listener;
    }

    public void showPick() {
        if (activity == null || activity.isFinishing() || lists[0] == null || lists[0].isEmpty()) {
            return;
        }
        if (dialog == null) {
            dialog = new PickDialogHelper(activity, lists.length, v -> {
                if (listener != null) {
                    int[] result = new int[lists.length];
                    for (int i = 0; i < lists.length; i++) {
                        result[i] = lists[i] == null ? 0 : dialog.getIndex(i);
                    }
                    listener.succeedCallBack(result);
                }
            });
        }
        for (int i = 0; i < lists.length; i++) {
            dialog.setColumn(i, lists[i] == null ? null : PickString3ListUtil.texts(lists[i]),
                    i < selectIndex.length ? selectIndex[i] : 0);
        }
        dialog.show();
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
