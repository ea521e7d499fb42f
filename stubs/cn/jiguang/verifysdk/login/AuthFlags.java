/* Stand-in for JVerification internals (cn.jiguang.verifysdk.login): set while the carrier's
   authorization page is open. That page does not exist here, so it stays false. */
package cn.jiguang.verifysdk.login;

import java.util.concurrent.atomic.AtomicBoolean;

public class AuthFlags {

    public static final AtomicBoolean authInProgress = new AtomicBoolean(false);
}
