/*
 * Holds the AV1 channel's ad slot IDs and names. TT_AV1 and TT_AV2 share the same five slot IDs,
 * and every name field but OTHER_CHANNEL and DEFAULT_CODE is "AV1".
 */
package ad.slot.constants;

public class TT_AV1 {

    public static final String SPLASH_ID = "YOUR_AD_ID_403";

    public static final String BANNER_ID = "YOUR_AD_ID_401";

    public static final String NATIVE_ID = "YOUR_AD_ID_402";

    public static final String REWARD_ID = "YOUR_AD_ID_404";

    public static final String INTERSTITIAL_ID = "YOUR_AD_ID_405";

    /**
     * AV1渠道
     */
    public static final String CHANNEL_NAME = "AV1";

    public static final String OTHER_CHANNEL = "other";

    public static final String DEFAULT_CODE = "0000";

    public static final String SOURCE_NAME = "AV1";

    public static final String TAG_NAME = "AV1";
}
