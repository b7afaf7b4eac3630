/*
 * Builds the server endpoint URLs as compile-time String constants: each one is BASE_URL plus "/"
 * and a path name, and the DEBRIS_ group puts DEBRIS_PATH between them. Every value is a constant
 * expression, so javac copies it into each class that reads it. A change to BASE_URL or
 * DEBRIS_PATH therefore only reaches callers that are recompiled with it. Entries ending in "/" or
 * "?" get their last part by appending, and GET_ANSWER already carries a fixed query.
 */
package ad.slot.constants;

public class Constants {

    /**
     * Goes between BASE_URL and the name in every DEBRIS_ entry. It starts with "/" and has no
     * trailing slash, so each use adds its own "/" before the name: DEBRIS_GET_BOX becomes
     * BASE_URL followed by /debris/getBox.
     */
    public static final String DEBRIS_PATH = "/debris";
    /**
     * Root of each endpoint built below. It has no trailing slash because every constant adds "/"
     * itself; adding one here would double the slash in every URL.
     */
    public static final String BASE_URL = "https://www.app-server.example";
    public static final String HOST_IP = "192.168.1.11";
    public static final String API_BASE_URL = "http://api.app-server.example";
    public static final int PORT = 80;

    /**
     * Gives BASE_URL + "/getLoginCode"; the other plain entries down to GET_ANDROID_LOG follow the
     * same BASE_URL + "/" + name pattern.
     */
    public static final String GET_LOGIN_CODE =
            BASE_URL + "/" + "getLoginCode";

    public static final String REGISTER =
            BASE_URL + "/" + "register";

    public static final String GET_USER_INFO =
            BASE_URL + "/" + "getUserInfo";

    public static final String UPDATE =
            BASE_URL + "/" + "update";

    public static final String GET_USER_FRIEND_LIST =
            BASE_URL + "/" + "getUserFriendList";

    public static final String GET_SEARCH_USER =
            BASE_URL + "/" + "getSearchUser";

    public static final String GET_RECOMMEND_USER =
            BASE_URL + "/" + "getRecommendUser";

    public static final String GET_NEAR_BYD_USER =
            BASE_URL + "/" + "getNearBydUser";

    public static final String ADD_USER_FRIEND =
            BASE_URL + "/" + "addUserFriend";

    public static final String ADD_CHAT_INFO =
            BASE_URL + "/" + "addChatInfo";

    public static final String GET_CHAT_RECORD =
            BASE_URL + "/" + "getChatRecord";

    public static final String GET_CHAT_RECORD_LIST =
            BASE_URL + "/" + "getChatRecordList";

    public static final String TREASURE_HUNT =
            BASE_URL + "/" + "treasureHunt";

    public static final String TREASURE_HUNT_INFO =
            BASE_URL + "/" + "treasureHuntInfo";

    public static final String USER_RECEIVE =
            BASE_URL + "/" + "userReceive";

    public static final String GET_SELL_ARTICLE_LIST =
            BASE_URL + "/" + "getSellArticleList";

    public static final String BUY_ARTICLE =
            BASE_URL + "/" + "buyArticle";

    public static final String GET_USER_OFF_LINE_BOX =
            BASE_URL + "/" + "getUserOffLineBox";

    public static final String PLAY_EVENT_ADVERT =
            BASE_URL + "/" + "playEventAdvert";

    public static final String GET_USER_WELFARE_LIST =
            BASE_URL + "/" + "getUserWelfareList";

    public static final String SHOW_USER_WEALTH =
            BASE_URL + "/" + "showUserWealth";

    public static final String SET_USER_TRADE_INFO =
            BASE_URL + "/" + "setUserTradeInfo";

    public static final String SET_TRADE_PASSWORD =
            BASE_URL + "/" + "setTradePassword";

    public static final String GET_TRADE_INFO_LIST =
            BASE_URL + "/" + "getTradeInfoList";

    public static final String DEL_TRADE_INFO =
            BASE_URL + "/" + "delTradeInfo";

    public static final String GET_LOCK_GOLD =
            BASE_URL + "/" + "getLockGold";

    public static final String GET_HELP_TEXT =
            BASE_URL + "/" + "getHelpText";

    public static final String SHARE_DOC =
            BASE_URL + "/" + "shareDoc";

    public static final String FEEDBACK =
            BASE_URL + "/" + "feedback";

    public static final String FEEDBACK_UPLOAD =
            BASE_URL + "/" + "feedbackUpload";

    public static final String CUSTOMER =
            BASE_URL + "/" + "customer";

    public static final String GET_USER_INVITE_CODE =
            BASE_URL + "/" + "getUserInviteCode";

    public static final String USER_WELFARE_LIST_TASK =
            BASE_URL + "/" + "userWelfareListTask";

    public static final String ACTION_WELFARE =
            BASE_URL + "/" + "actionWelfare";

    public static final String USER_WELFARE_RECEIVE =
            BASE_URL + "/" + "userWelfareReceive";

