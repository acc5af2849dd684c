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
    void login(String userId, String mobileGlobal, String pushToken, Device device, Context context, LoadSimpleDataCallback callback);

    Single<MyinfoItem> getUserInfo(String userId, String token);

    void socialLogin(Context context, String userId, Device device, SocialUser socialUser, LoadSimpleDataCallback callback);

    void autologin(String userId, String mobileGlobal, Device device, Context context, final LoadSimpleDataCallback callback);

    void getWalletSymbolList(String userId, String mobileGlobal, final LoadDataCallback callback);

    void setAlarm(String userId, String mobileGlobal, String alarm, String isOnOff, String offTime, final LoadDataCallback callback);

    void getTransactionList(String text1, String mobileGlobal, String id, String symbolText, String alarm, String isOnOff, String text, final LoadDataCallback callback);

    void getAlarmList(String userId, String mobileGlobal, final LoadDataCallback callback);

    void setFavorite(String userId, String state, String global1, String key, final LoadSimpleDataCallback callback);

    void getFavoriteList(String userId, String global, final LoadDataCallback callback);

    void getWalletInfo(String userId, String symbol, final String id, final LoadSimpleDataCallback callback);

    void checkWalletPk(String userId, String key, String symbol, final LoadDataCallback callback);

    void getMatchReadyList(String userId, String key, String global, final LoadDataCallback callback);

    void getMatchingList(String userId, String global, String key, final LoadDataCallback callback);

    void getPersonalMatchingList(String userId, String global, String key, final LoadDataCallback callback);

    void deleteLog(String userId, String global, String symbol, String page, final LoadSimpleDataCallback callback);

    void setReadLog(String userId, String global, String symbol, String page, String readlog, final LoadSimpleDataCallback callback);

    void orderAdd(Context context, String userId, String global, String pushToken, String walletId, String coinType, String orderType, String exchangeType, String price, String amount, String total, String resText, final LoadSimpleDataCallback callback);

    void getPrivateKeyList(String userId, String global, final LoadDataCallback callback);

    void getTokenList(String userId, String global, final LoadDataCallback callback);

    void getCoinInfoList(String userId, String symbol, String global, String key, final LoadDataCallback callback);

    void getDetailMatchingList(String userId, String global, String key, final LoadSimpleDataCallback callback);

    void editAvgPrice(String userId, String global, String symbol, String key, String enabled, final LoadSimpleDataCallback callback);

    void getMyInfo(String userId, String global, Context c, final LoadSimpleDataCallback callback);

    void getOrderList(String userId, final LoadManyListCallback callback);

    void getReadYn(String userId, String global, final LoadSimpleDataCallback callback);

    void procToken(String userId, String global, String symbol, String key, final LoadSimpleDataCallback callback);

    void cancelSelectPendingList(String userId, String global, String key, String symbol, String id, final LoadSimpleDataCallback callback);

    void getProfitLossList(String userId, String global, String key, String symbol, final LoadManyListCallback callback);

    void getDetailProfitLossList(String userId, String global, String key, final LoadDataCallback callback);

    void exchangeWallet(Context context, String userId, String global, String pushToken, String fromCoin, String toCoin, String fromAmount, String toAmount, String fee, String deviceId, final LoadSimpleDataCallback callback);

    void changeNick(String userId, final LoadSimpleDataCallback callback);

    void getAllPushList(String userId, String global, final LoadDataCallback callback);

    void getAllCoinInfoList(String userId, String global, List<String> keyList, String symbol, final LoadDataCallback callback);

    void setDevicePk(String userId, String global, String device_id, String privateKey, final LoadSimpleDataCallback callback);

    void modifyInfo(String userId, String global, String phone, String email, String pw, String newPw, final LoadSimpleDataCallback callback);

    void checkDeleteDevice(String userId, String global, String key, final LoadSimpleDataCallback callback);

    void createPrivateCopyCert(String userId, String global, final LoadSimpleDataCallback callback);

    void checkPrivateKeyCopyCert(String userId, String global, String key, final LoadSimpleDataCallback callback);

    void getWalletRcpyList(String userId, String global, String key, String category, String coin_type, final LoadDataCallback callback);

    void copyPrivateKeyConfirm(String userId, String global, String key, final LoadSimpleDataCallback callback);

    void sendPrivateKey(String userId, String global, String selectid, String selectcategory, String selectname, String txt, final LoadSimpleDataCallback callback);

    void deleteTempPrivateKey(String userId, String global, final LoadSimpleDataCallback callback);

    Single<String> sendMailCert(String userId, String global);

    void getSendFee(String userId, String global, String address, String startToken, String endToken, String amount, String feeType, final LoadSimpleDataCallback callback);

    void sendWallet(Context context, String userId, String global, String pushToken, String recipientAddress, String symbolText, String walletAddress, String amount, String fee, String key, String idx, String memo, String typeNm, final LoadSimpleDataCallback callback);

    void checkMainDevice(String userId, String global, String key, final LoadSimpleDataCallback callback);

    void getUserPoint(String userId, String global, final LoadSimpleDataCallback callback);

    Observable<List<CheckWalletPkItem>> checkWalletPkList(final String userId, final String global, String key);

    void getAddrList(String userId, String global, String key, final LoadDataCallback callback);

    void addAddr(String userId, String global, String key, String symbol, String address, final LoadSimpleDataCallback callback);

    void delAddr(String userId, String global, String key, String address, final LoadSimpleDataCallback callback);

    void getUserAbleAmountList(String userId, String global, String key, String symbol, final LoadSimpleDataCallback callback);

    void getUserAmountList(String userId, String global, String key, String symbol, final LoadSimpleDataCallback callback);

    void checkWalletAddr(String userId, String global, String key, String symbol, final LoadSimpleDataCallback callback);

    void checkWallet(String userId, String global, final LoadSimpleDataCallback callback);

    void checkWalletResult(String userId, String mobileGlobal, String txid, String txValue, final LoadSimpleDataCallback callback);

    void deleteDeviceConfirm(String userId, String global, String deviceId, final LoadSimpleDataCallback callback);

    void getWalletList(String userId, String global, String key, String symbol, String pageNo, String pageSize, final LoadManyListCallback callback);

    Observable<List<WalletListItem>> getWalletList(String keyword, String id, String symbol, String ALL, String page);

    Single<WalletInfoItem> getEthAddr(String keyword, String id, String symbolText);

    Observable<List<PushLogListItem>> getPushList(String keyword, String id, String symbol);

    Single<JsonArray> getFavorite(String userId, String symbol);

    Single<String> setFav(String userId, String mobileGlobal, String symbol, String val);

    Observable<String> deleteDeviceDB(String itemUserId, String userId, String symbol);

    Single<String> checkCertCode(String memNo, String keyword, String code);

    Single<String> checkWalletResult(String memNo, String keyword, String walletId, String code, String txid, String txValue);

    Observable<ResponseBody> changeMainDevice(String itemUserId, String userId, String symbol, String deviceId, String pk);

    Observable<List<DeviceListItem>> getDeviceList(String userId, String mobileGlobal);

    Observable<String> deleteDevice(String itemUserId, String userId, String symbol, String deviceId, String pk);

    Single<KRWItem> walletReceiveKRW(String userId, String mobileGlobal, String id);

    Single<KRWItem> walletSendKRW(String userId, String mobileGlobal, String id);

    Observable<List<WalletSymbolListItem>> getSymbolList(String keyword, String symbol);

    Single<UserAmountItem> getKrwAmount(String keyword, String id, String symbol, String kr);

    Single<UserAbleAmountItem> getUserAbleAmount(String keyword, String id, String symbol, String kr);

    Observable<MakeWalletItem> makeWallet(String keyword, String id, String got);

    Single<List<ReceiveKrwItem>> getSendKrwList(String keyword, String symbol);

    Single<List<ReceiveKrwItem>> getReceiveKrwList(String keyword, String symbol);

    Single<BankInfoItem> getBankInfo();

    Single<CancelReceiveKrwItem> cancelReceiveKrw(String userId, String mobileGlobal, String id, String text, String text1);

    Observable<String> deleteDeviceConfirm(String keyword, String symbol, String key);

    Observable<String> changeMainDeviceConfirm(String keyword, String memNo, String key);

    interface LoadDataCallback<T> {
        void onDataLoaded(boolean isSuccess, List<T> list);
    }

    interface LoadManyListCallback<T> {
        void onListLoaded(boolean isSuccess, List<T> list, Map<String, Object> map);
    }

    interface LoadSimpleDataCallback {
        void onSimpleDataLoaded(boolean isSuccess, Map<String, String> objectMap);
    }

    Observable<List<LoginRecordItem>> getAccessLog(String id, String symbol, String startDate, String endDate);
}
