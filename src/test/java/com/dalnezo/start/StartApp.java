/*
 * Runs one scripted launch and prints every stage to standard output instead of asserting, so its
 * outcome is read from the printed lines. After each stage printLog prints just the log lines
 * added since the previous call and hides DEBUG ones; the printed counter keeps that position
 * between calls. The stages must run in order: the permission answer leads to the splash ad, whose
 * end records the game activity as the next one started.
 */
package com.dalnezo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would, with Robolectric as the host: the Application, the launcher
 * activity, a user who grants the permissions, the splash ad, the game activity and its privacy
 * dialog. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Count of log lines already printed, used as the start of the next slice.
     */
    private int printed = 0;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== application: " + app.getClass().getName());
        printLog();

        // The launch intent comes from the manifest, as the launcher would use it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        printLog();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        System.out.println("== permissions asked (code " + request.requestCode + "): " + Arrays.toString(request.requestedPermissions));

        System.out.println("== the user grants them");
        // Granting in the shadow application as well means later permission checks agree with the
        // result handed to the activity.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Five seconds of idle time let the delayed splash steps finish and the game start be
        // recorded.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        printLog();
        System.out.println("== splash finishing: " + splash.isFinishing());

        // The intent the splash activity started is launched as the game activity.
        Activity game = start(shadowOf(splash).getNextStartedActivity());
        printLog();
        System.out.println("== waiting 3 s");
        // Three seconds reach the delay after which the privacy dialog appears.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== dialog showing: " + (dialog != null && dialog.isShowing()));
        System.out.println("   title: " + text(dialog, com.ymsdk.vivo.R.id.title));
        System.out.println("   buttons: " + text(dialog, com.ymsdk.vivo.R.id.negtive) + " | " + text(dialog, com.ymsdk.vivo.R.id.positive));
        System.out.println("== latest toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("== game activity finishing: " + game.isFinishing());
    }

    /** Prints what the app and the stand-ins logged since the last call. */
    private void printLog() {
        // Takes only the lines from the previous position to the end, so nothing is printed twice.
        for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(printed, ShadowLog.getLogs().size())) {
            if (item.type != Log.DEBUG) {
                System.out.println("   log " + item.tag + ": " + item.msg);
            }
        }
        // Moved to the current end, which includes the DEBUG lines that were skipped.
        printed = ShadowLog.getLogs().size();
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("== starting " + intent.getComponent().getClassName());
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static CharSequence text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText();
    }
}
