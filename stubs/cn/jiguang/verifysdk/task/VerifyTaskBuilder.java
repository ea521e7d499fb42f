/* Stand-in for JVerification internals (cn.jiguang.verifysdk.task): the start-up task queued after
   local init (a report to the verification server, which the stand-in does not have). */
package cn.jiguang.verifysdk.task;

import cn.jiguang.verifysdk.util.Logger;

public class VerifyTaskBuilder {

    public Runnable build() {
        return new Runnable() {
            @Override
            public void run() {
                Logger.debug("VerifyTask", "no verification server to report to in this stand-in");
            }
        };
    }
}
