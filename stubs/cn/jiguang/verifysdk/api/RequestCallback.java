/* Stand-in for JVerification (cn.jiguang.verifysdk.api): a result callback (init and config steps). */
package cn.jiguang.verifysdk.api;

public interface RequestCallback {

    void onResult(int code, Object result);
}
