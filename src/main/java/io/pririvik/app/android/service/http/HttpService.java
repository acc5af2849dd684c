/*
 * Declares the HTTP endpoints the app calls on its backend as one Retrofit interface, ListService,
 * and exposes it through connect(), which hands the interface class to the inherited retrofit
 * helper. Each method maps to one request: @GET methods put their arguments in the query string,
 * while @FormUrlEncoded @POST methods send them as form fields in the body. Results come back
 * either as a Retrofit Call, which the caller must execute or enqueue, or as an RxJava Observable
 * or Single, which issues the request on subscription. Most methods take a uid and a session id,
 * sent under varying keys such as sessionId, sessionid, sessid or sessId, so the exact key matters
 * when adding or copying a method.
 */
package io.pririvik.app.android.service.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.pririvik.app.android.service.http.base.RetrofitBase;
import io.pririvik.app.android.service.http.item.AddAddrItem;
import io.pririvik.app.android.service.http.item.AddrListItem;
import io.pririvik.app.android.service.http.item.BankInfoItem;
import io.pririvik.app.android.service.http.item.CancelReceiveKrwItem;
import io.pririvik.app.android.service.http.item.CheckWalletPkItem;
import io.pririvik.app.android.service.http.item.CoinInfoItem;
import io.pririvik.app.android.service.http.item.DeviceListItem;
import io.pririvik.app.android.service.http.item.KRWItem;
import io.pririvik.app.android.service.http.item.LoginRecordItem;
import io.pririvik.app.android.service.http.item.MakeWalletItem;
import io.pririvik.app.android.service.http.item.MatchingDetailItem;
import io.pririvik.app.android.service.http.item.MatchingItem;
import io.pririvik.app.android.service.http.item.MatchingReadyItem;
import io.pririvik.app.android.service.http.item.MyinfoItem;
import io.pririvik.app.android.service.http.item.OrderAddItem;
import io.pririvik.app.android.service.http.item.OrderListItem;
import io.pririvik.app.android.service.http.item.ProfitLossDetailItem;
import io.pririvik.app.android.service.http.item.ProfitLossListItem;
import io.pririvik.app.android.service.http.item.PushLogListItem;
import io.pririvik.app.android.service.http.item.ReceiveKrwItem;
import io.pririvik.app.android.service.http.item.SendFeeItem;
import io.pririvik.app.android.service.http.item.SocialLoginItem;
import io.pririvik.app.android.service.http.item.TokenListItem;
import io.pririvik.app.android.service.http.item.UserAbleAmountItem;
import io.pririvik.app.android.service.http.item.UserAmountItem;
import io.pririvik.app.android.service.http.item.WalletExchangeItem;
import io.pririvik.app.android.service.http.item.WalletInfoItem;
import io.pririvik.app.android.service.http.item.WalletListItem;
import io.pririvik.app.android.service.http.item.WalletRcpyListItem;
import io.pririvik.app.android.service.http.item.WalletSendItem;
import io.pririvik.app.android.service.http.item.WalletSymbolListItem;
import io.pririvik.app.android.view.adapater.Item.TransactionHistoryItem;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Holds no state of its own; its only member is connect(), and every request definition lives in
 * the nested ListService interface.
 */
public class HttpService extends RetrofitBase {


    /**
     * Each abstract method becomes a request when Retrofit builds a proxy for this interface.
     * Several paths appear more than once with different return wrappers or parameter sets, so
     * pick the variant whose return type fits the calling code. Methods returning String,
     * JsonObject or JsonArray need matching converters on the Retrofit instance, and Observable or
     * Single returns need an RxJava 2 call adapter; without them Retrofit throws
     * IllegalArgumentException when such a method is first invoked.
     */
    public interface ListService {
        /**
         * Sends the address only as the email query parameter of a GET, and the reply body is read
         * as a plain String.
         */
        @GET("auth/emailCheck")
        Call<String> validateEamil(@Query("email") String email);

        @FormUrlEncoded
        @POST("auth/joinProc")
        Call<String> join(@Field("userId") String email,
                          @Field("userPw") String userPw,
                          @Field("userName") String userName,
                          @Field("userMobile") String userMobile,
                          @Field("recom") String recom,
                          @Field("device") String device
        );

