package com.vivo.mobilead;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.ad.AdListener;
import com.vivo.ad.model.AdError;

/**
 * Stand-in for the vivo ad SDK's ad loading (no ad server here): a load reports the ad ready on
 * the main thread, or a failure when the position id is empty.
 */
public abstract class VivoAd {
    private static final String TAG = "VivoAd";
    private final String kind;
    private final String positionId;
    private final AdListener listener;

    protected VivoAd(String kind, String positionId, AdListener listener) {
        this.kind = kind;
        this.positionId = positionId;
        this.listener = listener;
    }

    public void loadAd() {
        Log.i(TAG, "loadAd " + kind + " positionId=" + positionId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(positionId)) {
                    listener.onAdFailed(new AdError("position id is empty"));
                } else {
                    listener.onAdReady();
                }
            }
        });
    }
}
