package ad.slot.constants;

import ahd.com.aqb.models.InvivationBean;

/**
 * Holds ad slot IDs and process-wide mutable state. The non-final fields are globals shared by all
 * screens and start from these defaults in each new process.
 */
public class Const {

    /**
     * These slot IDs equal those in HUAWEI and TT0 but are separate constants, so changing one set
     * leaves the others unchanged.
     */
    public static final String SPLASH_ID = "YOUR_AD_ID_103";

    public static final String BANNER_ID = "YOUR_AD_ID_101";

    public static final String NATIVE_ID = "YOUR_AD_ID_102";

    public static final String EXTRA_SLOT_ID = "YOUR_AD_ID_601";

    public static final String REWARD_ID = "YOUR_AD_ID_104";

    public static final String INTERSTITIAL_ID = "YOUR_AD_ID_105";

    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_THREE = 3;

    public static final int TYPE_FOUR = 4;

    public static final int TYPE_TWENTY = 20;

    public static final int TYPE_SIX = 6;

    public static final int LIMIT_TEN = 10;

    public static final int LIMIT_FIVE = 5;

    public static final int LIMIT_SEVEN = 7;

    public static final int SECOND_LIMIT_TEN = 10;

    public static final int LIMIT_TWENTY = 20;

    public static final int LIMIT_THIRTY = 30;

    public static final int LIMIT_THIRTEEN = 13;

    public static int mode = 1;

    public static int position;
    public static String platform = "csj";
    public static String source = "";
    public static int level;
    public static int index;
    public static String key = "";
    public static boolean enabled;
    public static InvivationBean invivation;
    public static int pageSize = 20;
    public static String code = "";
    public static String label = "";
    public static String name = "";
    public static String tag = "";
    public static int count;
    public static int status;
    public static String channel = "";
    public static int offset;
    public static int maxSize = 50;
    public static int flags;
    public static int retryCount = 2;

    /**
     * 华为渠道
     */
    public static final String CHANNEL_NAME = "HUAWEI";
    public static final String OTHER_CHANNEL = "other";
    public static final String DEFAULT_CODE = "0000";
    public static final String SOURCE_NAME = "HUAWEI";
    public static final String TAG_NAME = "HUAWEI";

    /**
     * HUAWEI's fields are static, so this instance only gives another path to the same values.
     */
    public static final HUAWEI huawei = new HUAWEI();
}
