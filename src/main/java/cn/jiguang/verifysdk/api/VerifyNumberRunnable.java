package cn.jiguang.verifysdk.api;

/**
 * Token校验任务
 */
class VerifyNumberRunnable implements Runnable {
    final VerifyNumberListener outer;
    final String phoneNumber;
    final String token;
    VerifyNumberRunnable(VerifyNumberListener outer, String phoneNumber, String token) {
        this.outer = outer;
        this.phoneNumber = phoneNumber;
        this.token = token;
    }

    @Override
    public void run() {
        // The operator from onResult goes first, followed by the listener's phone number and the
        // token.
        outer.sdk.realVerifyNumber(phoneNumber, outer.phoneNumber, token, outer.session);
    }
}
