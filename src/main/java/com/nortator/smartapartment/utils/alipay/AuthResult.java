package com.nortator.smartapartment.utils.alipay;

import java.util.Map;

/**
<<<<<<< HEAD
 * The answer of an authorisation: its status, and the result_code and auth_code found in the
 * result text ("key=value" pairs joined by "&"; values may be quoted).
 */
public class AuthResult {
    private String resultStatus;
    private String result;
=======
 * The answer of an Alipay authorisation: resultStatus and memo, and from its result text
 * ("key=value&key=value") the result_code ("200" is granted) and auth_code. With removeBrackets
 * the quotes around the values are taken off.
 */
public class AuthResult {

    private final String resultStatus;
    private final String result;
    private final String memo;
>>>>>>> main
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
<<<<<<< HEAD
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
=======
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
        memo = rawResult == null ? null : rawResult.get("memo");
>>>>>>> main
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
<<<<<<< HEAD
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            if (pair.startsWith("result_code=")) {
                resultCode = value;
            } else if (pair.startsWith("auth_code=")) {
=======
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, eq);
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
>>>>>>> main
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

<<<<<<< HEAD
=======
    public String getMemo() {
        return memo;
    }

>>>>>>> main
    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
