/*
 * Holds the ad slot IDs and names for the channel called "normal". Its slot IDs equal HUAWEI's and
 * Const's, and TAG_NAME is "0000", the DEFAULT_CODE value, not the channel name.
 */
package ad.slot.constants;

public class TT0 {

    public static final String SPLASH_ID = "YOUR_AD_ID_103";

    public static final String BANNER_ID = "YOUR_AD_ID_101";

    public static final String NATIVE_ID = "YOUR_AD_ID_102";

    public static final String REWARD_ID = "YOUR_AD_ID_104";

    public static final String INTERSTITIAL_ID = "YOUR_AD_ID_105";

    /**
     * normal渠道
     */
    public static final String CHANNEL_NAME = "normal";

    public static final String OTHER_CHANNEL = "other";

    public static final String DEFAULT_CODE = "0000";

    public static final String SOURCE_NAME = "normal";

    public static final String TAG_NAME = "0000";
}
