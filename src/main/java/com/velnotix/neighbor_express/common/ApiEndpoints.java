/*
 * Holds every server address as a string constant derived from one base value. SERVER is fixed
 * when the class is first initialized. API adds the shared /api/ prefix and each endpoint adds its
 * own path to API, while the rule pages and the socket address sit directly on SERVER.
 */
package com.velnotix.neighbor_express.common;

/**
 * The server's addresses, built on the address that DcxsApplication reads from R.raw.appconfig.
 */
public class ApiEndpoints {
    /**
     * This is read at class initialization, so the configuration must be loadable before any
     * constant here is first touched, and it stays fixed for the rest of the process. The base
     * should carry no trailing slash: a base S gives S/api/login for LOGIN, but an S ending in a
     * slash yields a double slash.
     */
    public static final String SERVER = DcxsApplication.getAppConfig();
    /**
     * API ends with a slash, so the names added to it carry none. With base S, API is S/api/ and
     * UPDATE_URL is S/api/update.
     */
    public static final String API = SERVER + "/api/";

    /**
     * The socket connects to the bare base address, with no /api/ path.
     */
    public static final String SOCKET_URL = SERVER;
    public static final String UPDATE_URL = API + "update";

    public static final String LOGIN = API + "login";
    public static final String CAPTCHA = API + "captcha";
    public static final String REGISTER = API + "register";
    public static final String FORGET_PWD = API + "forget_pwd";
    public static final String CHANGE_PASSWORD = API + "change_password";

    public static final String STATUS = API + "status";
    public static final String USER_INFO = API + "user_info";
    /**
     * The names and paths differ here: USER_INFO requests user_info, while USER_INFO_URL requests
     * user_detail.
     */
    public static final String USER_INFO_URL = API + "user_detail";
    public static final String COMPANY_LIST_URL = API + "company_list";
    public static final String UPDATE_USER_INFO_URL = API + "update_user_info";

    public static final String SUBMIT = API + "submit";
    public static final String PHONE_STATUS = API + "phone_status";
    public static final String NEARBY_ADDRESSES = API + "nearby_addresses";
    public static final String SUB_AREAS = API + "sub_areas";
    public static final String SUBMIT_ROOM = API + "submit_room";
    public static final String DELIVER_EXPRESS_URL = API + "deliver_express";
    public static final String USER_BY_TELEPHONE_URL = API + "user_by_telephone";
    public static final String ADD_FETCHER_URL = API + "add_fetcher";

    public static final String FETCHER_COMMENT_LIST = API + "fetcher_comment_list";
    public static final String FETCHER_INFO_URL = API + "fetcher_info";
    public static final String ADD_COMMENT_URL = API + "add_comment";
    public static final String COMMENT_LIST = API + "comment_list";
    public static final String COMMENT_ADD = API + "comment_add";

    public static final String DELIVERY_REQUEST_LIST = API + "delivery_request_list";
    public static final String DELIVERY_RESPONSE = API + "delivery_response";

    public static final String FETCHING_HISTORY = API + "fetching_history";
    public static final String WALLET = API + "wallet";
    public static final String INCOME_LIST = API + "income_list";
    public static final String WITHDRAW_HISTORY = API + "withdraw_history";
    public static final String WITHDRAW_LIMIT = API + "withdraw_limit";
    public static final String CREATE_WITHDRAW = API + "create_withdraw";
    /**
     * Rule pages are built on SERVER rather than API, so they resolve under /rules/ instead of
     * /api/.
     */
    public static final String WITHDRAW_RULE = SERVER + "/rules/withdraw.html";
    public static final String COLLECTION_REWARD_RULE = SERVER + "/rules/collection_reward.html";
    public static final String REGISTER_REWARD_RULE = SERVER + "/rules/register_reward.html";

    public static final String VALIDATE_GIFT_CODE_URL = API + "validate_gift_code";
    public static final String GIFT_CODE_HISTORY = API + "gift_code_history";
    public static final String SHARE_LIST = API + "share_list";
    public static final String UNPAID_SUMMARY = API + "unpaid_summary";
    public static final String INVITE_DAILY = API + "invite_daily";
    public static final String FETCH_DAILY = API + "fetch_daily";
    public static final String FIRST_FETCH_DAILY = API + "first_fetch_daily";
}
