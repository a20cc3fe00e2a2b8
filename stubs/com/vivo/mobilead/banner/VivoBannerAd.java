package com.vivo.mobilead.banner;

import com.vivo.ad.AdListener;
import com.vivo.mobilead.VivoAd;

/**
 * Stand-in for the vivo ad SDK's banner ad: loads as VivoAd does.
 */
public class VivoBannerAd extends VivoAd {

    public VivoBannerAd(String positionId, AdListener listener) {
        super("banner", positionId, listener);
    }
}
