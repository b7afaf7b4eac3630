/*
 * Holds the KXY3 channel's ad slot IDs and names. The slot IDs match KXY1, KXY2 and KXY4, and the
 * three channel strings that set it apart are each "KXY3".
 */
package ad.slot.constants;

public class KXY3 {

    public static final String SPLASH_ID = "YOUR_AD_ID_303";

    public static final String BANNER_ID = "YOUR_AD_ID_301";

    public static final String NATIVE_ID = "YOUR_AD_ID_302";

    public static final String REWARD_ID = "YOUR_AD_ID_304";

    public static final String INTERSTITIAL_ID = "YOUR_AD_ID_305";

    /**
     * KXY3渠道
     */
    public static final String CHANNEL_NAME = "KXY3";

    public static final String OTHER_CHANNEL = "other";

    public static final String DEFAULT_CODE = "0000";

    public static final String SOURCE_NAME = "KXY3";

    public static final String TAG_NAME = "KXY3";
}