    public static final String CHECK_OUT =
            BASE_URL + "/" + "checkOut";

    public static final String USER_CASH_OUT =
            BASE_URL + "/" + "userCashOut";

    public static final String GET_USER_CASH_OUT_LIST =
            BASE_URL + "/" + "getUserCashOutList";

    public static final String GET_TOTAL_CONTENT =
            BASE_URL + "/" + "getTotalContent";

    public static final String GET_USER_TOTAL_GOLD_INFO =
            BASE_URL + "/" + "getUserTotalGoldInfo";

    public static final String GET_USER_UNLOCK_GOLD_INFO =
            BASE_URL + "/" + "getUserUnlockGoldInfo";

    public static final String GET_USER_GOLD_VALUE_INFO =
            BASE_URL + "/" + "getUserGoldValueInfo";

    public static final String GET_APP_VERSION =
            BASE_URL + "/" + "getAppVersion";

    /**
     * Ends with "/", so a following segment is appended directly with no separator added, giving
     * BASE_URL + "/appDownload/" + that segment.
     */
    public static final String APP_DOWNLOAD_PREFIX =
            BASE_URL + "/" + "appDownload/";

    public static final String REPLY_PROBLEM =
            BASE_URL + "/" + "replyProblem";

    public static final String GET_USER_REWARD =
            BASE_URL + "/" + "getUserReward";

    public static final String PROCEED =
            BASE_URL + "/" + "proceed";

    public static final String GET_QUESTION_CATE =
            BASE_URL + "/" + "getQuestionCate";

    public static final String REPLY_PROBLEM_DRILL =
            BASE_URL + "/" + "replyProblemDrill";

    /**
     * Ends with "?", so a query string is appended as is: GET_TIPS_PREFIX + TIPS_WELFARE_QUERY
     * gives BASE_URL + "/getTips?tips=welfare&os=android". A string starting with "?" or "&" would
     * leave a stray separator.
     */
    public static final String GET_TIPS_PREFIX =
            BASE_URL + "/" + "getTips?";

    /**
     * Query strings with no leading "?" or "&", suited to follow GET_TIPS_PREFIX; both send
     * os=android beside the tips value.
     */
    public static final String TIPS_WELFARE_QUERY =
            "tips=welfare&os=android";

    public static final String TIPS_ANSWER_QUERY =
            "tips=answer&os=android";

    /**
     * Already holds the query os=android, so any further parameter must be added with "&", not
     * "?".
     */
    public static final String GET_ANSWER =
            BASE_URL + "/" + "getAnswer?os=android";

    public static final String GET_USER_RESTART_NUMBER =
            BASE_URL + "/" + "getUserRestartNumber";

    public static final String ADD_USER_DEVICE_INFO =
            BASE_URL + "/" + "addUserDeviceInfo";

    public static final String REG_DEVICE =
            BASE_URL + "/" + "regDevice";

    public static final String CHECK_USER_INFO_INTACT =
            BASE_URL + "/" + "checkUserInfoIntact";

    public static final String ADD_REG_USER_GOLD =
            BASE_URL + "/" + "addRegUserGold";

    public static final String GET_ANDROID_LOG =
            BASE_URL + "/" + "getAndroidLog";

    /**
     * Pattern is BASE_URL + DEBRIS_PATH + "/" + name. Some names repeat from the plain group
     * (proceed, replyProblemDrill), so DEBRIS_PROCEED and PROCEED are separate URLs that differ
     * only by the /debris segment.
     */
    public static final String DEBRIS_GET_ARTICLES_BANNER =
            BASE_URL + DEBRIS_PATH + "/" + "getArticlesBanner";

    public static final String DEBRIS_GET_USER_CARD =
            BASE_URL + DEBRIS_PATH + "/" + "getUserCard";

    public static final String DEBRIS_USER_CARD_SYNTHETIZE =
            BASE_URL + DEBRIS_PATH + "/" + "userCardSynthetize";

    public static final String DEBRIS_GET_ROLL_A_NOTICE =
            BASE_URL + DEBRIS_PATH + "/" + "getRollANotice";

    public static final String DEBRIS_GET_BOX =
            BASE_URL + DEBRIS_PATH + "/" + "getBox";

    public static final String DEBRIS_REPLY_PROBLEM_TO_DEBRIS =
            BASE_URL + DEBRIS_PATH + "/" + "replyProblemToDebris";

    public static final String DEBRIS_REPLY_PROBLEM_DRILL =
            BASE_URL + DEBRIS_PATH + "/" + "replyProblemDrill";

    public static final String DEBRIS_ADD_USER_ARTICLE_BOX =
            BASE_URL + DEBRIS_PATH + "/" + "addUserArticleBox";

    public static final String DEBRIS_PROCEED =
            BASE_URL + DEBRIS_PATH + "/" + "proceed";

    public static final String DEBRIS_GET_ARTICLES_LIST =
            BASE_URL + DEBRIS_PATH + "/" + "getArticlesList";

