/*
 * Carries the operator and token from a successful token step, together with the phone number and
 * request held by its listener, into the SDK's realVerifyNumber.
 */
package cn.jiguang.verifysdk.api;

/**
 * Token校验任务
 */
class VerifyNumberRunnable implements Runnable {
    final VerifyNumberListener outer;
    final String operator;
    final String token;
    VerifyNumberRunnable(VerifyNumberListener outer, String operator, String token) {
        this.outer = outer;
        this.operator = operator;
        this.token = token;
    }

    @Override
    public void run() {
        outer.sdk.realVerifyNumber(operator, outer.phoneNumber, token, outer.session);
    }
}
