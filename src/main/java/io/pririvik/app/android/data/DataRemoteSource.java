/*
 * Declares the app's server calls in two styles: void methods that report through one of the
 * nested callbacks, and RxJava methods that return a Single (one value or an error) or an
 * Observable (a stream of emissions). Most calls take a uid and sessionId pair. Several reorder
 * that pair or put a symbol, market or price first, and because these are all Strings a swapped
 * argument still compiles. Some operations appear in both styles, sometimes as overloads told
 * apart only by their arity. Prices, quantities and pages are passed as Strings.
 */
package io.pririvik.app.android.data;

import android.content.Context;

import com.google.gson.JsonArray;

import io.pririvik.app.android.service.http.item.BankInfoItem;
import io.pririvik.app.android.service.http.item.CancelReceiveKrwItem;
import io.pririvik.app.android.service.http.item.CheckWalletPkItem;
import io.pririvik.app.android.service.http.item.KRWItem;
import io.pririvik.app.android.service.http.item.LoginRecordItem;
import io.pririvik.app.android.service.http.item.MakeWalletItem;
import io.pririvik.app.android.service.http.item.MyinfoItem;
import io.pririvik.app.android.service.http.item.PushLogListItem;
import io.pririvik.app.android.service.http.item.ReceiveKrwItem;
import io.pririvik.app.android.service.http.item.UserAbleAmountItem;
import io.pririvik.app.android.service.http.item.UserAmountItem;
import io.pririvik.app.android.service.http.item.WalletInfoItem;
import io.pririvik.app.android.service.http.item.WalletListItem;
import io.pririvik.app.android.service.http.item.WalletSymbolListItem;
import io.pririvik.app.android.view.domain.Device;
import io.pririvik.app.android.view.domain.SocialUser;
import io.reactivex.Observable;
import io.reactivex.Single;

