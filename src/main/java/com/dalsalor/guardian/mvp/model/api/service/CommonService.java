package com.dalsalor.guardian.mvp.model.api.service;

import com.dalsalor.common.okhttp.Api;
import com.dalsalor.guardian.mvp.model.entity.BaseResult;
import com.dalsalor.guardian.mvp.model.entity.DiscountResult;
import com.dalsalor.guardian.mvp.model.entity.DownloadInfoResult;
import com.dalsalor.guardian.mvp.model.entity.ForumDetailResult;
import com.dalsalor.guardian.mvp.model.entity.FriendsReplyListResult;
import com.dalsalor.guardian.mvp.model.entity.FriendsResult;
import com.dalsalor.guardian.mvp.model.entity.GameAccountResult;
import com.dalsalor.guardian.mvp.model.entity.GameTypeResult;
import com.dalsalor.guardian.mvp.model.entity.GetVipResult;
import com.dalsalor.guardian.mvp.model.entity.GamesItem;
import com.dalsalor.guardian.mvp.model.entity.HomeDataResult;
import com.dalsalor.guardian.mvp.model.entity.HomeHeaderResult;
import com.dalsalor.guardian.mvp.model.entity.LoginResult;
import com.dalsalor.guardian.mvp.model.entity.MoreGameResult;
import com.dalsalor.guardian.mvp.model.entity.PlatformResult;
import com.dalsalor.guardian.mvp.model.entity.RecommentResult;
import com.dalsalor.guardian.mvp.model.entity.SearchGameRecordResult;
import com.dalsalor.guardian.mvp.model.entity.SearchGameResult;
import com.dalsalor.guardian.mvp.model.entity.SubPackageResult;
import com.dalsalor.guardian.mvp.model.entity.TextResult;
import com.dalsalor.guardian.mvp.model.entity.UserAwardResult;
import com.dalsalor.guardian.mvp.model.entity.UserServiceResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The app server's calls; "os" is 1 for Android. */
public interface CommonService {

    /**
     * Posts to the same path as getSubPackage, without pfgamename and imei.
     */
    @FormUrlEncoded
    @POST(Api.TO_SUBPACKAGE)
    Observable<SubPackageResult> getSubPackageUrl(@Field("userid") String userid, @Field("pfgameid") String pfgameid,
                                                  @Field("platformid") String platformid, @Field("os") String os);

    /**
     * Same path as getSubPackageUrl, with the game name and imei added.
     */
    @FormUrlEncoded
    @POST(Api.TO_SUBPACKAGE)
    Observable<SubPackageResult> getSubPackage(@Field("userid") String userid, @Field("pfgameid") String pfgameid,
                                               @Field("platformid") String platformid, @Field("pfgamename") String pfgamename,
                                               @Field("os") String os, @Field("imei") String imei);

    /**
     * A full URL replaces the base URL, so this resolves the same whatever Retrofit's base is.
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/appTools/pluginErrorAdd")
    Observable<BaseResult> postErrorMessage(@Field("appid") String appid, @Field("os") String os,
                                            @Field("appuserid") String userid, @Field("version") String version,
                                            @Field("deviceid") String deviceId, @Field("package") String packageName,
                                            @Field("phone") String phone);

    /**
     * Sends device model, app version and imei with the user id.
     */
    @FormUrlEncoded
    @POST(Api.GAME_INSTALL_ENVENT)
    Observable<BaseResult> uploadGames(@Field("os") String os, @Field("appid") String appid,
                                       @Field("appuserid") String userid, @Field("model") String model,
                                       @Field("version") String version, @Field("imei") String imei);

    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/appTools/downloadRecordAdd")
    Observable<BaseResult> postDownloadRecord(@Field("appid") String appid, @Field("os") String os,
                                              @Field("pfgameid") String pfgameid, @Field("platformid") String platformid,
                                              @Field("appuserid") String userid, @Field("pfgamename") String pfgamename,
                                              @Field("channel") String channel);

    /**
     * Posts the user and game ids to the GET_GAME_CAN_PAY path.
     */
    @FormUrlEncoded
    @POST(Api.GET_GAME_CAN_PAY)
    Observable<BaseResult> checkGamePayType(@Field("appuserid") String userid, @Field("os") String os,
                                            @Field("pfgameid") String pfgameid, @Field("platformid") String platformid);

    /**
     * The phone and password go as form fields in the body.
     */
    @FormUrlEncoded
    @POST(Api.LOGIN)
    Observable<LoginResult> login(@Field("phone") String phone, @Field("password") String password);

    @POST(Api.GET_ALL_PLATFORM_LIST)
    Observable<PlatformResult> getAllPlatforms();

    /**
     * The page is sent as a string here. getRecommendGames and getFriends take an int, and both
     * end up as text in the form.
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/index/moreGameList")
    Observable<MoreGameResult> getMoreGames(@Field("platekey") String key, @Field("page") String page);

    /**
     * Download info for one game on one platform, per user.
     */
    @FormUrlEncoded
    @POST(Api.GET_GAME_DOWNLOAD_INFO)
    Observable<DownloadInfoResult> getDownloadInfo(@Field("gameid") String gameId, @Field("platformid") String platformId,
                                                   @Field("appuserid") String userid);

    @FormUrlEncoded
    @POST(Api.GET_GAME_DISCOUNTX)
    Observable<DiscountResult> getDiscounts(@Field("gameid") String gameId, @Field("platformid") String platformId);

    /**
     * The game account for a game and gaid, per user.
     */
    @FormUrlEncoded
    @POST(Api.GET_GAME_ACCOUNT)
    Observable<GameAccountResult> getGameAccount(@Field("pfgameid") String pfgameid, @Field("gaid") String gaid,
                                                 @Field("appuserid") String userid);

