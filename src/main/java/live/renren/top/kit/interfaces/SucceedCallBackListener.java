package live.renren.top.kit.interfaces;

import androidx.annotation.Nullable;

/**
 * One-result callback used all over the app (requests, dialogs, pickers). The value may be null,
 * e.g. when a request failed and the caller only reports that.
 */
public interface SucceedCallBackListener<T> {

    void succeedCallBack(@Nullable T t);
}
