/* Stand-in for NetEase HTProtect (anti-cheat), which needs NetEase's servers: the token callback. */
package com.netease.htprotect.callback;

import com.netease.htprotect.result.AntiCheatResult;

public interface GetTokenCallback {
    void onResult(AntiCheatResult result);
}
