package com.vivo.mobilead.video;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.VivoAd;

/**
 * Stand-in for the vivo ad SDK's video ad: loads as VivoAd does.
 */
public class VivoVideoAd extends VivoAd {

    public VivoVideoAd(String positionId, VideoAdListener listener) {
        super("video", positionId, listener);
    }
}
