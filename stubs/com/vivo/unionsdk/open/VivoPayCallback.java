package com.vivo.unionsdk.open;

/**
 * Stand-in for the vivo union SDK's pay callback.
 */
public interface VivoPayCallback {
    void onVivoPayResult(boolean isSucc);
}