    @FormUrlEncoded
    @POST(Api.GET_USER_SERVICE)
    Observable<UserServiceResult> getUserService(@Field("appuserid") String userid);

    /**
     * Full search results, paged.
     */
    @FormUrlEncoded
    @POST(Api.GET_GAME_SEARCH)
    Observable<SearchGameResult> searchGames(@Field("gamename") String name, @Field("page") String page);

    /**
     * Popup suggestions. This differs from searchGames by path and the flag field.
     */
    @FormUrlEncoded
    @POST(Api.GET_SEARCH_RESULT)
    Observable<SearchGameResult> searchPopupGames(@Field("gamename") String name, @Field("page") String page,
                                                  @Field("flag") String flag);

    @FormUrlEncoded
    @POST(Api.GET_GAME_SEARCH_RECORD_LIST)
    Observable<SearchGameRecordResult> getSearchRecords(@Field("appuserid") String userid);

    /**
     * The header holds banners and link images. It has no fields, so it is not form-encoded.
     */
    @POST(Api.APP_DOMAIN + "index/index/homeHeader")
    Observable<HomeHeaderResult> getHomeHeader();

    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/index/homePlateList")
    Observable<HomeDataResult> getHomeData(@Field("platekey") String key, @Field("page") String page);

    /**
     * The telephony argument is sent in the imei field.
     */
    @FormUrlEncoded
    @POST(Api.GET_RECENT_GAMES)
    Observable<GamesItem.Result> getRecentGames(@Field("appuserid") String userid, @Field("channelgame") String channelGame,
                                                @Field("imei") String telephony);

    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/user/getUserAward")
    Observable<UserAwardResult> getUserAwards(@Field("appuserid") String userid);

    /** Publishes a community post; images are their urls joined by ",". */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/Forum/forumAdd")
    Observable<BaseResult> publishForum(@Field("appuserid") String userid, @Field("gameid") String gameId,
                                        @Field("gamename") String gameName, @Field("content") String content,
                                        @Field("imgs") String images, @Field("article_type") String articleType,
                                        @Field("reward") String reward);

    /**
     * The page here is an int, unlike getHomeData's string page.
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/Game/recommendGameList")
    Observable<RecommentResult> getRecommendGames(@Field("appuserid") String userid, @Field("page") int page,
                                                  @Field("type") String type);

    /**
     * This has no fields, so it is not form-encoded.
     */
    @POST(Api.APP_DOMAIN + "index/Forum/gameTypeList")
    Observable<GameTypeResult> getGameTypes();

    /** The liked game types' ids, joined by ",". */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/Forum/saveLikeType")
    Observable<BaseResult> saveGameTypes(@Field("appuserid") String userid, @Field("typeids") String typeIds);

    /**
     * Posts of one article type, paged from an int page.
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/Forum/forumList")
    Observable<FriendsResult> getFriends(@Field("appuserid") String userid, @Field("article_type") String articleType,
                                         @Field("page") int page);

    /**
     * The detail of one post. frienduid and arttype go with forumid.
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/Forum/forumDetail")
    Observable<ForumDetailResult> getForumDetail(@Field("appuserid") String userid, @Field("forumid") String forumId,
                                                 @Field("frienduid") String friendUid, @Field("arttype") String artType);

    /**
     * Replies of one post. The page is sent as a string.
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/Forum/replyList")
    Observable<FriendsReplyListResult> getReplyList(@Field("appuserid") String userid, @Field("forumid") String forumId,
                                                    @Field("page") String page, @Field("arttype") String artType);

    /**
     * Adds a reply to one post of the given article type.
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/Forum/replyAdd")
    Observable<BaseResult> reply(@Field("appuserid") String userid, @Field("forumid") String forumId,
                                 @Field("arttype") String artType, @Field("content") String content);

    /**
     * followid is the user to follow. unfollow takes the same fields.
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/Forum/follow")
    Observable<BaseResult> follow(@Field("appuserid") String userid, @Field("followid") String followId);

    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/Forum/unfollow")
    Observable<BaseResult> unfollow(@Field("appuserid") String userid, @Field("followid") String followId);

    /** type "1" the post, "2" a reply. */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/Forum/thumbsUp")
    Observable<BaseResult> thumbsUp(@Field("appuserid") String userid, @Field("id") String id, @Field("type") String type);

    /**
     * Adopts one reply, identified by replyid and its author's replyuid.
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/Forum/adoptReply")
    Observable<BaseResult> adoptReply(@Field("appuserid") String userid, @Field("forumid") String forumId,
                                      @Field("replyid") String replyId, @Field("replyuid") String replyUserId);

    /**
     * Closes the question post forumid for the user.
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/Forum/closeQuestion")
    Observable<BaseResult> closeQuestion(@Field("appuserid") String userid, @Field("forumid") String forumId);

    /**
     * The only call here that sends a token. The balance returns as text.
     */
    @FormUrlEncoded
    @POST(Api.GET_BANLANCE)
    Observable<TextResult> getBalance(@Field("appuserid") String userid, @Field("token") String token);

    /**
     * The score returns as text in TextResult.
     */
    @FormUrlEncoded
    @POST(Api.GET_USER_SCORE)
    Observable<TextResult> getScore(@Field("appuserid") String userid);

    /**
     * VIP info of the user.
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/user/getUserVip")
    Observable<GetVipResult> getVipInfo(@Field("appuserid") String userid);

    /** data "1" when there are unread messages. */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN + "index/user/getMessagePoint")
    Observable<TextResult> getMessagePoint(@Field("appuserid") String userid);
}
