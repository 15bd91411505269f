package live.renren.top.kit.widgets.xmarqueeview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of an XMarqueeView: the adapter makes an item view (onCreateView) and fills it for a
 * position (onBindView). setData replaces the items and tells the view.
 */
public abstract class XMarqueeViewAdapter<T> {

    protected List<T> mDatas;
    private Runnable onDataChanged;

    public XMarqueeViewAdapter(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<>() : datas;
    }

    public void setData(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataChanged();
    }

    public int getItemCount() {
        return mDatas.size();
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);

    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
