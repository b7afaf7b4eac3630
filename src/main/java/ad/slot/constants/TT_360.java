/*
 * Holds the "360" channel's ad slot IDs and names. The five slot IDs equal HUAWEI's and TT0's, so
 * only the three channel strings, each "360", set this class apart.
 */
package ad.slot.constants;

public class TT_360 {

    public static final String SPLASH_ID = "YOUR_AD_ID_103";

    public static final String BANNER_ID = "YOUR_AD_ID_101";

    public static final String NATIVE_ID = "YOUR_AD_ID_102";

    public static final String REWARD_ID = "YOUR_AD_ID_104";

    public static final String INTERSTITIAL_ID = "YOUR_AD_ID_105";

    /**
     * 360渠道
     */
    public static final String CHANNEL_NAME = "360";

    public static final String OTHER_CHANNEL = "other";

    public static final String DEFAULT_CODE = "0000";

    public static final String SOURCE_NAME = "360";

    public static final String TAG_NAME = "360";
}
