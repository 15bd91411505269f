package live.renren.top.kit.base;

import com.zhy.http.okhttp.callback.Callback;

/**
 * Request callback that says whether the request goes out encrypted: with isNeedDecrypt set,
 * BaseNetUtil packs the params into the encrypted "data" field.
 */
public abstract class GuoGuoNetCallBack<T> extends Callback<T> {

    public boolean isNeedDecrypt;
}
