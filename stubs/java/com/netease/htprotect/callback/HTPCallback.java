/* Stand-in for NetEase HTProtect (anti-cheat), which needs NetEase's servers: the init callback. */
package com.netease.htprotect.callback;

public interface HTPCallback {
    void onReceive(int code, String msg);
}