        /**
         * The leading slash makes Retrofit resolve this path from the host root, not under the
         * base URL's path: with a base URL ending in api/, auth/joinProc goes to api/auth/joinProc
         * but /auth/loginAppProc drops api/. The reply is parsed into a raw JsonObject, so callers
         * read its fields by name.
         */
        @FormUrlEncoded
        @POST("/auth/loginAppProc")
        Call<JsonObject> login(@Field("userId") String userId,
                               @Field("userPw") String userPw,
                               @Field("deviceId") String device_id,
                               @Field("pushKey") String push_key,
                               @Field("version") String version,
                               @Field("model") String model,
                               @Field("os") String os,
                               @Field("ip") String ip);

        /**
         * Sends the same device fields as login but no password, and resolves from the host root
         * in the same way.
         */
        @FormUrlEncoded
        @POST("/auth/autoLoginProc")
        Call<JsonObject> autologin(@Field("userId") String userId,
                                   @Field("deviceId") String deviceId,
                                   @Field("pushKey") String pushKey,
                                   @Field("version") String version,
                                   @Field("model") String model,
                                   @Field("os") String os,
                                   @Field("ip") String ip);

        /**
         * socialLogin and socialKakaoLogin take identical fields and differ only in path, both
         * parsed into SocialLoginItem; a field added to one reaches the other's endpoint only if
         * it is added there too.
         */
        @FormUrlEncoded
        @POST("/auth/socialLoginProc")
        Call<SocialLoginItem> socialLogin(@Field("userId") String userId,
                                          @Field("sType") String sType,
                                          @Field("waysType") String waysType,
                                          @Field("socialId") String socialId,
                                          @Field("nickName") String nickName,
                                          @Field("mobileNumber") String mobileNumber,
                                          @Field("deviceId") String deviceId,
                                          @Field("pushKey") String pushKey,
                                          @Field("version") String version,
                                          @Field("model") String model,
                                          @Field("os") String os,
                                          @Field("ip") String ip);

        @FormUrlEncoded
        @POST("/auth/socialKakaoLoginProc")
        Call<SocialLoginItem> socialKakaoLogin(@Field("userId") String userId,
                                               @Field("sType") String sType,
                                               @Field("waysType") String waysType,
                                               @Field("socialId") String socialId,
                                               @Field("nickName") String nickName,
                                               @Field("mobileNumber") String mobileNumber,
                                               @Field("deviceId") String deviceId,
                                               @Field("pushKey") String pushKey,
                                               @Field("version") String version,
                                               @Field("model") String model,
                                               @Field("os") String os,
                                               @Field("ip") String ip);

        @GET("app/coinInfoList")
        Call<List<CoinInfoItem>> getCoinInfoList(@Query("market") String market, @Query("sessionId") String sessionId, @Query("uid") String uid, @Query("language") String language);

        @GET("app/coinInfoList")
        Call<List<CoinInfoItem>> getAllCoinInfoList(@Query("sessionId") String sessionId, @Query("uid") String uid, @Query("language") String language);

        /**
         * The symbol goes under the key simbol, as in most endpoints here; a few, such as
         * makeWallet and procToken, use symbol instead, so check the key when copying a signature.
         */
        @GET("app/coinDetail")
        Call<MatchingDetailItem> getMatchingDetailList(@Query("simbol") String simbol, @Query("sessionId") String sessionId, @Query("uid") String uid);

        /**
         * Call version of app/getUserInfo; getUserInfo requests the same path as a Single.
         */
        @GET("app/getUserInfo")
        Call<MyinfoItem> getMyInfo(@Query("uid") String uid, @Query("sessionId") String sessionId);

        /**
         * Same endpoint as getKrwAmount and getUserPoint; this variant lets the caller choose both
         * market and simbol and returns a Call.
         */
        @GET("auth/userAmount")
        Call<UserAmountItem> getUserAmountList(@Query("market")String market, @Query("simbol")String simbol, @Query("uid")String uid, @Query("sessionId")String sessionId);

        /**
         * Arguments run simbol first and simbolMarket last, unlike getUserAmountList; Retrofit
         * maps values by annotation, not by position, so the order matters only to callers.
         */
        @GET("auth/userAbleAmount")
        Call<UserAbleAmountItem> getUserAbleAmountList(@Query("simbol")String simbol, @Query("uid")String uid, @Query("sessionId")String sessionId, @Query("simbolMarket")String simbolMarket);

