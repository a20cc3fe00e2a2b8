package com.dalnezo.sdk.common.conf;

/**
 * Groups the fixed configuration values into nested interfaces, so every field is implicitly
 * public, static and final.
 */
public final class Constants {

    /**
     * BaseSplashActivity reads SPLASH_POS_ID directly as its splash position id, without going
     * through SettingSp.
     */
    public interface AdsParam {

        /**
         * 视频广告ID
         */
        String VIDEO_POS_ID_1 = "YOUR_VIDEO_POS_ID";
        /**
         * 插屏广告ID
         */
        String INTERSTITIAL_POS_ID_1 = "YOUR_INTERSTITIAL_POS_ID";
        /**
         * 开屏广告位
         */
        String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
        /**
         * Banner广告位ID
         */
        String BANNER_POS_ID_1 = "YOUR_BANNER_POS_ID";

        /**
         * 渠道信息
         */
        String APK_CHANNEL = "cq";
    }


    /**
     * Fallbacks for when a ConfigureKey value is missing. BaseSplashActivity uses APP_TITLE and
     * APP_DESC this way, and its splash fetch timeout falls back to SPLASH_AD_TIME. MyApplication
     * falls back to HOT_SPLASH.
     */
    public interface DefaultConfigValue {
        // =========以下参数均为默认配置=========
        // 配置文件中获取不到时启用默认参数
        // 游戏服务器地址(没有可以为空)
        String SERVER_URL = "";
        // 游戏大图广告位id(没有设置不影响)
        String BANNER_POSITION_ID = "";
        // 开屏广告位id(没有设置不影响)
        String SPLASH_POSITION_ID = "";
        // 插屏广告位1id(没有设置不影响)
        String INTERSTITIAL_POSITION_ID_1 = "";
        // 插屏广告位2id(没有设置不影响)
        String INTERSTITIAL_POSITION_ID_2 = "";
        // 视频广告位1id(没有设置不影响)
        String VIDEO_POSITION_ID_1 = "";
        // 视频广告位2id(没有设置不影响)
        String VIDEO_POSITION_ID_2 = "";
        // 原生广告位id
        String NATIVE_POSITION_ID = "";
        // 开屏广告显示时长
        int SPLASH_AD_TIME = 3;
        // 大图广告显示时长
        int BANNER_AD_TIME = 15;
        // 大图广告尺寸宽
        int BANNER_WIDTH = 266;
        // 大图广告尺寸高
        int BANNER_HEIGHT = 67;
        // 大图轮播时间
        int BANNER_CAROUSEL_TIME = 30000;
        // 应用加载标题(没有设置不影响)
        String APP_TITLE = "妈妈把我的";
        // 应用加载描述(没有设置不影响)
        String APP_DESC = "游戏藏起来了6";
        // 媒体id
        String MEDIA_ID = "";
        // 渠道信息
        String APK_CHANNEL = "";
        // 热启动开关
        int HOT_SPLASH = 1;
    }

    /**
     * 参数配置key值
     */
    public interface ConfigureKey {
        // ****** vivo广告各种固定参数 ******
        // 游戏唯一ID
        String APP_ID = "vivo_app_id";
        // 媒体id
        String MEDIA_ID = "vivo_media_id";
        // 游戏服务器地址
        String SERVER_URL = "server_url";
        // 游戏大图广告位id(没有设置不影响)
        String BANNER_POSITION_ID = "bposition";
        // 开屏广告位id(没有设置不影响)
        String SPLASH_POSITION_ID = "sposition";
        // 插屏广告位id(没有设置不影响)
        String INTERSTITIAL_POSITION_ID = "ipositions";
        // 视频广告位id(没有设置不影响)
        String VIDEO_POSITION_ID = "vpositions";
        // 原生广告位id(没有设置不影响)
        String NATIVE_POSITION_ID = "native_position_id";
        // ******各种控制参数******
        // 开屏广告显示时长
        String SPLASH_AD_TIME = "splash_ad_time";
        // 横竖屏设置
        String SPLASH_ORIENTATION = "splash_orientation";
        // 是否启用热启动
        String HOT_SPLASH = "hot_splash";
        // 大图广告显示时长
        String BANNER_AD_TIME = "banner_ad_time";
        // 应用加载标题
        String APP_TITLE = "app_title";
        // 应用加载描述
        String APP_DESC = "app_desc";
        // 隐私授权是否同意
        String PRIVACY_POLICY_AGREE = "privacy_policy_agree";
    }

    /**
     * GOODS_INFO and GOODS_PRICE are parallel arrays matched by index. Index 2, for example, pairs
     * "充值1000钻石" with price 10. Adding, removing or reordering an item means changing both arrays,
     * which must stay the same length (six now).
     */
    public interface PayConfigValue {

        /**
         * 游戏id
         */
        String APP_ID = "YOUR_APP_ID";

        /**
         * cp业务key
         */
        String APP_KEY = "YOUR_APP_KEY";

        /**
         * cp-id
         */
        String CP_ID = "YOUR_CP_ID";

        /**
         * 商品名称
         */
        String[] GOODS_INFO = {
                //礼包1-6
                "充值100钻石", "充值500钻石", "充值1000钻石",
                "充值3000钻石", "充值5000钻石", "充值10000钻石"
        };

        /**
         * 商品金额
         */
        int[] GOODS_PRICE = {1, 5, 10, 30, 50, 100};
    }
}
