/*
 * Robolectric tests for the behavior AppActivity inherits from AbstractActivity: the privacy
 * dialog that appears three seconds after start, the quit confirmation on ordinary and vivo
 * devices, the one-shot reward flag and its hand-off to JavaScript, gift code results, toasts and
 * the collection and button switches. Most checks call static methods on AbstractActivity and read
 * back Robolectric shadows for dialogs, toasts and logs, and the JavaScript bridge is observed
 * through its log tag. The reward flags are static and outlive every activity, so resetFlags
 * clears them after each test to keep the tests independent.
 */
package com.dalnezo.sdk.vivo.ads.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.ymsdk.dialog.YmDialogAlert;
import com.ymsdk.vivo.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AbstractActivityTest {

    @After
    public void resetFlags() {
        AbstractActivity.isReward = false;
        AbstractActivity.isSendReward = false;
    }

    private static AppActivity startGame() {
        // setup() takes the activity through create, start and resume, so onCreate and its ad
        // preloads have run when this returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static String text(YmDialogAlert dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void privacyDialogAsksUntilAgreedAndRefusingGoesToQuit() {
        startGame();
        // 2900 ms is just short of the three-second delay, so no dialog exists yet; the following
        // 100 ms reach the delay exactly.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        YmDialogAlert dialog = (YmDialogAlert) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so back or a tap outside cannot dismiss it; only the buttons can.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("用户隐私协议", text(dialog, R.id.title));
        assertTrue(text(dialog, R.id.message).endsWith("请查看完整版《用户隐私协议》"));
        assertEquals("不同意", text(dialog, R.id.negtive));
        assertEquals("同意并继续使用", text(dialog, R.id.positive));

        // Refusing opens the quit confirmation on top while the privacy dialog stays up, so the
        // user is asked again.
        dialog.findViewById(R.id.negtive).performClick();
        assertEquals("是否退出游戏？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
        // A second game start must add no new dialog: once agreed, the privacy dialog is not asked
        // again.
        int shown = ShadowDialog.getShownDialogs().size();
        startGame();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void quitAsksAndExitsOnConfirm() {
        AppActivity game = startGame();
        // quit is static and needs no activity argument; the confirmation appears over the running
        // game.
        AbstractActivity.quit();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏？", shadowOf(confirm).getMessage());
        assertEquals("取消", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running the main looper lets the dismissal of the dialog take effect before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertFalse(game.isFinishing());

        AbstractActivity.quit();
        confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The exit choice sits on the neutral button, not the positive one.
        assertEquals("确定", confirm.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        expectExit(confirm, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(game.isFinishing());
    }

    @Test
    public void quitOnVivoGoesThroughTheUnionSdkExit() {
        // With the manufacturer reported as vivo, quit shows a different exit dialog whose confirm
        // choice is the positive button.
        ShadowBuild.setManufacturer("vivo");
        AppActivity game = startGame();
        AbstractActivity.quit();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏吗？", shadowOf(exit).getMessage());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());

        AbstractActivity.quit();
        expectExit(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    /** Clicks the button and expects System.exit(0), which a SecurityManager turns into an exception. */
    @SuppressWarnings("removal")
    private static void expectExit(AlertDialog dialog, int button) {
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything else, so only exit is intercepted, and the thrown
        // SecurityException unwinds out of performClick instead of stopping the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Reached only when the click did not call System.exit.
            fail("no System.exit");
        } catch (SecurityException e) {
            // The status must be 0; exiting with any other code fails here.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests run under the previous security manager even when
            // an assertion fails.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void rewardIsReportedOnceAndSentToJsWhenAsked() {
        // Set before the activity starts, to show that the static flag survives activity creation.
        AbstractActivity.isReward = true;
        AppActivity game = startGame();
        // The first check reports the reward and clears it, so the second gives false.
        assertTrue(game.isReward());
        assertFalse(game.isReward());

        // With isSendReward still false, sendReward evaluates nothing on the bridge.
        AbstractActivity.sendReward();
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").isEmpty());
        AbstractActivity.isSendReward = true;
        AbstractActivity.sendReward();
        // Once isSendReward is set, the reward is announced to the game by calling
        // window.onShowGameTips().
        assertEquals("evalString window.onShowGameTips();", ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").get(0).msg);
    }

    @Test
    public void giftCodeResultIsToastedAndSentToJs() {
        startGame();
        // Each result shows its own toast and evaluates ymsdk._onCheckGiftCode with true or false,
        // in call order.
        AbstractActivity.onCheckGiftCodeSuccess();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        AbstractActivity.onCheckGiftCodeFailed();
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        assertEquals("evalString ymsdk._onCheckGiftCode(true);", ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").get(0).msg);
        assertEquals("evalString ymsdk._onCheckGiftCode(false);", ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").get(1).msg);
    }

    @Test
    public void toastShowsTheMessageAndSkipsEmptyOnes() {
        startGame();
        // Null and empty messages are both skipped, so no toast is counted until the real one.
        AbstractActivity.showToast(null);
        AbstractActivity.showToast("");
        assertEquals(0, ShadowToast.shownToastCount());
        AbstractActivity.showToast("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectionAndButtons() {
        AppActivity game = startGame();
        // initCollection only stores the id; collection stays off while the ad button is shown and
        // the shop button hidden.
        AbstractActivity.initCollection(7);
        assertEquals(7, AbstractActivity.gameCollectionId);
        assertFalse(AbstractActivity.isOpenCollection());
        assertTrue(AbstractActivity.isShowAdButton());
        assertFalse(game.isShowShopButton());
    }
}
