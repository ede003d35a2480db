package com.zenlano.spreadsheet.bean;

import java.util.Map;

/**
 * Result map handed back by the Alipay PayTask.payV2 call.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * Copies resultStatus and result out of the raw map; a key absent from the map leaves its
     * field null.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
