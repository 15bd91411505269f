package live.renren.top.kit.interfaces;

import androidx.annotation.Nullable;

/**
 * Callback with a success value and a failure (error code and message).
 */
public interface SucceedFailedCallBackListener<T> {

    void succeedCallBack(@Nullable T t);

    void failCallBack(int errCode, String errMsg);
}