        @POST("auth/makeWallet")
        Observable<MakeWalletItem> makeWallet(@Query("uid") String uid, @Query("sessionId") String sessionId, @Query("symbol")String symbol);

        /**
         * Call version of auth/walletInfo; getEthInfo requests the same path and keys as a Single.
         */
        @GET("auth/walletInfo")
        Call<WalletInfoItem> getWalletInfo(@Query("uid")String uid, @Query("sessionId")String sessionId, @Query("simbol")String simbol);


        /**
         * Observable twin of getWalletList with the same five query keys. The Observable emits the
         * parsed list once and then completes, or signals an error on a non-2xx status or a parse
         * failure.
         */
        @GET("auth/walletList")
        Observable<List<WalletListItem>> getWalletListItem(@Query("uid") String uid,
                                                           @Query("sessionId") String sessionId,
                                                           @Query("simbol") String simbol,
                                                           @Query("type") String type,
                                                           @Query("language") String language);

        /**
         * Requests a fixed relative file with no parameters, resolved under the base URL, and
         * parses it into the same MatchingReadyItem list that getMatchingReadyList returns.
         */
        @GET("matchingReady.json")
        Observable<List<MatchingReadyItem>> rxTest();


        /**
         * getReceiveKrwList and getSendKrwList differ only in path and both map to ReceiveKrwItem
         * lists; a Single delivers exactly one value or one error.
         */
        @GET("auth/getReceiveKRWList")
        Single<List<ReceiveKrwItem>> getReceiveKrwList(@Query("uid") String uid, @Query("sessionId") String sessionId);

        @GET("auth/getSendKRWList")
        Single<List<ReceiveKrwItem>> getSendKrwList(@Query("uid") String uid, @Query("sessionId") String sessionId);

        /**
         * Single twin of getUserAmountList, with the same keys in the same order.
         */
        @GET("auth/userAmount")
        Single<UserAmountItem> getKrwAmount(@Query("market") String market, @Query("simbol") String simbol, @Query("uid") String uid, @Query("sessionId") String sessionId);

        /**
         * Single twin of getUserAbleAmountList, keeping its argument order.
         */
        @GET("auth/userAbleAmount")
        Single<UserAbleAmountItem> getUserAbleAmount(@Query("simbol")String simbol, @Query("uid")String uid, @Query("sessionId")String sessionId, @Query("simbolMarket")String simbolMarket);

        /**
         * Takes no arguments, so no uid or session is sent with this request.
         */
        @GET("wallet/bankInfo")
        Single<BankInfoItem> getBankInfo();

        /**
         * walletReceiveKRW and walletSendKRW post the same three form fields and both parse into
         * KRWItem; price travels as a String, so its formatting is whatever the caller produces.
         */
        @FormUrlEncoded
        @POST("auth/walletReceiveKRW")
        Single<KRWItem> walletReceiveKRW(@Field("price") String price, @Field("uid") String uid, @Field("sessionId") String sessionId);

        @FormUrlEncoded
        @POST("auth/walletSendKRW")
        Single<KRWItem> walletSendKRW(@Field("price") String price, @Field("uid") String uid, @Field("sessionId") String sessionId);

        @GET("auth/userAmount?market=KDP&simbol=KDP")
        Call<UserAmountItem> getUserPoint(@Query("uid")String uid, @Query("sessionId")String sessionId);


        /**
         * The session is sent under the lowercase key sessionid and the two date bounds under
         * conndt1 and conndt2; the dates are passed through as given, so the caller sets their
         * format.
         */
        @GET("auth/getAccessLog")
        Observable<List<LoginRecordItem>> getAccessLog(@Query("uid") String uid,
                                                       @Query("sessionid") String sessionId,
                                                       @Query("conndt1") String startDate,
                                                       @Query("conndt2") String endDate);

