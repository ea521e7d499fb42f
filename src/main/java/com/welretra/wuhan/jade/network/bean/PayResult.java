package com.welretra.wuhan.jade.network.bean;

import java.util.Map;

/**
 * Result map of Alipay's PayTask.payV2; resultStatus is "9000" when paid, "8000" while
 * processing, "6001" when cancelled, and so on.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
