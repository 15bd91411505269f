/* Stand-in for NetEase's captcha SDK, which shows NetEase's web check: nothing here sets it up, so validate shows nothing. */
package com.netease.nis.captcha;

public class Captcha {
    private static final Captcha instance = new Captcha();

    public static Captcha getInstance() {
        return instance;
    }

    public void validate() {
    }
}