        /**
         * Each field marked encoded = true is written into the body exactly as given, without
         * Retrofit's form encoding, so the caller must escape characters such as & or = first; an
         * unescaped & inside orderPrice would split it into two fields. Only uid and sessionId are
         * encoded by Retrofit.
         */
        @FormUrlEncoded
        @POST("auth/orderAdd")
        Call<OrderAddItem> startTrade(@Field("uid") String uid,
                                      @Field("sessionId") String sessionId,
                                      @Field(value = "simbol", encoded = true) String simbol,
                                      @Field(value = "priceType", encoded = true) String priceType,
                                      @Field(value = "orderType", encoded = true) String orderType,
                                      @Field(value = "waysType", encoded = true) String waysType,
                                      @Field(value = "orderQty", encoded = true) String orderQty,
                                      @Field(value = "orderPrice", encoded = true) String orderPrice,
                                      @Field(value = "privKey1", encoded = true) String privKey1,
                                      @Field(value = "privKey2", encoded = true) String privKey2,
                                      @Field(value = "saveKeyType", encoded = true) String saveKeyType,
                                      @Field(value = "date", encoded = true) String date,
                                      @Field(value = "time", encoded = true) String time
        );

        /**
         * getMatchingList2 requests the same path without simbol and returns a raw JsonArray
         * instead of MatchingItem objects.
         */
        @GET("auth/matchingList")
        Call<List<MatchingItem>> getMatchingList(@Query("uid") String uid, @Query("sessionId") String sessionId, @Query("simbol") String simbol);

        @GET("auth/matchingReady")
        Call<List<MatchingReadyItem>> getMatchingReadyList(@Query("uid") String uid, @Query("sessionId") String sessionId, @Query("simbol") String simbol);

        /**
         * simbol is marked encoded, so it is appended to the query string unescaped and must
         * already be URL-safe; no uid or session is sent.
         */
        @GET("app/orderList")
        Call<OrderListItem> getOrderLists(@Query(value = "simbol", encoded = true) String simbol);

        /**
         * Returns the same MatchingItem list type as getMatchingList, but from app/tickList.
         */
        @GET("app/tickList")
        Call<List<MatchingItem>> getPersonalMatcingList(@Query("uid") String uid, @Query("sessionId") String sessionId, @Query("simbol") String simbol);

        /**
         * Identifies the order by oriOrderNo together with a quantity, and reads the reply as a
         * plain String rather than a typed item.
         */
        @FormUrlEncoded
        @POST("auth/orderCancle")
        Call<String> cancelSelectPendingList(@Field("uid") String uid, @Field("sessionId") String sessionId, @Field("simbol") String simbol, @Field("oriOrderNo") String oriOrderNo, @Field("cancelOrderQty") String cancelOrderQty);


        /**
         * Call twin of getWalletListItem, with the same keys and argument order.
         */
        @GET("auth/walletList")
        Call<List<WalletListItem>> getWalletList(@Query("uid") String uid, @Query("sessionId") String sessionId, @Query("simbol") String simbol, @Query("type") String type, @Query("language") String language);

        /**
         * Takes a date range under startDt and endDt, while getDetailProfitLossList takes a single
         * baseDt.
         */
        @GET("auth/profitList")
        Call<List<ProfitLossListItem>> getProfitLossList(@Query("uid") String uid, @Query("sessionId") String sessionId, @Query("startDt") String startDt, @Query("endDt") String endDt);

        @GET("auth/profitDetailList")
        Call<List<ProfitLossDetailItem>> getDetailProfitLossList(@Query("uid") String uid, @Query("sessionId") String sessionId, @Query("baseDt") String baseDt);

        /**
         * The Java parameter is named symbol but is sent as simbol. getAddrList, delAddr, addAddr
         * and editAddr all put simbol first in their argument lists, unlike most methods here.
         */
        @GET("auth/getAddrList")
        Call<List<AddrListItem>> getAddrList(@Query("simbol") String symbol, @Query("uid") String uid, @Query("sessionId") String sessionId);

        /**
         * All seven values are Strings, and a null one is left out of the query entirely, which
         * lets a caller omit gasLimit and gwei.
         */
        @GET("auth/getSendFee")
        Call<SendFeeItem> getSendFee(@Query("uid") String uid, @Query("sessionId") String sessionId, @Query("simbol") String simbol, @Query("procType") String procType, @Query("calcType") String calcType, @Query("gasLimit") String gasLimit, @Query("gwei") String gwei);

