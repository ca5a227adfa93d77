/*
 * Holds the server endpoint URLs as string constants that callers read directly. Interface fields
 * are implicitly public static final, and each URL is built by joining the base domain with a path
 * when the interface is initialized. RequestSuccess is the only entry that is not a URL.
 */
package com.dalsalor.common.okhttp;

public interface Api {
    /**
     * The explicit static final changes nothing, since every interface field already has those
     * modifiers; the value is a plain code string, not a path.
     */
    static final String RequestSuccess = "0";
    /**
     * Relative prefix with a trailing slash and no domain, so appending a method name yields a
     * path such as "Index/index/getplatform".
     */
    String INDEX = "Index/index/";
    String GET_PLATFORM = INDEX+"getplatform";
    /**
     * Ends in a slash, so every path appended to it below must not begin with one, or the URL
     * would contain a double slash.
     */
    String APP_DOMAIN = "https://app.gamehub.example/";

    /**
     * Two concatenations give the base domain followed by "Index/index/getplatform", because
     * GET_PLATFORM already carries the INDEX prefix.
     */
    String APP_GAME_PLATFORMS = APP_DOMAIN + GET_PLATFORM;
    /**
     * Path case differs between entries, such as "Index/Index" here and "index/index" elsewhere;
     * each string is used exactly as written, so keep the case when editing.
     */
    String CHECK_GAME_IS_LOGIN = APP_DOMAIN + "Index/Index/checkGoodsIslogin";

    /**
     * The next three payment endpoints share the "index/recharge/" prefix and differ only in their
     * last segment.
     */
    String WECHAT_PAY = APP_DOMAIN+"index/recharge/wechat";
    String ALIPAY = APP_DOMAIN+"index/recharge/rechargeali";
    String PTB_PAY = APP_DOMAIN+"index/recharge/rechargeshouyou";

    String TO_SUBPACKAGE = APP_DOMAIN+"index/index/subpackage";
    String LOGIN = APP_DOMAIN+"index/user/userLogin";
    String TRACK_ENVENT = APP_DOMAIN+"index/Location/appuserActionAdd";
    String GET_USER_ACCOUNT = APP_DOMAIN+"index/recharge/checkUser";
    String GET_CLASSFY_GAME_ID = APP_DOMAIN + "index/index/getClassGameid";
    String GET_GAME_SEARCH = APP_DOMAIN+"index/index/checkgamename23";
    String GET_GAME_SEARCH_HOT_COMMENT = APP_DOMAIN + "index/index/checkhotcomment23";
    String GET_SEARCH_RESULT = APP_DOMAIN+"index/index/gamenameDropListtwo";
    String GET_GAME_CAN_PAY  = APP_DOMAIN+"index/index/checkGamePayType";
    /**
     * This entry and the next end in the same method name under different controllers
     * ("integralmall" and "recharge"), so they are two distinct URLs.
     */
    String GET_PAY_INTERGRATION  = APP_DOMAIN+"index/integralmall/getGameRechargeScore";
    String GET_PAY_INTERGRATION1  = APP_DOMAIN+"index/recharge/getGameRechargeScore";
    /**
     * The "Appcharge" segment appears here as "Appcharge", in GET_SEACH_CHARGE as "AppCharge" and
     * in ORDER_DETAIL as "appcharge"; each constant keeps its own spelling.
     */
    String GET_PAY_PLATFORM_LIST_1  = APP_DOMAIN+"Index/Appcharge/gameChargePlatformList";
    String GET_PAY_VOUCHER_LIST  = APP_DOMAIN+"Index/Appcharge/appuserVoucherList";
    String GET_SEACH_CHARGE = APP_DOMAIN + "index/AppCharge/searchCharge";
    String GET_GAME_DISCOUNTX = APP_DOMAIN + "index/index/checkgamediscountx";
    String GET_GAME_SEARCH_RECORD_LIST = APP_DOMAIN + "index/Game/gameSearchRecordList";
    String GET_HOME_GAME_SEARCH_RECORD_LIST = APP_DOMAIN + "index/Game/homeGameSearchRecordList";
    String SEARCH_GAME = APP_DOMAIN + "index/Appcharge/chargeGameSearch";

