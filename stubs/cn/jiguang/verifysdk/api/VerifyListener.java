/* Stand-in for JVerification (cn.jiguang.verifysdk.api): the result of preLogin / login / verify. */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {

    /** content: the phone number or token on success, the error message on failure. */
    void onResult(int code, String operator, String content);
}