        /**
         * Carries the send as thirteen form fields, including privKey, all URL-encoded by Retrofit
         * since none is marked encoded; the reply is parsed into WalletSendItem.
         */
        @FormUrlEncoded
        @POST("auth/walletSend")
        Call<WalletSendItem> sendWallet(@Field("uid") String uid, @Field("sessionId") String sessionId, @Field("simbol") String simbol, @Field("type") String type, @Field("qty") String qty, @Field("fee") String fee, @Field("gasLimit") String gasLimit, @Field("gwei") String gwei, @Field("waysType") String waysType, @Field("addr") String addr, @Field("privKey") String privKey, @Field("date") String date, @Field("time") String time);

        /**
         * The session goes under sessId here, a spelling no other method in the interface uses.
         */
        @GET("mobile/mobileCheck")
        Call<JsonObject> check(@Query("uid") String uid, @Query("sessId") String sessId);

        /**
         * getAllPushList, getReadYn and getPushLists share this path; the first two are identical
         * apart from their names, and only getPushLists adds a page.
         */
        @GET("ajax/getPushLog")
        Call<List<PushLogListItem>> getAllPushList(@Query("uid") String uid, @Query("sessionId") String sessionId);

        @FormUrlEncoded
        @POST("auth/modiProc")
        Call<String> modifyUserInfo(@Field("uid") String uid, @Field("sessionId") String sessionId, @Field("userEmail") String userEmail, @Field("userPw") String userPw, @Field("userName") String userName, @Field("userMobile") String userMobile);

        /**
         * Sends only the nick, with no uid or session, and returns the reply as a String.
         */
        @GET("auth/nickCheck")
        Call<String> changeNick(@Query("nick") String nick);

        /**
         * The certificate code is sent under the key cetno.
         */
        @FormUrlEncoded
        @POST("auth/checkCertCode")
        Single<String> checkMailCertCode(@Field("uid") String uid, @Field("sessionId") String sessionId, @Field("cetno") String cetno);

        /**
         * getAlarmSettingValue and setAlarmSettingValue use the same GET path; the second differs
         * only by adding procYn, so a null procYn makes it send the same request as the first.
         */
        @GET("mobile/getOrderAlram")
        Call<String> getAlarmSettingValue(@Query("uid") String uid, @Query("sessionId") String sessionId);

        @GET("mobile/getOrderAlram")
        Call<String> setAlarmSettingValue(@Query("uid") String uid, @Query("sessionId") String sessionId, @Query("procYn") String procYn);

        /**
         * Returns the server's plain String reply as a Single.
         */
        @GET("auth/sendMailCert")
        Single<String> sendMailCert(@Query("uid") String uid, @Query("sessionId") String sessionId);

        /**
         * The symbol argument is named subl in Java and sent as simbol.
         */
        @GET("auth/checkWalletAddr")
        Call<String> checkWalletAddr(@Query("uid") String uid, @Query("sessionId") String sessionId, @Query("simbol") String subl, @Query("addr") String addr);

        /**
         * Date bounds go under beginDate and endDate here, unlike startDt and endDt in the profit
         * and transaction lists.
         */
        @GET("auth/walletRcpyList")
        Call<List<WalletRcpyListItem>> getWalletRcpyList(@Query("uid") String uid, @Query("sessionId") String sessionId, @Query("simbol") String symbol, @Query("beginDate") String beginDt, @Query("endDate") String endDt);

        /**
         * delAddr and addAddr both parse into AddAddrItem, while editAddr returns a plain String;
         * all three are GET requests with the address values in the query string.
         */
        @GET("auth/delAddr")
        Call<AddAddrItem> delAddr(@Query("simbol") String simbol, @Query("uid") String uid, @Query("sessionId") String sessionId, @Query("inputAddr") String inputAddr);

        @GET("auth/inputAddr")
        Call<AddAddrItem> addAddr(@Query("simbol") String simbol, @Query("uid") String uid, @Query("sessionId") String sessionId, @Query("inputAddr") String inputAddr, @Query("inputAddrName") String inputAddrName);

        @GET("auth/editAddr")
        Call<String> editAddr(@Query("simbol") String simbol, @Query("uid") String uid, @Query("sessionId") String sessionId, @Query("inputAddr") String inputAddr, @Query("inputAddrName") String inputAddrName);

