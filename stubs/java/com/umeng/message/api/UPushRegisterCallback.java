/* Stand-in for the Umeng push SDK, which needs Umeng's servers and a device's push channel: the callback of PushAgent.register. */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
