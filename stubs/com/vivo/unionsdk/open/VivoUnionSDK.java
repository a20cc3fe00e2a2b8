package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Stand-in for the vivo union SDK (no vivo account or billing service here): initSdk logs the
 * app id; exit asks in a plain confirm/cancel dialog; pay logs the order and answers unpaid,
 * unless a test's own call to setAnswerPaid(true) has set it to answer paid.
 */
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static boolean answerPaid = false;

    public static void initSdk(Context context, String appId, boolean isDebug) {
        Log.i(TAG, "initSdk appId=" + appId + " isDebug=" + isDebug);
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                }).show();
    }

    public static void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        Log.i(TAG, "pay " + payInfo + " paid=" + answerPaid);
        callback.onVivoPayResult(answerPaid);
    }

    /**
     * For tests only: makes pay answer paid (true) or unpaid (false).
     */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }
}
