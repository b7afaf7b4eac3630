/*
 * Holds the HUAWEI channel's five ad slot IDs and its channel name strings as compile-time
 * constants. Const repeats these exact values in its own fields and keeps an instance in
 * Const.huawei.
 */
package ad.slot.constants;

public class HUAWEI {

    public static final String SPLASH_ID = "YOUR_AD_ID_103";

    public static final String BANNER_ID = "YOUR_AD_ID_101";

    public static final String NATIVE_ID = "YOUR_AD_ID_102";

    public static final String REWARD_ID = "YOUR_AD_ID_104";

    public static final String INTERSTITIAL_ID = "YOUR_AD_ID_105";

    /**
     * 华为渠道
     */
    public static final String CHANNEL_NAME = "HUAWEI";

    public static final String OTHER_CHANNEL = "other";

    public static final String DEFAULT_CODE = "0000";

    public static final String SOURCE_NAME = "HUAWEI";

    public static final String TAG_NAME = "HUAWEI";
}
