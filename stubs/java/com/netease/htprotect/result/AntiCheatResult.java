/* Stand-in for NetEase HTProtect (anti-cheat), which needs NetEase's servers: a token request's result. */
package com.netease.htprotect.result;

public class AntiCheatResult {
    public static final int OK = 200;

    public int code;
    public String codeStr;
    public String token;
    public String businessId;
}
