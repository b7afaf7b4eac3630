/*
 * Holds the AV2 channel's ad slot IDs and names. The slot IDs equal TT_AV1's, so only
 * CHANNEL_NAME, SOURCE_NAME and TAG_NAME, each "AV2", tell the two classes apart.
 */
package ad.slot.constants;

public class TT_AV2 {

    public static final String SPLASH_ID = "YOUR_AD_ID_403";

    public static final String BANNER_ID = "YOUR_AD_ID_401";

    public static final String NATIVE_ID = "YOUR_AD_ID_402";

    public static final String REWARD_ID = "YOUR_AD_ID_404";

    public static final String INTERSTITIAL_ID = "YOUR_AD_ID_405";

    /**
     * AV2渠道
     */
    public static final String CHANNEL_NAME = "AV2";

    public static final String OTHER_CHANNEL = "other";

    public static final String DEFAULT_CODE = "0000";

    public static final String SOURCE_NAME = "AV2";

    public static final String TAG_NAME = "AV2";
}