        @GET("ajax/alramList")
        Call<JsonArray> getOrderAlarmList(@Query("uid") String uid, @Query("sessionId") String sessionId);

        /**
         * With a Void response type Retrofit discards the body, so callers learn only whether the
         * HTTP status was successful.
         */
        @GET("ajax/alramProc")
        Call<Void> setOrderAlarm(@Query("uid") String uid, @Query("sessionId") String sessionId, @Query("simbol") String symbol, @Query("price") String price, @Query("type") String type);

        @GET("auth/walletInfo")
        Single<WalletInfoItem> getEthInfo(@Query("uid")String uid, @Query("sessionId")String sessionId, @Query("simbol")String simbol);

        /**
         * Parses the token list into TokenListItem; procToken below sends its symbol under the key
         * symbol, not simbol.
         */
        @GET("auth/getTokenList")
        Call<List<TokenListItem>> getFavTokenList(@Query("uid") String uid, @Query("sessionId")String sessionId);

        @GET("auth/procToken")
        Call<JsonObject> procToken(@Query("uid") String uid, @Query("sessionId")String sessionId, @Query("symbol") String symbol, @Query("status")String status);

        /**
         * getFavoriteList and getFavorite hit the same path and both return a raw JsonArray, one
         * as a Call and one as a Single.
         */
        @GET("ajax/favCoinList")
        Call<JsonArray> getFavoriteList(@Query("uid") String uid, @Query("sessionId")String sessionId);

        @GET("ajax/favCoinList")
        Single<JsonArray> getFavorite(@Query("uid") String uid, @Query("sessionId")String sessionId);

        /**
         * Sends the new price as a query value on a GET and returns the reply as a raw JsonObject.
         */
        @GET("auth/editAvgPrice")
        Call<JsonObject> editAvgPrice(@Query("uid")String uid, @Query("sessionId")String sessionId, @Query("symbol")String symbol, @Query("type")String type, @Query("price")String price);

        @GET("auth/matchingList")
        Call<JsonArray> getMatchingList2(@Query("sessionId")String sessionId, @Query("uid")String uid);

        /**
         * Single twin of getMyInfo, with the same two keys taken in reverse argument order.
         */
        @GET("app/getUserInfo")
        Single<MyinfoItem> getUserInfo(@Query("uid")String uid, @Query("sessionId")String sessionId);

        /**
         * regRemoveFavorite and registerRemoveFavorite share path and keys; they differ only in
         * returning a Single versus a Call, and type is passed through unchanged.
         */
        @GET("ajax/favCoinProc")
        Single<String> regRemoveFavorite(@Query("uid")String uid, @Query("sessionId")String sessionId, @Query("simbol")String symbol, @Query("type")String type);

        /**
         * Form POST for an exchange between fromSimbol and toSimbol; qty and rate are Strings and,
         * like every field here, are URL-encoded by Retrofit.
         */
        @FormUrlEncoded
        @POST("auth/walletExchange")
        Call<WalletExchangeItem> exchangeWallet(@Field("uid")String uid, @Field("sessionId")String sessionId, @Field("fromSimbol") String fromSimbol, @Field("toSimbol") String toSimbol ,@Field("qty") String qty,@Field("rate") String rate,@Field("waysType") String waysType,@Field("privKey") String privKey,@Field("exType") String exType,@Field("date") String date,@Field("time") String time);

        /**
         * A GET keyed by date, no and account whose reply is parsed into CancelReceiveKrwItem.
         */
        @GET("auth/cancleReceiveKRW")
        Single<CancelReceiveKrwItem> cancelReceiveKrw(@Query("uid")String uid, @Query("sessionId")String sessionId, @Query("date")String date, @Query("no")String no, @Query("account")String account);


        // 앱 시작
        @GET("/mobile/getWalletSymbolList")
        Call<List<WalletSymbolListItem>> getWalletSymbolList(@Query("uid") String uid, @Query("sessionId") String sessionId);

        /**
         * Sends the session under sessid, while checkWalletPkList on the same path sends
         * sessionId; the two also differ as Call versus Observable.
         */
        @GET("/mobile/checkWalletPK")
        Call<List<CheckWalletPkItem>> checkWalletPk(@Query("uid") String uid,
                                                    @Query("sessid") String sessionId,
                                                    @Query("deviceId") String deviceId);