    public static final String DEBRIS_GET_USER_DEBRIS_LIST =
            BASE_URL + DEBRIS_PATH + "/" + "getUserDebrisList";

    public static final String DEBRIS_GET_USER_BOX =
            BASE_URL + DEBRIS_PATH + "/" + "getUserBox";

    /**
     * Unlike its camel-case neighbours, this path segment is open_box with an underscore, and
     * DEBRIS_DIG_BOX_OPEN below is a different name, digBoxOpen.
     */
    public static final String DEBRIS_OPEN_BOX =
            BASE_URL + DEBRIS_PATH + "/" + "open_box";

    public static final String DEBRIS_DIG_BOX_OPEN =
            BASE_URL + DEBRIS_PATH + "/" + "digBoxOpen";

    public static final String DEBRIS_ADD_ARTICLES_USER_INFO =
            BASE_URL + DEBRIS_PATH + "/" + "addArticlesUserInfo";

    public static final String DEBRIS_USER_CARD_TO_ARTICLES =
            BASE_URL + DEBRIS_PATH + "/" + "userCardToArticles";

    public static final String DEBRIS_GET_DEBRIS_IMAGE =
            BASE_URL + DEBRIS_PATH + "/" + "getDebrisImage";

    public static final String DEBRIS_UPDATE_USER_RESTART =
            BASE_URL + DEBRIS_PATH + "/" + "updateUserRestart";

    /**
     * Built without DEBRIS_PATH, with a two-level path written in one literal, giving BASE_URL +
     * "/check_version5/check". It does not follow the "/" + name pattern, so a change to that
     * pattern must handle it separately.
     */
    public static final String CHECK_VERSION5_CHECK =
            BASE_URL + "/check_version5/check";

    public static final String DEBRIS_GET_LOTTERY_ARTICLES =
            BASE_URL + DEBRIS_PATH + "/" + "getLotteryArticles";

    public static final String DEBRIS_USER_LOTTERY =
            BASE_URL + DEBRIS_PATH + "/" + "userLottery";

    public static final String DEBRIS_SHARE_USER_LIVELY =
            BASE_URL + DEBRIS_PATH + "/" + "shareUserLively";

    public static final String DEBRIS_GET_USER_LIVELY =
            BASE_URL + DEBRIS_PATH + "/" + "getUserLively";

    public static final String DEBRIS_TIMING_WINNING =
            BASE_URL + DEBRIS_PATH + "/" + "timingWinning";

    public static final String DEBRIS_GET_TIMING_WINNING_RECORD =
            BASE_URL + DEBRIS_PATH + "/" + "getTimingWinningRecord";

    public static final String DEBRIS_CHECK_USER_WINNING =
            BASE_URL + DEBRIS_PATH + "/" + "checkUserWinning";

    public static final String DEBRIS_USER_PARTAKE_LOTTERY =
            BASE_URL + DEBRIS_PATH + "/" + "userPartakeLottery";

    public static final String DEBRIS_GET_USER_INVITE_RECORD =
            BASE_URL + DEBRIS_PATH + "/" + "getUserInviteRecord";

    public static final String DEBRIS_RECEIVE_INVITE_REWARD =
            BASE_URL + DEBRIS_PATH + "/" + "receiveInviteReward";

    public static final String DEBRIS_WRITE_INVITE_CODE =
            BASE_URL + DEBRIS_PATH + "/" + "writeInviteCode";

    public static final String DEBRIS_GET_USER_TASK_LIST =
            BASE_URL + DEBRIS_PATH + "/" + "getUserTaskList";

    public static final String DEBRIS_RECEIVE_TASK_REWARD =
            BASE_URL + DEBRIS_PATH + "/" + "receiveTaskReward";

    public static final String DEBRIS_TASK_OPEN =
            BASE_URL + DEBRIS_PATH + "/" + "taskOpen";

    /**
     * AD_CHANNEL_AMOUNT_CONTROL and AD_CHANNEL_AMOUNT_CONTROL1 below differ only by the trailing 1
     * in the path, so the two names are easy to swap by mistake.
     */
    public static final String GET_AD_PLAY_CONTROL =
            BASE_URL + "/" + "getAdPlayControl";

    public static final String GET_AD_PLAY_LIST =
            BASE_URL + "/" + "getAdPlayList";

    public static final String AD_PLAY_RECORD =
            BASE_URL + "/" + "adPlayRecord";

    public static final String REGISTER_STATE =
            BASE_URL + "/" + "registerState";

    public static final String AD_CHANNEL_AMOUNT_CONTROL =
            BASE_URL + "/" + "adChannelAmountControl";

    /**
     * Const's ad-mix fields (initialPlayCount, initialPlatform, ylhPlayCount, csjPlayCount,
     * fullScreenSwitch, fallbackPlatform) are documented as replaced by this endpoint's answer, so
     * their defaults hold only until it is read.
     */
    public static final String AD_CHANNEL_AMOUNT_CONTROL1 =
            BASE_URL + "/" + "adChannelAmountControl1";
}
