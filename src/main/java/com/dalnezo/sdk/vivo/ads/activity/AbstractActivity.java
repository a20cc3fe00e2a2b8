/*
 * Base Cocos2d-x activity that asks for privacy consent, runs the exit flow, and passes reward and
 * gift-code results to the JavaScript side. onCreate stores the newest instance in a static field.
 * The static helpers quit, showToast, sendReward and the gift-code callbacks reach the activity
 * only through that field, so they need an activity to have been created and not yet cleared by a
 * confirmed exit. Dialogs and toasts are posted to the UI thread, and script calls go to the GL
 * thread. Subclasses supply ad preloading and payment.
 */
package com.dalnezo.sdk.vivo.ads.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.gamesdk.common.utils.DebugUtil;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.dalnezo.sdk.YmSDKInterface;
import com.dalnezo.sdk.common.conf.Constants;
import com.dalnezo.sdk.common.util.RomUtil;
import com.dalnezo.sdk.common.util.SettingSp;
import com.ymsdk.dialog.YmDialogAlert;
import com.ymsdk.dialog.YmDialogOnClickListener;
import com.ymsdk.vivo.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public abstract class AbstractActivity extends Cocos2dxActivity implements YmSDKInterface {
    private static final String TAG = "AbstractActivity";
    /**
     * Reward flag shared by all instances; isReward() reads and clears it, so each grant is
     * reported once.
     */
    protected static boolean isReward = false;
    /**
     * Gate for sendReward(): while it is false, sendReward() does nothing.
     */
    protected static boolean isSendReward = false;
    /**
     * Collection id, 1 until initCollection() replaces it.
     */
    protected static int gameCollectionId = 1;
    /**
     * Most recently created instance; a confirmed exit sets it back to null.
     */
    private static AbstractActivity mAbstractActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before checkPrivacyPolicy() because the delayed dialog and the quit path reach
        // the activity through this static field.
        mAbstractActivity = this;
        checkPrivacyPolicy();
    }

    /**
     * Shows the consent dialog only when the stored flag is false, and a missing flag counts as
     * false. Once the user agrees, the flag is persisted, so later launches skip the dialog.
     */
    public void checkPrivacyPolicy() {
        boolean privacyAgreed = SettingSp.getInstance().getBooleanValue(Constants.ConfigureKey.PRIVACY_POLICY_AGREE, false);
        if (!privacyAgreed) {
            // The Handler is bound to the thread that calls this, the UI thread during onCreate,
            // and fires after 3000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AbstractActivity.mAbstractActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            YmDialogAlert dialog = new YmDialogAlert(mAbstractActivity);
                            // Not cancelable, so the dialog closes only through one of its two
                            // buttons.
                            dialog.setCancelable(false);
                            dialog.setMessage("<p>我们会遵循隐私政策收集、使用信息，但不会仅因同意本隐私政策而采取强制捆绑的方式收集信息。</p>" +
                                    "<p>本游戏需要获取<b>读写设备上存储</b>（用于读取和写入游戏进度）、<b>读取手机状态信息</b>（用于获取IMEI码以保证游戏奖励正常发放）等权限。上述权限均不会默认开启，只会经过您同意才会为实现功能或服务时使用。</p>请查看完整版<a href=\"https://dev.vivo.com.cn/home\">《用户隐私协议》</a>")
                                    .setTitle(getString(R.string.privacy_policy_title))
                                    .setNegtive("不同意")
                                    .setPositive("同意并继续使用").setSingle(false)
                                    .setOnClickBottomListener(new YmDialogOnClickListener() {
                                        @Override
                                        public void onExit() {
                                            // Refusing leads into the normal exit flow, and
                                            // nothing is saved, so the dialog comes back on the
                                            // next launch.
                                            quit();
                                        }

                                        @Override
                                        public void onAgree() {
                                            dialog.dismiss();
                                            // Saved under the same key read above, which is what
                                            // makes the check skip the dialog from now on.
                                            SettingSp.getInstance().setBooleanValue(Constants.ConfigureKey.PRIVACY_POLICY_AGREE, true);
                                        }
                                    }).show();
                        }
                    });
                }
            }, 3000);
        }
    }

    /**
     * 是否显示视频广告
     */
    public static boolean isShowAdButton() {
        return true;
    }

    /**
     * 是否显示商店按钮
     */
    protected boolean isShowShopButton() {
        return false;
    }

    /**
     * 退出游戏
     */
    public static void quit() {
        // Runs on the UI thread because both exit paths show a dialog; any exception is logged and
        // the game keeps running.
        mAbstractActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // RomUtil.check decides the path: true uses the vivo SDK exit prompt,
                    // otherwise a plain confirm dialog is shown.
                    if (RomUtil.check("VIVO")) {
                        DebugUtil.e(TAG, "vivo quit");
                        quitVivo();
                    } else {
                        DebugUtil.e(TAG, "default quit");
                        quitDefault();
                    }
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.getMessage());
                }


            }
        });
    }

    private static void quitVivo() {
        // The SDK shows its own exit prompt and reports the choice through this callback.
        VivoUnionSDK.exit(mAbstractActivity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                // A confirmed exit finishes the activity, clears the static reference and ends the
                // process; cancelling leaves everything as it was.
                mAbstractActivity.finish();
                mAbstractActivity = null;
                System.exit(0);
            }

            @Override
            public void onExitCancel() {
            }
        });
    }

    private static void quitDefault() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mAbstractActivity);
        // Cancelable, so the back key closes it just like the cancel button; the confirm choice
        // sits on the neutral button.
        builder.setMessage("是否退出游戏？").setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Same teardown as the vivo confirm path.
                        mAbstractActivity.finish();
                        mAbstractActivity = null;
                        System.exit(0);
                    }
                });
        builder.show();
    }

    /**
     * 预加载banner广告
     */
    protected abstract void preloadedBannerAd();

    /**
     * 预加载插屏广告
     */
    protected abstract void preloadedInterstitialAd(int type);

    /**
     * 预加载视频广告
     */
    protected abstract void preloadedRewardVideoAd(int type);

    /**
     * 判断是否发放奖励，读取后重置标记
     */
    public boolean isReward() {
        DebugUtil.e(TAG, "判断是否发放奖励isReward=" + isReward);
        // Read-and-clear. Example: with isReward true, the first call returns true and resets it,
        // and a second call returns false until the flag is set again.
        if (isReward) {
            isReward = false;
            return true;
        }
        return isReward;
    }

    /**
     * Acts only while isSendReward is true, and then runs the tip script on the GL thread through
     * the Cocos2d-x bridge.
     */
    protected static void sendReward() {
        if (isSendReward) {
            mAbstractActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Cocos2dxJavascriptJavaBridge.evalString("window.onShowGameTips();");
                    } catch (Exception ignored) {

                    }
                }
            });
        }
    }

    /**
     * 兑换成功，通知js端
     */
    protected static void onCheckGiftCodeSuccess() {
        // Shows a toast first, then the script callback receives true; onCheckGiftCodeFailed does
        // the same with false.
        showToast("兑换成功");
        mAbstractActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("ymsdk._onCheckGiftCode(true);");
                } catch (Exception ignored) {

                }
            }
        });
    }

    /**
     * 兑换码无效，通知js端
     */
    protected static void onCheckGiftCodeFailed() {
        showToast("兑换码无效");
        mAbstractActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("ymsdk._onCheckGiftCode(false);");
                } catch (Exception ignored) {

                }
            }
        });
    }


    public static void showToast(final String message) {
        // TextUtils.isEmpty covers both null and "", so neither produces a toast. Posting to the
        // UI thread lets any thread call this.
        if (!TextUtils.isEmpty(message)) {
            mAbstractActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mAbstractActivity, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 初始化合集
     *
     * @param collectionId 合集id
     */
    public static void initCollection(int collectionId) {
        // The value is only stored in the shared static field and logged here.
        gameCollectionId = collectionId;
        DebugUtil.e(TAG, "合集collectionId=" + collectionId);
    }

    /**
     * 是否开启合集
     */
    public static boolean isOpenCollection() {
        return false;
    }

    /**
     * 支付
     */
    protected abstract void pay(int index, String token);
}
