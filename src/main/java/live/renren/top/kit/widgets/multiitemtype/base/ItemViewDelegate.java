package live.renren.top.kit.widgets.multiitemtype.base;

import live.renren.top.kit.base.ViewHolder;

/**
 * One kind of row of a MultiItemTypeAdapter: which items it shows, its layout, and how it
 * fills a row.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
