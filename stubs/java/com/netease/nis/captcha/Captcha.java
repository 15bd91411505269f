/* Stand-in for NetEase's captcha SDK, which shows NetEase's web check (a sign-in-like service): each
 * validate() on a configured captcha counts as passed and hands the listener a fresh validate string. */
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Captcha {
    private static final Captcha instance = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return instance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        if (configuration == null || configuration.listener == null) {
            return;
        }
        CaptchaListener listener = configuration.listener;
        String validate = configuration.captchaId + ":" + UUID.randomUUID();
        new Handler(Looper.getMainLooper()).post(() -> listener.onValidate("true", validate, ""));
    }
}
