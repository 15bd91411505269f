package live.renren.top.kit.bean;

import live.renren.top.kit.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data of a choice dialog: the lines to pick from and the click listener; cancelColor colours the cancel line.
 */
public class SimpleDialogData2 {
    public OnItemClickListener listener;
    public List<SimpleDialogData2Bean> values;
    public int cancelColor;

    public SimpleDialogData2(OnItemClickListener listener, SimpleDialogData2Bean... values) {
        this.listener = listener;
        this.values = new ArrayList<>(Arrays.asList(values));
    }

    public void addValue(int index, SimpleDialogData2Bean value) {
        values.add(index, value);
    }
}
