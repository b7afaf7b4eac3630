/*
 * Holds the JW1 channel's ad slot IDs and names. No other channel class uses this slot set.
 * SOURCE_NAME and TAG_NAME equal CHANNEL_NAME, and OTHER_CHANNEL and DEFAULT_CODE match every
 * other channel.
 */
package ad.slot.constants;

public class JW1 {

    public static final String SPLASH_ID = "YOUR_AD_ID_203";

    public static final String BANNER_ID = "YOUR_AD_ID_201";

    public static final String NATIVE_ID = "YOUR_AD_ID_202";

    public static final String REWARD_ID = "YOUR_AD_ID_204";

    public static final String INTERSTITIAL_ID = "YOUR_AD_ID_205";

    /**
     * JW1渠道
     */
    public static final String CHANNEL_NAME = "JW1";

    public static final String OTHER_CHANNEL = "other";

    public static final String DEFAULT_CODE = "0000";

    public static final String SOURCE_NAME = "JW1";

    public static final String TAG_NAME = "JW1";
}
