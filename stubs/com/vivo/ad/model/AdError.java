package com.vivo.ad.model;

/**
 * Stand-in for the vivo ad SDK's error: the reason an ad failed.
 */
public class AdError {
    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