        /**
         * Overload of checkWalletResult, told apart by parameter count: four here, six in the
         * Single version. This one uses a root-absolute path with sessid and simbol, the other a
         * relative path with sessionId and symbol, so under a base URL with its own path segment
         * they reach different URLs.
         */
        @GET("/mobile/checkWalletResult")
        Call<String> checkWalletResult(@Query("uid") String uid,
                                       @Query("sessid") String sessionId,
                                       @Query("simbol") String simbol,
                                       @Query("procYn") String procYn);

        /**
         * Sends only uid and sessid and returns the raw String reply.
         */
        @GET("/mobile/checkWallet")
        Call<String> checkWallet(@Query("uid") String uid, @Query("sessid") String sessionId);


        // 앱 삭제 후 다시 시작
        @GET("/mobile/createPrivateKeyCopyCert")
        Call<String> createPrivateKeyCopyCertNo(@Query("uid") String uid, @Query("sessionId") String sessionId);

        /**
         * Returns ResponseBody, the unconverted reply; the caller must read and close it, since
         * OkHttp holds the connection until the body is consumed or closed.
         */
        @GET("/mobile/checkPrivateKeyCopyCert")
        Call<ResponseBody> checkPrivateKeyCopyCert(@Query("uid") String uid, @Query("sessionid") String sessionId,
                                                   @Query("certNo") String certNo);

        /**
         * Parses the key list into WalletSymbolListItem, the same item type getWalletSymbolList
         * uses.
         */
        @GET("/mobile/getPrivateKeyList")
        Call<List<WalletSymbolListItem>> getPrivateKeyListFromMainDevice(@Query("uid") String uid, @Query("sessionid") String sessionId);

        @GET("/mobile/copyPrivateKeyConfirm")
        Call<String> copyPrivateKeyConfirm(@Query("uid") String uid,
                                           @Query("sessionId") String sessionId,
                                           @Query("deviceId") String deviceId);



        @GET("/mobile/checkMainDevice")
        Call<String> checkMainDevice(@Query("uid") String uid,
                                     @Query("sessionId") String sessionId,
                                     @Query("deviceId") String deviceId);



        // 지갑 기능
        @FormUrlEncoded
        @POST("/mobile/sendPrivateKey")
        Observable<String> sendPrivateKey(@Field("uid") String uid,
                                          @Field("sessionId") String sessionId,
                                          @Field("symbol") String symbol,
                                          @Field("wletNo") String wletNo,
                                          @Field("wletKey") String wletKey,
                                          @Field("wletTp") String wletTp,
                                          @Field("date") String date,
                                          @Field("time") String time);


        /**
         * walletYn is passed through as given, and Retrofit drops it from the query if it is null.
         */
        @GET("/mobile/setDevicePK")
        Call<String> setDevicePk(@Query("uid") String uid,
                                 @Query("sessionId") String sessionId,
                                 @Query("deviceId") String deviceId,
                                 @Query("walletYn") String walletYn);


        @GET("/mobile/checkDeleteDevice")
        Call<String> checkDeleteDevice(@Query("uid") String uid,
                                       @Query("sessionId") String sessionId,
                                       @Query("deviceId") String deviceId);

        /**
         * The session key is the lowercase sessionid here.
         */
        @GET("/mobile/deleteTempPrivateKey")
        Call<String> deleteTempPrivateKeyToDatabase(@Query("uid") String uid,
                                                    @Query("sessionid") String sessionId);


        // 주요 Api
        @GET("/mobile/checkWalletPK")
        Observable<List<CheckWalletPkItem>> checkWalletPkList(@Query("uid") String uid,
                                                              @Query("sessionId") String sessionId,
                                                              @Query("deviceId") String deviceId);

        /**
         * Observable twin of getWalletSymbolList but with a relative path, so it resolves under
         * the base URL's path while the Call version resolves from the host root.
         */
        @GET("mobile/getWalletSymbolList")
        Observable<List<WalletSymbolListItem>> getSymbolList(@Query("uid") String uid,
                                                             @Query("sessionId") String sessionId);


        // 알림 내역
        @GET("ajax/getPushLog")
        Observable<List<PushLogListItem>> getPushLists(@Query("uid") String uid,
                                                        @Query("sessionId") String sessionId,
                                                        @Query("page") String page);

