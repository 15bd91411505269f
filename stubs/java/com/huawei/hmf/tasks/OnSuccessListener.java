/* Stand-in for Huawei's HMF tasks type, which the app uses only as a callback interface. */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
