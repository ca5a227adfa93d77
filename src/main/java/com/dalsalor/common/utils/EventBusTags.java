/*
 * String tags that name event-bus messages. Code that posts an event and code that listens for it
 * refer to the same constant. All values are distinct lowercase strings, which keeps one event's
 * listeners from receiving another's messages.
 */
package com.dalsalor.common.utils;

public interface EventBusTags {

    /**
     * Tag for delivering the login result. Its value matches its name in lower case, as most tags
     * here do.
     */
    String LOGIN_RESULT_DATA = "login_result_data";
    /**监听下载完成*/
    String LISTEN_DOWNLOAD_FINISH = "listen_download_finish";
    /**停止监听下载完成*/
    String STOP_LISTEN_DOWNLOAD_FINISH = "stop_listen_download_finish";
    /**下载进度更新*/
    String UPDATE_DOWNLOAD_MESSAGE = "update_download_message";
    /**宝典评论更详情页状态更新*/
    String COMMENT_UPDATE = "comment_update";
    /** 登录退出 **/
    String LOGIN_OUT = "login_out";
    /**跳转至账绑定*/
    String TO_MY_ACCOUNT = "to_my_account";
    /**下拉提示  账号 记录*/
    String POST_DOWNLOAD_RECORD = "post_download_record";
    /**监听所有下载记录*/
    String POST_ALL_DOWNLOAD_RECORD = "post_all_download_record";
    /**跳转至充值详情界面*/
    String TO_CHARGE_DETAIL = "to_charge_detail";
    /**跳转至账号交易界面*/
    String TO_ACCOUNT_MONEY = "to_account_money";
    /**跳转至破圈币购买界面*/
    String TO_PTB = "to_ptb";
    /**全屏广告*/
    String REQUEST_WINDOWS = "full_window";

    /**
     * REQUEST_WINDOWS above has the value "full_window", which differs from its name, while this
     * tag's value matches its name.
     */
    String REQUEST_NOTICE_WINDOW = "request_notice_window";
    /**分享应用*/
    String SHARE_APP = "share_app";
    /**设置支付密码*/
    String IS_SERPAYPWD = "is_setpaypwd";
    /**更新用户余额*/
    String UPDATE_BALANCE = "update_balance";

    String TO_DOWNLOAD_ACTIVITY = "to_download_activity";
    /**更新用户昵称*/
    String UPDATE_NICK_NAME = "update_nick_name";

    String FRIENDS_TO_DETAIL = "friends_to_detail";

    String UPDATE_FRIENDS = "update_friends";

    /**
     * UPDATE_COMMENT ("update_comment") and COMMENT_UPDATE ("comment_update") differ only in word
     * order and are separate tags.
     */
    String UPDATE_COMMENT = "update_comment";
    String DELETE_AFTER_INSTALL = "delete_after_install";
    /**监听wifi状态更改*/
    String WIFI_STATE_CHANGE = "wifi_state_change";
    /**
     * No description is shown for this tag. Its value is "voucher_check", and no other tag shares
     * it.
     */
    String VOUCHER_CHECK = "voucher_check";
    /**上传所有已经安装的游戏*/
    String UPLOAD_INSTALL_GAMES = "upload_install_games";
    /**下载列表安装实时更新列表*/
    String DOWNLOAD_TASK_INSTALL = "download_task_install";
    /**
     * 刷新游戏详情页面
     */
    String GAME_DETAIL_DETACH = "game_detail_detach";

    String TO_CHECK_GAME = "to_check_game";

    /**
     * Its value is "get_subpackage", distinct from the TO_SUBPACKAGE URL path in Api.
     */
    String GET_SUBPACKAGE = "get_subpackage";
    /**
     * 更新首页推荐游戏列表
     */
    String UPDATE_HOME_PAGE = "update_home_page";
    /**
     * 今日开宝箱stepview
     */
    String SHOW_STEP_VIEW = "show_step_view";


}
