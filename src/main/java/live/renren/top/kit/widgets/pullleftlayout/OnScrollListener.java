package live.renren.top.kit.widgets.pullleftlayout;

/**
 * Touch state of a pull-left layout: 0 down, 1 moving, 2 up or cancelled.
 */
public interface OnScrollListener {
    void onScrollChange(int state);
}
