package live.renren.top.kit.net;

import live.renren.top.app.BaseApp;

/**
 * A Callback that hands its result to the main thread: onSuccess and onFailure arrive on the
 * request thread and post onUiSuccess / onUiFailure. A subclass that wants the result on the
 * request thread overrides onSuccess / onFailure instead. Subclasses name T in their extends
 * clause (OKHttpHelper reads it by reflection), e.g. new SimpleCallback&lt;Object&gt;() { ... }.
 */
public abstract class SimpleCallback<T> implements Callback<T> {

    @Override
    public void onSuccess(final T result) {
        BaseApp.post(() -> onUiSuccess(result));
    }

    @Override
    public void onFailure(final int errorNo, final String errorMsg) {
        BaseApp.post(() -> onUiFailure(errorNo, errorMsg));
    }

    public abstract void onUiSuccess(T result);

    public abstract void onUiFailure(int errorNo, String errorMsg);
}
