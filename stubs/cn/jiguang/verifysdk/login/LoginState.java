/* Stand-in for JVerification internals (cn.jiguang.verifysdk.login): whether a one-tap login is under way. */
package cn.jiguang.verifysdk.login;

public class LoginState {

    private static volatile boolean active;

    public static void setActive(boolean active) {
        LoginState.active = active;
    }
}
