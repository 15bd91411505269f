package live.renren.top.kit.net;

/**
 * Result of one request made through OKHttpHelper, delivered on OkHttp's worker thread. T is the
 * type of the result: a String callback gets the body as it came, any other gets it too and works
 * on it itself. Implementations name T in their first implemented interface, because OKHttpHelper
 * reads it by reflection.
 */
public interface Callback<T> {

    void onSuccess(T result);

    /**
     * @param errorNo the HTTP status, or 41414 when the request did not get through
     */
    void onFailure(int errorNo, String errorMsg);
}
