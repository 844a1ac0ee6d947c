package com.bm.hb.olife.bean;

import java.util.Map;

/**
 * The result the pay SDK hands back as a map; resultStatus "9000" means paid.
 */
public class AuthResult {
    private String resultStatus;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
