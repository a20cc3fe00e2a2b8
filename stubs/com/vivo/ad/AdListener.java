package com.vivo.ad;

import com.vivo.ad.model.AdError;

/**
 * Stand-in for the vivo ad SDK's load callbacks of banner, interstitial and video ads.
 */
public interface AdListener {
    void onAdReady();

    void onAdFailed(AdError error);
}
