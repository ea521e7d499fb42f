/* Stand-in for JVerification internals (cn.jiguang.verifysdk.util): the SIM's carrier. */
package cn.jiguang.verifysdk.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    /** "CM" (China Mobile), "CU" (China Unicom), "CT" (China Telecom), or "" for none / other. */
    public static String getNetOperator(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String mccMnc = manager == null ? null : manager.getSimOperator();
        if (mccMnc == null) {
            return "";
        }
        switch (mccMnc) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CM";
            case "46001": case "46006": case "46009":
                return "CU";
            case "46003": case "46005": case "46011":
                return "CT";
            default:
                return "";
        }
    }
}