import io.pririvik.app.android.service.http.item.DeviceListItem;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public interface DataRemoteSource {
    /**
     * The outcome arrives only through the callback, as a success flag and a String-to-String map.
     * Context comes last here, unlike socialLogin, where it comes first.
     */
    void login(String userId, String pw, String ip, Device device, Context context, LoadSimpleDataCallback callback);

    /**
     * Returns a Single that emits one MyinfoItem or fails, whereas getMyInfo below takes a Context
     * and answers through a callback.
     */
    Single<MyinfoItem> getUserInfo(String uid, String sessionId);

    void socialLogin(Context context, String ip, Device device, SocialUser socialUser, LoadSimpleDataCallback callback);

    /**
     * Takes no password, only the user ID with the IP, device and Context.
     */
    void autologin(String userId, String ip, Device device, Context context, final LoadSimpleDataCallback callback);

    /**
     * LoadDataCallback is used raw here and in the other list calls, so the element type is
     * unchecked and receivers must cast each list item.
     */
    void getWalletSymbolList(String uid, String sessionId, final LoadDataCallback callback);

    void setAlarm(String uid, String sessionId, String symbol, String price, String type, final LoadDataCallback callback);

    /**
     * The date range and the page are Strings, and this interface fixes no format for them.
     */
    void getTransactionList(String uid, String sessionId, String tradeType, String symbol, String startDt, String endDt, String page, final LoadDataCallback callback);

    void getAlarmList(String uid, String sessionId, final LoadDataCallback callback);

    void setFavorite(String uid, String sessionId, String symbol, String type, final LoadSimpleDataCallback callback);

    void getFavoriteList(String uid, String sessionId, final LoadDataCallback callback);

    void getWalletInfo(String uid, String sessionId, final String symbol, final LoadSimpleDataCallback callback);

    /**
     * checkWalletPkList further down takes the same three inputs and returns an Observable instead
     * of using a callback.
     */
    void checkWalletPk(String uid, String sessionId, String deviceId, final LoadDataCallback callback);

    void getMatchReadyList(String uid, String sessionId, String symbol, final LoadDataCallback callback);

    void getMatchingList(String uid, String sessionId, String symbol, final LoadDataCallback callback);

    void getPersonalMatchingList(String uid, String sessionId, String symbol, final LoadDataCallback callback);

    /**
     * A log entry is addressed by its date and time, and setReadLog also passes a code.
     */
    void deleteLog(String uid, String sessionId, String date, String time, final LoadSimpleDataCallback callback);

    void setReadLog(String uid, String sessionId, String date, String time, String code, final LoadSimpleDataCallback callback);

    /**
     * Quantities and prices are Strings, and the caller supplies the date and time sent with the
     * order.
     */
    void orderAdd(Context context, String uid, String sessionId, String symbol, String priceType, String orderType, String waysType, String orderQty, String orderPrice, String saveKeyType, String date, String time, final LoadSimpleDataCallback callback);

    void getPrivateKeyList(String uid, String sessionId, final LoadDataCallback callback);

    void getTokenList(String uid, String sessionId, final LoadDataCallback callback);

    void getCoinInfoList(String uid, String sessionId, String marketCode, String language, final LoadDataCallback callback);

    /**
     * The parameter order is symbol, sessionId, uid, the reverse of most methods here. Swapping
     * them still compiles because all three are Strings.
     */
    void getDetailMatchingList(String symbol, String sessionId, String uid, final LoadSimpleDataCallback callback);

    void editAvgPrice(String uid, String sessionId, String symbol, String type, String price, final LoadSimpleDataCallback callback);

    void getMyInfo(String uid, String sessionId, Context context, final LoadSimpleDataCallback callback);

    /**
     * Takes only a symbol, with no uid or sessionId. The LoadManyListCallback delivers a list plus
     * a map of extra values.
     */
    void getOrderList(String symbol, final LoadManyListCallback callback);

    void getReadYn(String uid, String sessionId, final LoadSimpleDataCallback callback);

    void procToken(String uid, String sessionId, String symbol, String userCheckYn, final LoadSimpleDataCallback callback);

    void cancelSelectPendingList(String uid, String sessionId, String symbol, String oriOrderNo, String cancelOrderQty, final LoadSimpleDataCallback callback);

    void getProfitLossList(String uid, String sessionId, String startDt, String endDt, final LoadManyListCallback callback);

    void getDetailProfitLossList(String uid, String sessionId, String baseDt, final LoadDataCallback callback);

    void exchangeWallet(Context context, String uid, String sessionId, String startSymbol, String toSymbol, String qty, String rate, String waysType, String date, String time, final LoadSimpleDataCallback callback);

    /**
     * Sends only the new nickname; no uid or sessionId is passed.
     */
    void changeNick(String nick, final LoadSimpleDataCallback callback);

    void getAllPushList(String uid, String sessionId, final LoadDataCallback callback);

    void getAllCoinInfoList(String uid, String sessionId, List<String> favList, String lang, final LoadDataCallback callback);

    void setDevicePk(String uid, String sessionId, String deviceId, String walletYn, final LoadSimpleDataCallback callback);

    void modifyInfo(String uid, String sessionId, String userEmail, String userPw, String userName, String userMobile, final LoadSimpleDataCallback callback);

    void checkDeleteDevice(String uid, String sessionId, String deviceId, final LoadSimpleDataCallback callback);

    void createPrivateCopyCert(String uid, String sessionId, final LoadSimpleDataCallback callback);

    void checkPrivateKeyCopyCert(String uid, String sessionId, String certNo, final LoadSimpleDataCallback callback);

    void getWalletRcpyList(String uid, String sessionId, String symbolCode, String fromDt, String toDt, final LoadDataCallback callback);

    void copyPrivateKeyConfirm(String uid, String sessionId, String deviceId, final LoadSimpleDataCallback callback);

    /**
     * Unlike its neighbours, this call takes a userId and no sessionId.
     */
    void sendPrivateKey(String userId, String global, String selectid, String selectcategory, String selectname, String txt, final LoadSimpleDataCallback callback);

    void deleteTempPrivateKey(String uid, String sessionId, final LoadSimpleDataCallback callback);

    Single<String> sendMailCert(String uid, String sessionId);

    void getSendFee(String uid, String sessionId, String symbol, String procType, String calcType, String gasLimitStr, String gweiStr, final LoadSimpleDataCallback callback);

    /**
     * Has fourteen parameters, twelve of them Strings between the Context and the callback. Their
     * order must be kept, because a misplaced String still compiles.
     */
    void sendWallet(Context context, String uid, String sessionId, String symbol, String type, String qty, String fee, String gasLimit, String gwei, String waysType, String addr, String date, String time, final LoadSimpleDataCallback callback);

    void checkMainDevice(String uid, String sessionId, String deviceId, final LoadSimpleDataCallback callback);

    void getUserPoint(String uid, String sessionId, final LoadSimpleDataCallback callback);

    Observable<List<CheckWalletPkItem>> checkWalletPkList(final String uid, final String sessionId, String deviceId);

    /**
     * The address calls below put symbol before uid and sessionId.
     */
    void getAddrList(String symbol, String uid, String sessionId, final LoadDataCallback callback);

    void addAddr(String symbol, String uid, String sessionId, String addr, String addrName, final LoadSimpleDataCallback callback);

    void delAddr(String symbol, String uid, String sessionId, String addr, final LoadSimpleDataCallback callback);

    /**
     * Uses the same argument order as getUserAbleAmount, which returns a
     * Single<UserAbleAmountItem> instead.
     */
    void getUserAbleAmountList(String symbol, String uid, String sessionId, String symbolMarket, final LoadSimpleDataCallback callback);

    /**
     * market and symbol come first, matching getKrwAmount, the Single-returning form.
     */
    void getUserAmountList(String market, String symbol, String uid, String sessionId, final LoadSimpleDataCallback callback);

    void checkWalletAddr(String uid, String sessionId, String symbol, String addr, final LoadSimpleDataCallback callback);

    void checkWallet(String uid, String sessionId, final LoadSimpleDataCallback callback);

    /**
     * Overloaded: this four-argument form reports through the callback, while the six-argument
     * form adds walletType and walletNo and returns a Single<String>.
     */
    void checkWalletResult(String uid, String sessionId, String symbolCode, String procYn, final LoadSimpleDataCallback callback);

    /**
     * Overloaded with the three-argument deleteDeviceConfirm that returns Observable<String>; the
     * trailing callback is what tells them apart.
     */
    void deleteDeviceConfirm(String uid, String sessionId, String deviceId, final LoadSimpleDataCallback callback);

    /**
     * The callback form takes an extra leading entryType, while the Rx overload below omits it and
     * emits List<WalletListItem>.
     */
    void getWalletList(String entryType, String uid, String sessionId, String symbol, String type, String language, final LoadManyListCallback callback);

    Observable<List<WalletListItem>> getWalletList(String uid, String sessionId, String symbol, String type, String language);

    Single<WalletInfoItem> getEthAddr(String uid, String sessionId, String symbol);

    /**
     * Paged Rx form; getAllPushList takes no page and answers through a callback.
     */
    Observable<List<PushLogListItem>> getPushList(String uid, String sessionId, String page);

    /**
     * Sits beside getFavoriteList but emits a raw Gson JsonArray, which the caller must parse.
     */
    Single<JsonArray> getFavorite(String uid, String sessionId);

    Single<String> setFav(String uid, String sessionId, String symbol, String type);

    Observable<String> deleteDeviceDB(String uid, String sessionId, String deviceId);

    Single<String> checkCertCode(String uid, String sessionId, String certNo);

    Single<String> checkWalletResult(String uid, String sessionId, String symbolCode, String walletType, String walletNo, String procYn);

    /**
     * Emits the raw OkHttp ResponseBody, which the subscriber must read and close.
     */
    Observable<ResponseBody> changeMainDevice(String uid, String sessionId, String deviceId, String date, String time);

    Observable<List<DeviceListItem>> getDeviceList(String uid, String sessionId);

    /**
     * Unlike deleteDeviceDB above, this form also takes a date and a time.
     */
    Observable<String> deleteDevice(String uid, String sessionId, String deviceId, String date, String time);

    /**
     * The price comes before uid and sessionId, here and in walletSendKRW.
     */
    Single<KRWItem> walletReceiveKRW(String price, String uid, String sessionId);

    Single<KRWItem> walletSendKRW(String price, String uid, String sessionId);

    Observable<List<WalletSymbolListItem>> getSymbolList(String uid, String sessionId);

    Single<UserAmountItem> getKrwAmount(String market, String symbol, String uid, String sessionId);

    Single<UserAbleAmountItem> getUserAbleAmount(String symbol, String uid, String sessionId, String symbolMarket);

    Observable<MakeWalletItem> makeWallet(String uid, String sessionId, String symbolCode);

    Single<List<ReceiveKrwItem>> getSendKrwList(String uid, String sessionId);

    Single<List<ReceiveKrwItem>> getReceiveKrwList(String uid, String sessionId);

    Single<BankInfoItem> getBankInfo();

    /**
     * The entry to cancel is identified by date, no and account.
     */
    Single<CancelReceiveKrwItem> cancelReceiveKrw(String uid, String sessionId, String date, String no, String account);

    Observable<String> deleteDeviceConfirm(String uid, String sessionId, String deviceId);

    Observable<String> changeMainDeviceConfirm(String uid, String sessionId, String deviceId);

    /**
     * Declared generic, but the method signatures above use it raw.
     */
    interface LoadDataCallback<T> {
        void onDataLoaded(boolean isSuccess, List<T> list);
    }

    /**
     * Adds a String-keyed map of extra values next to the list.
     */
    interface LoadManyListCallback<T> {
        void onListLoaded(boolean isSuccess, List<T> list, Map<String, Object> map);
    }

    /**
     * Carries no list, only a success flag and a String-to-String map, which is all that callers
     * of calls such as login receive.
     */
    interface LoadSimpleDataCallback {
        void onSimpleDataLoaded(boolean isSuccess, Map<String, String> objectMap);
    }

    /**
     * Declared after the nested callbacks; the date range is passed as Strings.
     */
    Observable<List<LoginRecordItem>> getAccessLog(String uid, String sessionId, String startDate, String endDate);
}
