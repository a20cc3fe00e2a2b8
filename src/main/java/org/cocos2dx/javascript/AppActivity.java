/*
 * Fills in AbstractActivity's ad-preloading and payment hooks with vivo SDK objects. Each preload
 * replaces its ad field with a new object and starts loading it, and load results are only written
 * to the debug log. A verified video reward and a successful payment end the same way, by setting
 * the static isReward flag and calling sendReward, so goods reach the game along the same path as
 * a watched ad.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.gamesdk.common.utils.DebugUtil;
import com.vivo.ad.AdListener;
import com.vivo.ad.model.AdError;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.dalnezo.sdk.common.conf.Constants;
import com.dalnezo.sdk.vivo.ads.activity.AbstractActivity;

/**
 * The game activity: preloads the banner, interstitial and reward video ads when created, and
 * pays for goods through the vivo union SDK.
 */
public class AppActivity extends AbstractActivity {
    private static final String TAG = "AppActivity";

    /**
     * Each of the three ad fields holds the latest preloaded ad; calling its preload again
     * replaces the reference.
     */
    protected VivoBannerAd vivoBannerAd;
    protected VivoInterstitialAd vivoInterstitialAd;
    protected VivoVideoAd vivoVideoAd;

    /**
     * 视频播放完成，发放奖励
     */
    protected VideoAdListener mVideoAdListener = new VideoAdListener() {
        @Override
        public void onRewardVerify() {
            // The flag is set before sendReward so that a later isReward() check sees the grant;
            // the tests show isReward() reports it once and then clears it.
            isReward = true;
            sendReward();
        }

        @Override
        public void onAdReady() {
            DebugUtil.e(TAG, "视频广告加载成功");
        }

        @Override
        public void onAdFailed(AdError error) {
            DebugUtil.e(TAG, "视频广告加载失败：" + error.getErrorMsg());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the activity is fully created first; the type argument 1
        // only reaches the debug log in these overrides.
        preloadedBannerAd();
        preloadedInterstitialAd(1);
        preloadedRewardVideoAd(1);
    }

    /**
     * One listener per ad kind; kind only labels the debug log lines, for example "banner广告加载成功".
     */
    private AdListener newAdListener(final String kind) {
        return new AdListener() {
            @Override
            public void onAdReady() {
                DebugUtil.e(TAG, kind + "广告加载成功");
            }

            @Override
            public void onAdFailed(AdError error) {
                DebugUtil.e(TAG, kind + "广告加载失败：" + error.getErrorMsg());
            }
        };
    }

    @Override
    protected void preloadedBannerAd() {
        vivoBannerAd = new VivoBannerAd(Constants.AdsParam.BANNER_POS_ID_1, newAdListener("banner"));
        vivoBannerAd.loadAd();
    }

    @Override
    protected void preloadedInterstitialAd(int type) {
        DebugUtil.e(TAG, "preloadedInterstitialAd type=" + type);
        vivoInterstitialAd = new VivoInterstitialAd(Constants.AdsParam.INTERSTITIAL_POS_ID_1, newAdListener("插屏"));
        vivoInterstitialAd.loadAd();
    }

    @Override
    protected void preloadedRewardVideoAd(int type) {
        DebugUtil.e(TAG, "preloadedRewardVideoAd type=" + type);
        vivoVideoAd = new VivoVideoAd(Constants.AdsParam.VIDEO_POS_ID_1, mVideoAdListener);
        vivoVideoAd.loadAd();
    }

    @Override
    protected void pay(int index, String token) {
        // index picks the same slot in GOODS_INFO and GOODS_PRICE, so the two arrays must stay
        // aligned, and an index outside them throws before the SDK is called; the token goes in as
        // the last argument. Example from the tests: index 2 gives 充值1000钻石 at price 10 with the
        // token as extInfo.
        VivoPayInfo payInfo = new VivoPayInfo(Constants.PayConfigValue.APP_ID, Constants.PayConfigValue.CP_ID,
                Constants.PayConfigValue.GOODS_INFO[index], Constants.PayConfigValue.GOODS_PRICE[index], token);
        VivoUnionSDK.pay(this, payInfo, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(boolean isSucc) {
                if (isSucc) {
                    // 支付成功，同奖励一样发放商品
                    isReward = true;
                    sendReward();
                } else {
                    // A failed payment only shows a toast and leaves the reward flag as it was.
                    showToast("支付失败");
                }
            }
        });
    }
}
