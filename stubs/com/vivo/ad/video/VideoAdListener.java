package com.vivo.ad.video;

import com.vivo.ad.AdListener;

/**
 * Stand-in for the vivo ad SDK's reward video callbacks: onRewardVerify comes when a shown
 * video has earned its reward.
 */
public interface VideoAdListener extends AdListener {
    void onRewardVerify();
}
