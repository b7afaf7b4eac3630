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
     * The app id sent as the "apply" parameter, the same 2 that the register request sends. Any
     * value but 1 also picks the "peace" data image; 2 picks the share background.
     */
    public static final int APPLY_ID = 2;

    /**
     * Ad slots: the bytedance (CSJ) slots are this class's reward, banner and interstitial IDs,
     * the GDT (YLH) reward position is the extra slot. AnswerTrainingActivity's setUserID takes
     * what AnswerActivity passes at the same call, loginUser.getAccount(), so it has no field here.
     */
    public static final String CSJ_REWARD_VIDEO_ID = REWARD_ID;
    public static final String CSJ_BANNER_ID = BANNER_ID;
    public static final String CSJ_FULL_SCREEN_VIDEO_ID = INTERSTITIAL_ID;
    public static final String YLH_REWARD_VIDEO_ID = EXTRA_SLOT_ID;

    /**
     * Reward ads watched: playCount and curPlayCount, kept in the "myTime" preferences under
     * "playCount" and "cur_playCount" (see OtherUtil).
     */
    public static int playCount;
    public static int curPlayCount;

    /**
     * The ad mix. The first initialPlayCount plays go to initialPlatform ("CSJ" or "YLH"), then
     * ylhPlayCount GDT and csjPlayCount bytedance plays, then a full-screen video when
     * fullScreenSwitch is 1, else fallbackPlatform. The adChannelAmountControl1 answer replaces
     * these starting values.
     */
    public static int initialPlayCount = 0;
    public static String initialPlatform = "CSJ";
    public static int ylhPlayCount = 1;
    public static int csjPlayCount = 1;
    public static int fullScreenSwitch = 0;
    public static String fallbackPlatform = "YLH";

    /**
     * Hand-over values between screens.
     */
    public static int taskIndex;
    public static int currentPosition;
    public static int cardType;
    public static int skinType;
    public static boolean skinShowOpened;
    public static int rulesStyle;
    public static boolean taskEnabled = true;
    public static InvivationBean invitationBean;

    /**
     * onlyCode is written once per device code to config_only_code.txt; the channel values are
     * sent with the device info.
     */
    public static String onlyCode = Const.DEFAULT_CODE;
    public static String channelType = Const.CHANNEL_NAME;
    public static String channelNum = Const.DEFAULT_CODE;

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
