package live.renren.top.kit.base;

/**
 * Request callback with the request options BaseNetUtil reads: a cancel tag (requests with the
 * same tag can be cancelled together), whether a GET may be answered from the offline cache, and
 * whether null params are sent as they are instead of being dropped.
 */
public abstract class CallbackBase<T> extends GuoGuoNetCallBack<T> {

    public boolean isCache;
    private final String cancelTag;
    private final boolean allowNullParams;

    protected CallbackBase(String cancelTag, boolean isCache, boolean allowNullParams) {
        this.cancelTag = cancelTag;
        this.isCache = isCache;
        this.allowNullParams = allowNullParams;
    }

    public String getCancelTag() {
        return cancelTag;
    }

    public boolean isAllowNullParams() {
        return allowNullParams;
    }
}