    String GET_RECENT_GAMES  = APP_DOMAIN+"index/index/latelyPayGame";
    String GET_DISCOUNT  = APP_DOMAIN+"index/recharge/playAccountdiscount";

    String GET_USER_SERVICE = APP_DOMAIN + "index/index/getAppInfo";
    String GET_DOWNLOAD_URL = APP_DOMAIN+"index/index/getGameDownload";
    String GET_GAME_DOWNLOAD_INFO = APP_DOMAIN+"index/index/getgamedownloadinfox";
    String GET_GOODS_INFO = APP_DOMAIN + "index/integralmall/goodsInfo";
    String GET_MINILADING = APP_DOMAIN+"index/index/getMinimumLading";
    String GAME_IS_DENOMINATION = APP_DOMAIN + "Index/Index/getGameDenomination";
    String GET_PLAY_ACCOUNT = APP_DOMAIN+"index/user/getPayGameaccount";
    String GET_GAME_ACCOUNT = APP_DOMAIN+"index/user/getGameAccount";
    String SET_PAY_PWD = APP_DOMAIN+"index/user/setUserPaypwd";
    /**
     * Like its neighbours, this is the base domain plus a fixed path with no query string; any
     * parameters must be added by the caller.
     */
    String CHECK_TOKEN = APP_DOMAIN+"index/user/getNowToken";


    String GET_BANLANCE = APP_DOMAIN+"index/user/getAppBalance";
    String GET_YXF_ACCOUNT = APP_DOMAIN+"Index/user/getYxfAccount";
    String GET_CHECK_ACCOUNT = APP_DOMAIN+"index/user/checkGetAcccount";
    String GAME_IS_CHECK = APP_DOMAIN+"index/recharge/pffobidCheck";


    String BEHAVIOR = APP_DOMAIN+"index/Location/appuserBehaviorAdd";
    String COMMIT_REBATE = APP_DOMAIN+"Index/user/gameActivityAdd23";
    String GET_REBATE_MSG = APP_DOMAIN+"Index/user/gameActivityInfo";
    String DELETE_REBATE = APP_DOMAIN+"Index/user/gameActivityApplyDel";
    String GET_VOUCHER = APP_DOMAIN+"index/integralmall/chargeMyVoucherList";
    String GET_CHARGE_MONEY = APP_DOMAIN+"Index/user/getGameActivityMoney";

    String GET_MY_SCORE_LIST = APP_DOMAIN +"index/integralmall/myScoreList";
    String GET_RECOMMEND_GOODS =APP_DOMAIN + "index/integralmall/goodsList";
    String GET_ALL_GOOS = APP_DOMAIN+"index/integralmall/recommendGoods";
    String GET_USER_ADDRESS =APP_DOMAIN + "index/integralmall/appuserAddress";
    String GET_USER_SCORE =APP_DOMAIN + "index/integralmall/getAppuserScore";
    String GET_GRADE_TASK_LIST =APP_DOMAIN + "index/integralmall/planList";
    String USER_SIGN_IN =APP_DOMAIN + "index/integralmall/signIn";
    String GET_EXCHANGE_RECORD = APP_DOMAIN+"index/integralmall/chargeList";
    String GOODS_CHARGE_ADD = APP_DOMAIN+"index/integralmall/goodsChargeAdd";

    String GAME_INSTALL_ENVENT = APP_DOMAIN + "index/appTools/gameInstallAdd";

    String ORDER_DETAIL = APP_DOMAIN + "index/appcharge/getOrderDetails";
    /**
     * Uses the "appTools" controller, which GAME_INSTALL_ENVENT also uses.
     */
    String GET_ALL_PLATFORM_LIST = APP_DOMAIN + "Index/appTools/getPlatformAllInfo";

}