        @GET("ajax/getPushLog")
        Call<List<PushLogListItem>> getReadYn(@Query("uid") String uid, @Query("sessionId") String sessionId);


        // 기기 관리
        @GET("/ajax/getDeviceList")
        Observable<List<DeviceListItem>> getDeviceList(@Query("uid") String uid,
                                                       @Query("sessionId") String sessionId);

        /**
         * deleteDeviceConfirm, changeMainDeviceConfirm and deleteDeviceDB send the same three keys
         * and return a String Observable; only the path tells them apart.
         */
        @GET("/ajax/deleteDeviceConfirm")
        Observable<String> deleteDeviceConfirm(@Query("uid") String uid,
                                               @Query("sessionId") String sessionId,
                                               @Query("deviceId") String deviceId);

        @GET("/ajax/changeMainDeviceConfirm")
        Observable<String> changeMainDeviceConfirm(@Query("uid") String uid,
                                                   @Query("sessionId") String sessionId,
                                                   @Query("deviceId") String deviceId);

        @GET("/ajax/deleteDeviceDatabase")
        Observable<String> deleteDeviceDB(@Query("uid") String uid,
                                          @Query("sessionId") String sessionId,
                                          @Query("deviceId") String deviceId);

        /**
         * Emits a raw ResponseBody, so the subscriber must close it after reading.
         */
        @GET("/ajax/changeMainDevice")
        Observable<ResponseBody> changeMainDevice(@Query("uid") String uid,
                                               @Query("sessionId") String sessionId,
                                               @Query("deviceId") String deviceId,
                                               @Query("date") String date,
                                               @Query("time") String time);


        // 로그 삭제
        @GET("ajax/deleteLog")
        Call<ResponseBody> deleteLog(@Query("uid") String uid,
                                     @Query("sessionId") String sessionId,
                                     @Query("date") String date,
                                     @Query("time") String time);


        /**
         * Sends date, time and code as query values; as with deleteLog, the returned ResponseBody
         * must be closed after use.
         */
        @GET("ajax/setReadLog")
        Call<ResponseBody> setReadLog(@Query("uid") String uid,
                                                  @Query("sessionId") String sessionId,
                                                  @Query("date") String date,
                                                  @Query("time") String time,
                                                  @Query("code") String code);


        /**
         * Takes the same keys as changeMainDevice, including date and time, but the reply is
         * converted to a String instead of left raw.
         */
        @GET("/ajax/deleteDevice")
        Observable<String> deleteDevice(@Query("uid") String uid,
                                @Query("sessionId") String sessionId,
                                @Query("deviceId") String deviceId,
                                @Query("date") String date,
                                @Query("time") String time);


        @GET("ajax/favCoinProc")
        Call<String> registerRemoveFavorite(@Query("uid") String uid,
                                            @Query("sessionId") String sessionId,
                                            @Query("simbol") String symbol,
                                            @Query("type") String type);


        /**
         * Every filter, including page, is a String, and a null filter is left out of the query.
         * The result type comes from the view adapter package rather than the http item package.
         */
        @GET("auth/transactionHistory")
        Call<List<TransactionHistoryItem>> getTransactionList(@Query("uid") String uid,
                                                              @Query("sessionId") String sessionId,
                                                              @Query("tranTp") String tranTp,
                                                              @Query("instCd") String instCd,
                                                              @Query("startDt") String startDt,
                                                              @Query("endDt") String endDt,
                                                              @Query("page") String page);

        /**
         * Adds wletTp and wletNo to the keys sent by the Call overload and returns the reply as a
         * Single.
         */
        @GET("mobile/checkWalletResult")
        Single<String> checkWalletResult(@Query("uid") String uid,
                                                   @Query("sessionId") String sessionId,
                                                   @Query("symbol") String simbol,
                                                   @Query("wletTp") String wletTp,
                                                   @Query("wletNo") String wletNo,
                                                   @Query("procYn") String procYn);
    }


    /**
     * Synchronized on HttpService.class, so concurrent callers run the inherited retrofit helper
     * one at a time; it returns whatever that helper yields for ListService, and callers invoke
     * the request methods on that result.
     */
    public static synchronized ListService connect() {
        return retrofit(ListService.class);
    }
}
