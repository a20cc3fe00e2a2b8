/*
 * Tests AppActivity's own hooks: the three ads preloaded on create, in banner, interstitial, video
 * order, and payments through the union SDK, whose answer the tests set with setAnswerPaid;
 * answerUnpaid resets it after each test so a paid answer cannot carry into the next one.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @After
    public void answerUnpaid() {
        VivoUnionSDK.setAnswerPaid(false);
    }

    private static AppActivity startGame() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void createPreloadsTheThreeAds() {
        startGame();
        // The load order follows onCreate: banner first, then interstitial, then video.
        assertEquals("loadAd banner positionId=YOUR_BANNER_POS_ID", ShadowLog.getLogsForTag("VivoAd").get(0).msg);
        assertEquals("loadAd interstitial positionId=YOUR_INTERSTITIAL_POS_ID", ShadowLog.getLogsForTag("VivoAd").get(1).msg);
        assertEquals("loadAd video positionId=YOUR_VIDEO_POS_ID", ShadowLog.getLogsForTag("VivoAd").get(2).msg);
    }

    @Test
    public void unpaidOrderShowsTheFailure() {
        AppActivity game = startGame();
        game.pay(2, "token-1");
        // Index 1 because the first VivoUnionSDK line is the initSdk call made at application
        // start.
        assertEquals("pay appId=YOUR_APP_ID cpId=YOUR_CP_ID productName=充值1000钻石 productPrice=10 extInfo=token-1 paid=false",
                ShadowLog.getLogsForTag("VivoUnionSDK").get(1).msg);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // An unpaid order leaves the reward flag unset.
        assertFalse(game.isReward());
    }

    @Test
    public void paidOrderAndVideoRewardGrantTheReward() {
        AppActivity game = startGame();
        VivoUnionSDK.setAnswerPaid(true);
        game.pay(0, "token-2");
        assertTrue(game.isReward());
        // A successful payment shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());

        // The earlier check cleared the flag, so this verify sets it again, and it is reported
        // once before reading false.
        game.mVideoAdListener.onRewardVerify();
        assertTrue(game.isReward());
        assertFalse(game.isReward());
    }
}
