package com.pelsavio.util;

/**
 * Keys of the values kept in StoreUserData, and the ad settings text that MainActivity fetches.
 */
public class Constant {
    public static final String BANNER_AD_ID = "banner_ad_id";
    public static final String FULL_SCREEN_AD = "full_screen_ad";
    public static final String REWARD_VIDEO_AD_ID = "reward_video_ad_id";
    public static final String SUBSCRIBE_TASK = "subscribe_task";
    public static final String VIDEO_01 = "video_01";
    public static final String VIDEO_02 = "video_02";

    public static String API_AD_ID;
}
