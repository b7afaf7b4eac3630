/*
 * Holds the KXY1 channel's ad slot IDs and names. KXY1 to KXY4 carry identical slot IDs, so these
 * four classes differ only in CHANNEL_NAME, SOURCE_NAME and TAG_NAME, here each "KXY1".
 */
package ad.slot.constants;

public class KXY1 {

    public static final String SPLASH_ID = "YOUR_AD_ID_303";

    public static final String BANNER_ID = "YOUR_AD_ID_301";

    public static final String NATIVE_ID = "YOUR_AD_ID_302";

    public static final String REWARD_ID = "YOUR_AD_ID_304";

    public static final String INTERSTITIAL_ID = "YOUR_AD_ID_305";

    /**
     * KXY1渠道
     */
    public static final String CHANNEL_NAME = "KXY1";

    public static final String OTHER_CHANNEL = "other";

    public static final String DEFAULT_CODE = "0000";

    public static final String SOURCE_NAME = "KXY1";

    public static final String TAG_NAME = "KXY1";
}
