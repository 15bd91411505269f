/* Stand-in for NetEase's captcha SDK listener: the outcome of a check. */
package com.netease.nis.captcha;

public interface CaptchaListener {
    /** result "true" when the check passed; validate is the string the server verifies. */
    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);
}
