package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

/**
 * Stand-in for the vivo ad SDK's splash ad (no ad server here): once loaded it reports the ad
 * present on the main thread, then dismissed after the fetch timeout in seconds; an empty
 * position id gets onNoAD. close() cancels what is pending.
 */
public class VivoSplashAd {
    private static final String TAG = "VivoSplashAd";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SplashAdListener listener;
    private final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        Log.i(TAG, "loadAd " + params);
        if (TextUtils.isEmpty(params.positionId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoAD(new AdError("position id is empty"));
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        }, params.fetchTimeout * 1000L);
    }

    public void close() {
        Log.i(TAG, "close");
        handler.removeCallbacksAndMessages(null);
    }
}
