package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the vivo ad SDK's manager (no ad service here): logs what it is given.
 */
public class VivoAdManager {
    private static final String TAG = "VivoAdManager";
    private static final VivoAdManager instance = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String mediaId) {
        Log.i(TAG, "init mediaId=" + mediaId);
    }

    public void enableHotSplash(Context context, String positionId, int timeSec) {
        Log.i(TAG, "enableHotSplash positionId=" + positionId + " timeSec=" + timeSec);
    }
}
