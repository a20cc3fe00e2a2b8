package com.vivo.mobilead.interstitial;

import com.vivo.ad.AdListener;
import com.vivo.mobilead.VivoAd;

/**
 * Stand-in for the vivo ad SDK's interstitial ad: loads as VivoAd does.
 */
public class VivoInterstitialAd extends VivoAd {

    public VivoInterstitialAd(String positionId, AdListener listener) {
        super("interstitial", positionId, listener);
    }
}
