/*
 * Drives the captcha button's resend countdown. Each tick shows the remaining whole seconds and
 * keeps the button disabled; when the timer finishes, the retry label comes back and the button is
 * enabled again.
 */
package com.velnotix.neighbor_express.ui;

import android.os.CountDownTimer;

class CaptchaCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;

    CaptchaCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59500 ms left shows as 59.
        activity.captchaButton.setText(millisUntilFinished / 1000 + "秒后重发");
        activity.captchaButton.setEnabled(false);
    }

    @Override
    public void onFinish() {
        activity.captchaButton.setText("重新获取验证码");
        activity.captchaButton.setEnabled(true);
    }
}
