/*
 * Holds the JC11 channel's ad slot IDs and names. The slot set is the same as TT_JC1's, TT_JC3's
 * and TT_JC7's; only the three channel strings, each "JC11", differ.
 */
package ad.slot.constants;

public class TT_JC11 {

    public static final String SPLASH_ID = "YOUR_AD_ID_503";

    public static final String BANNER_ID = "YOUR_AD_ID_501";

    public static final String NATIVE_ID = "YOUR_AD_ID_502";

    public static final String REWARD_ID = "YOUR_AD_ID_504";

    public static final String INTERSTITIAL_ID = "YOUR_AD_ID_505";

    /**
     * JC11渠道
     */
    public static final String CHANNEL_NAME = "JC11";

    public static final String OTHER_CHANNEL = "other";

    public static final String DEFAULT_CODE = "0000";

    public static final String SOURCE_NAME = "JC11";

    public static final String TAG_NAME = "JC11";
}
