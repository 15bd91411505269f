/*
 * showPick creates the dialog and its column listeners once and reuses them on later calls, each
 * call resetting all three columns from selectIndex. A change in column 0 refills columns 1 and 2,
 * and a change in column 1 refills column 2. fillSecond and fillThird look their lists up with
 * item, which gives null for an index outside a list. texts turns null into an empty list.
 */
package live.renren.top.kit.utils;

import android.app.Activity;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * Bottom picker with up to three linked columns, e.g. stage, then the rounds of that stage: the
 * second column shows list2.get(first index), the third list3.get(first).get(second). Columns
 * whose list is null are left out. Confirm reports the three indexes ({first, second, third},
 * 0 for absent columns); the caller closes the picker.
 */
public class PickString3ListUtil {

    private final Activity activity;
    private final List<?> list1;
    private final List<? extends List<?>> list2;
    private final List<? extends List<? extends List<?>>> list3;
    private final int[] selectIndex;
    private final SucceedCallBackListener<int[]> listener;
    private PickDialogHelper dialog;
    private ImageView arrowIv;

    public PickString3ListUtil(Activity activity, List<?> list1, List<? extends List<?>> list2,
                               List<? extends List<? extends List<?>>> list3, int[] selectIndex,
                               SucceedCallBackListener<int[]> listener) {
        this.activity = activity;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        // A null array opens every column on row 0; a shorter array reads 0 for the missing
        // positions through index().
        this.selectIndex = selectIndex == null ? new int[]{0, 0, 0} : selectIndex;
        this.listener = listener;
    }

    /**
     * An arrow next to the filter that the caller turned up when opening; it is turned down again
     * when the picker closes.
     */
    public void setArrowIv(ImageView arrowIv) {
        this.arrowIv = arrowIv;
    }

    public void showPick() {
        if (activity == null || activity.isFinishing() || list1 == null || list1.isEmpty()) {
            return;
        }
        // The dismiss listener reads arrowIv when the dialog closes, so an arrow set after the
        // first showPick still gets turned down.
        if (dialog == null) {
            dialog = new PickDialogHelper(activity, 3, v -> {
                if (listener != null) {
                    // A column without a list is reported as 0, whatever the dialog holds for it.
                    listener.succeedCallBack(new int[]{dialog.getIndex(0),
                            list2 == null ? 0 : dialog.getIndex(1),
                            list3 == null ? 0 : dialog.getIndex(2)});
                }
            });
            // A new first item resets both linked columns to row 0, because their lists depend on
            // it.
            dialog.setOnColumnChange(0, index -> {
                fillSecond(index, 0);
                fillThird(index, 0, 0);
            });
            dialog.setOnColumnChange(1, index -> fillThird(dialog.getIndex(0), index, 0));
            dialog.setOnDismissListener(d -> {
                if (arrowIv != null) {
                    arrowIv.setImageResource(R.drawable.ic_data_arrow_down_grey);
                }
            });
        }
        int first = index(selectIndex, 0);
        dialog.setColumn(0, texts(list1), first);
        // The linked columns are filled from the row column 0 actually shows, not from the
        // requested index.
        first = dialog.getIndex(0);
        fillSecond(first, index(selectIndex, 1));
        // Uses the second index the dialog shows for the same reason.
        fillThird(first, dialog.getIndex(1), index(selectIndex, 2));
        dialog.show();
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void fillSecond(int first, int select) {
        // Null list2 gives the column null; a first index with no entry gives an empty list.
        dialog.setColumn(1, list2 == null ? null : texts(item(list2, first)), select);
    }

    /**
     * A missing inner list, or a null list3, gives an empty list here rather than null, e.g. first
     * 1 and second 3 when list3.get(1) holds two lists.
     */
    private void fillThird(int first, int second, int select) {
        List<?> texts = null;
        if (list3 != null) {
            List<? extends List<?>> forFirst = item(list3, first);
            texts = forFirst == null ? null : item(forFirst, second);
        }
        dialog.setColumn(2, texts(texts), select);
    }

    /**
     * Returns null instead of throwing for a null list or an index out of range.
     */
    private static <T> T item(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static int index(int[] indexes, int position) {
        return position < indexes.length ? indexes[position] : 0;
    }

    /**
     * Shared with PickStringsNListUtil; each item is shown through String.valueOf, so a null item
     * reads "null".
     */
    static List<String> texts(List<?> items) {
        if (items == null) {
            return Collections.emptyList();
        }
        List<String> texts = new ArrayList<>(items.size());
        for (Object item : items) {
            texts.add(String.valueOf(item));
        }
        return texts;
    }
}
