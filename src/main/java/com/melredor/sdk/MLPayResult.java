package com.melredor.sdk;

/**
 * The pay plugin's answer for one order: its result code and the order (the pay params' extension).
 */
public class MLPayResult {
    /**
     * The order was not paid. MLSDK passes the code on to onResult, where only 1, 2, 5 and 8 mean
     * something else.
     */
    public static final int PAY_UNPAID = 11;

    private int code;
    private String extension;

    public MLPayResult(int code, String extension) {
        this.code = code;
        this.extension = extension;
    }

    public int getCode() {
        return code;
    }

    public String getExtension() {
        return extension;
    }
}
