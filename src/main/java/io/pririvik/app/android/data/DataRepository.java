/*
 * Acts as one access point that forwards each data request to one of two collaborators.
 * Network-style operations go to a DataRemote instance, and device-side helpers (text reading,
 * clipboard, bitmap and QR code creation) go to a DataLocal instance. Callback-style methods give
 * the remote source a new lambda that relays its (success, result) pair, or the three-value
 * variant, to the caller's callback only when that callback is non-null. Methods that return
 * Single or Observable pass back the remote source's stream unchanged, so subscription, scheduling
 * and error handling stay with the caller. Instances come only from getInstance because the
 * constructor is private.
 */
package io.pririvik.app.android.data;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.JsonArray;
import com.google.zxing.common.BitMatrix;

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

import java.io.InputStream;
import io.pririvik.app.android.service.http.item.DeviceListItem;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Implements both source interfaces itself, so code written against DataRemoteSource or
 * DataLocalSource can be given this repository instead of the concrete sources. Each override is a
 * one-line delegation with no caching, merging or transformation between the two sources.
 */
public class DataRepository implements DataRemoteSource, DataLocalSource{

    /**
     * Receives every server-bound call; it is assigned once in the constructor and nothing in this
     * class replaces it.
     */
    private DataRemote remoteSource;
    /**
     * Serves only the four device-side helpers at the end of the class; like remoteSource, it is
     * created in the constructor and not reassigned here.
     */
    private DataLocal localSource;


    /**
     * Holds the lazily created shared repository; it stays null until getInstance runs for the
     * first time.
     */
    private static DataRepository repository;

    /**
     * Builds the repository on the first call and returns that object on later calls, so callers
     * share one DataRemote and one DataLocal instead of each creating their own.
     */
    public static DataRepository getInstance() {
        if (repository == null) {
            repository =  new DataRepository();
        }

        return repository;
    }

    /**
     * Private so that instances are obtained through getInstance; creating both sources here ties
     * their lifetime to the shared repository.
     */
    private DataRepository() {
        remoteSource = new DataRemote();
        localSource = new DataLocal();
    }

    /**
     * Relays the remote outcome through LoadDataCallback.onDataLoaded. With a null callback the
     * remote request is still issued and its outcome is dropped, because the wrapper lambda skips
     * only the relay.
     */
    @Override
    public void getAlarmList(String uid, String sessionId, LoadDataCallback onDataLoadedListener) {
        remoteSource.getAlarmList(uid, sessionId, ((success, result) -> {
            if (onDataLoadedListener != null) {
                onDataLoadedListener.onDataLoaded(success, result);
            }
        }));
    }

    /**
     * Same relay as getAlarmList; symbol, price and type stay unparsed strings here, so any check
     * on their content belongs to DataRemote or the caller.
     */
    @Override
    public void setAlarm(String uid, String sessionId, String symbol, String price, String type, LoadDataCallback onDataLoadedListener) {
        remoteSource.setAlarm(uid, sessionId, symbol, price, type, ((success, result) -> {
            if (onDataLoadedListener != null) {
                onDataLoadedListener.onDataLoaded(success, result);
            }
        }));
    }

    /**
     * One of the calls that also passes a Context to the remote source. The twelve strings after
     * it are forwarded positionally, so swapping orderQty and orderPrice at the call site would
     * hand them to DataRemote swapped; completion arrives through onSimpleDataLoaded.
     */
    @Override
    public void orderAdd(Context context, String uid, String sessionId, String symbol, String priceType, String orderType, String waysType, String orderQty, String orderPrice, String saveKeyType, String date, String time, LoadSimpleDataCallback callback) {
        remoteSource.orderAdd(context, uid, sessionId, symbol, priceType, orderType, waysType, orderQty, orderPrice, saveKeyType, date, time, ((success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        }));
    }

    /**
     * Parameter order is market, symbol, uid, sessionId, unlike most methods here that start with
     * uid and sessionId; the repository does not reorder anything, so callers must follow this
     * order.
     */
    @Override
    public void getUserAmountList(String market, String symbol, String uid, String sessionId, LoadSimpleDataCallback callback) {
        remoteSource.getUserAmountList(market, symbol, uid, sessionId,((success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        }));
    }

    /**
     * symbolMarket comes last, after the session values; the reactive getUserAbleAmount further
     * down takes the same four strings in the same order.
     */
    @Override
    public void getUserAbleAmountList(String symbol, String uid, String sessionId, String symbolMarket, LoadSimpleDataCallback callback) {
        remoteSource.getUserAbleAmountList(symbol, uid, sessionId, symbolMarket, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Callback form that reports through onDataLoaded; getFavorite below takes the same uid and
     * sessionId but returns a Single<JsonArray> instead.
     */
    @Override
    public void getFavoriteList(String uid, String sessionId, LoadDataCallback callback) {
        remoteSource.getFavoriteList(uid, sessionId, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    /**
     * Returns the remote Single as it is; there is no null-callback guard because no callback is
     * involved.
     */
    @Override
    public Single<JsonArray> getFavorite(String uid, String sessionId) {
        return remoteSource.getFavorite(uid, sessionId);
    }

    /**
     * favList and lang are passed on untouched, so an empty or null list reaches DataRemote
     * unchanged; this method performs no check on it.
     */
    @Override
    public void getAllCoinInfoList(String uid, String sessionId, List<String> favList, String lang, LoadDataCallback callback) {
        remoteSource.getAllCoinInfoList(uid, sessionId, favList, lang, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    /**
     * Relays through onDataLoaded like the other list reads; marketCode and language are forwarded
     * without inspection.
     */
    @Override
    public void getCoinInfoList(String uid, String sessionId, String marketCode, String language, LoadDataCallback callback) {
        remoteSource.getCoinInfoList(uid, sessionId, marketCode, language, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    /**
     * setFav below takes the same four strings and returns a Single<String>; this variant instead
     * reports through onSimpleDataLoaded.
     */
    @Override
    public void setFavorite(String uid, String sessionId, String symbol, String type, LoadSimpleDataCallback callback) {
        remoteSource.setFavorite(uid, sessionId, symbol, type, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Hands back the remote Single directly, with no wrapping.
     */
    @Override
    public Single<String> setFav(String uid, String sessionId, String symbol, String type) {
        return remoteSource.setFav(uid, sessionId, symbol, type);
    }

    /**
     * List read relayed through LoadDataCallback, in the usual uid, sessionId order.
     */
    @Override
    public void getMatchingList(String uid, String sessionId, String symbol, LoadDataCallback callback) {
        remoteSource.getMatchingList(uid, sessionId, symbol, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    /**
     * Order here is symbol, sessionId, uid, which differs from the uid-first order of
     * getMatchingList; values are passed positionally, so mixing the two conventions sends the
     * wrong strings.
     */
    @Override
    public void getDetailMatchingList(String symbol, String sessionId, String uid, LoadSimpleDataCallback callback) {
        remoteSource.getDetailMatchingList(symbol, sessionId, uid, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Passes the same Device and SocialUser objects it receives; nothing is copied or checked
     * before the remote call.
     */
    @Override
    public void socialLogin(Context context, String ip, Device device, SocialUser socialUser, LoadSimpleDataCallback callback) {
        remoteSource.socialLogin(context, ip, device, socialUser, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Same LoadDataCallback relay as getMatchingList, with identical parameter order.
     */
    @Override
    public void getMatchReadyList(String uid, String sessionId, String symbol, LoadDataCallback callback) {
        remoteSource.getMatchReadyList(uid, sessionId, symbol, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    /**
     * Same shape as getMatchReadyList; only the remote method differs.
     */
    @Override
    public void getPersonalMatchingList(String uid, String sessionId, String symbol, LoadDataCallback callback) {
        remoteSource.getPersonalMatchingList(uid, sessionId, symbol, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    /**
     * oriOrderNo and cancelOrderQty are forwarded as strings, so any numeric conversion happens in
     * DataRemote or earlier.
     */
    @Override
    public void cancelSelectPendingList(String uid, String sessionId, String symbol, String oriOrderNo, String cancelOrderQty, LoadSimpleDataCallback callback) {
        remoteSource.cancelSelectPendingList(uid, sessionId, symbol, oriOrderNo, cancelOrderQty, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Takes id, ip, device and then context; login below inserts pw after id but otherwise keeps
     * the same order and callback type.
     */
    @Override
    public void autologin(String id, String ip, Device device, Context context, LoadSimpleDataCallback callback) {
        remoteSource.autologin(id, ip, device, context, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Reports through onSimpleDataLoaded; the repository adds no handling of the credentials
     * beyond passing them on.
     */
    @Override
    public void login(String id, String pw, String ip, Device device, Context context, LoadSimpleDataCallback callback) {
        remoteSource.login(id, pw, ip, device, context, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Single-result relay with only the session values.
     */
    @Override
    public void checkWallet(String uid, String sessionId, LoadSimpleDataCallback callback) {
        remoteSource.checkWallet(uid, sessionId, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Callback form reporting through onDataLoaded; checkWalletPkList further down takes the same
     * three strings and returns an Observable list instead.
     */
    @Override
    public void checkWalletPk(String uid, String sessionId, String deviceId, LoadDataCallback callback) {
        remoteSource.checkWalletPk(uid, sessionId, deviceId, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    /**
     * walletYn travels as a plain string with the device id, unchanged.
     */
    @Override
    public void setDevicePk(String uid, String sessionId, String deviceId, String walletYn, LoadSimpleDataCallback callback) {
        remoteSource.setDevicePk(uid, sessionId, deviceId, walletYn, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Callback counterpart of the device removal steps that follow; the result is relayed only for
     * a non-null callback.
     */
    @Override
    public void checkDeleteDevice(String uid, String sessionId, String deviceId, LoadSimpleDataCallback callback) {
        remoteSource.checkDeleteDevice(uid, sessionId, deviceId, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Returns the remote Observable of DeviceListItem lists as it is.
     */
    @Override
    public Observable<List<DeviceListItem>> getDeviceList(String uid, String sessionId) {
        return remoteSource.getDeviceList(uid, sessionId);
    }

    /**
     * An Observable overload with the same three strings appears further down; Java selects
     * between them by whether a callback argument is passed.
     */
    @Override
    public void deleteDeviceConfirm(String uid, String sessionId, String deviceId, LoadSimpleDataCallback callback) {
        remoteSource.deleteDeviceConfirm(uid, sessionId, deviceId, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * date and time are opaque strings here; their format is settled by whoever builds them and by
     * DataRemote.
     */
    @Override
    public Observable<String> deleteDevice(String uid, String sessionId, String deviceId, String date, String time) {
        return remoteSource.deleteDevice(uid, sessionId, deviceId, date, time);
    }

    /**
     * Same three identifiers as deleteDeviceConfirm, returned as an Observable<String> stream.
     */
    @Override
    public Observable<String> deleteDeviceDB(String uid, String sessionId, String deviceId) {
        return remoteSource.deleteDeviceDB(uid, sessionId, deviceId);
    }

    /**
     * Reactive call whose emitted string comes straight from the remote source.
     */
    @Override
    public Observable<String> changeMainDeviceConfirm(String uid, String sessionId, String deviceId) {
        return remoteSource.changeMainDeviceConfirm(uid, sessionId, deviceId);
    }

    /**
     * Unlike the other device calls it exposes the raw okhttp3 ResponseBody, so reading and
     * interpreting the body is left to whoever subscribes.
     */
    @Override
    public Observable<ResponseBody> changeMainDevice(String uid, String sessionId, String deviceId, String date, String time) {
        return remoteSource.changeMainDevice(uid, sessionId, deviceId, date, time);
    }

    /**
     * Callback relay keyed by uid, sessionId and deviceId.
     */
    @Override
    public void copyPrivateKeyConfirm(String uid, String sessionId, String deviceId, LoadSimpleDataCallback callback) {
        remoteSource.copyPrivateKeyConfirm(uid, sessionId, deviceId, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Takes uno and appKey instead of uid and sessionId; the six strings are forwarded in the
     * order given.
     */
    @Override
    public void sendPrivateKey(String uno, String appKey, String type, String symbol, String amount, String accNo, LoadSimpleDataCallback callback) {
        remoteSource.sendPrivateKey(uno, appKey, type, symbol, amount, accNo, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Takes only the session values and reports through onSimpleDataLoaded.
     */
    @Override
    public void createPrivateCopyCert(String uid, String sessionId, LoadSimpleDataCallback callback) {
        remoteSource.createPrivateCopyCert(uid, sessionId, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * certNo is passed on unchecked; validation of the code lies outside this class.
     */
    @Override
    public void checkPrivateKeyCopyCert(String uid, String sessionId, String certNo, LoadSimpleDataCallback callback) {
        remoteSource.checkPrivateKeyCopyCert(uid, sessionId, certNo, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * List result relayed through onDataLoaded.
     */
    @Override
    public void getPrivateKeyList(String uid, String sessionId, LoadDataCallback callback) {
        remoteSource.getPrivateKeyList(uid, sessionId, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    /**
     * Relays through onSimpleDataLoaded like the other single-result calls.
     */
    @Override
    public void deleteTempPrivateKey(String uid, String sessionId, LoadSimpleDataCallback callback) {
        remoteSource.deleteTempPrivateKey(uid, sessionId, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * startDate and endDate are forwarded as strings, so range checks, if any, happen in
     * DataRemote.
     */
    @Override
    public Observable<List<LoginRecordItem>> getAccessLog(String uid, String sessionId, String startDate, String endDate) {
        return remoteSource.getAccessLog(uid, sessionId, startDate, endDate);
    }

    /**
     * Start of a run of Single-returning calls that hand back the remote stream directly.
     */
    @Override
    public Single<UserAmountItem> getKrwAmount(String market, String symbol, String uid, String sessionId) {
        return remoteSource.getKrwAmount(market, symbol, uid, sessionId);
    }

    /**
     * Reactive counterpart of getUserAbleAmountList, taking the same four strings in the same
     * order.
     */
    @Override
    public Single<UserAbleAmountItem> getUserAbleAmount(String symbol, String uid, String sessionId, String symbolMarket) {
        return remoteSource.getUserAbleAmount(symbol, uid, sessionId, symbolMarket);
    }

    /**
     * price stays a string; walletSendKRW below has the identical signature and also returns
     * Single<KRWItem>.
     */
    @Override
    public Single<KRWItem> walletReceiveKRW(String price, String uid, String sessionId) {
        return remoteSource.walletReceiveKRW(price, uid, sessionId);
    }

    /**
     * Mirror of walletReceiveKRW with the same parameter order.
     */
    @Override
    public Single<KRWItem> walletSendKRW(String price, String uid, String sessionId) {
        return remoteSource.walletSendKRW(price, uid, sessionId);
    }

    /**
     * Returns the remote Single<WalletInfoItem> unchanged.
     */
    @Override
    public Single<WalletInfoItem> getEthAddr(String uid, String sessionId, String symbol) {
        return remoteSource.getEthAddr(uid, sessionId, symbol);
    }

    /**
     * The only reactive call here with no parameters, so no session values are passed from this
     * class.
     */
    @Override
    public Single<BankInfoItem> getBankInfo() {
        return remoteSource.getBankInfo();
    }

    /**
     * Delegates directly; the MyinfoItem comes from the remote source without change.
     */
    @Override
    public Single<MyinfoItem> getUserInfo(String uid, String sessionId) {
        return remoteSource.getUserInfo(uid, sessionId);
    }

    /**
     * Pairs with checkCertCode below, which takes the same uid and sessionId plus certNo.
     */
    @Override
    public Single<String> sendMailCert(String uid, String sessionId) {
        return remoteSource.sendMailCert(uid, sessionId);
    }

    /**
     * certNo is forwarded as received.
     */
    @Override
    public Single<String> checkCertCode(String uid, String sessionId, String certNo) {
        return remoteSource.checkCertCode(uid, sessionId, certNo);
    }

    /**
     * getSendKrwList below has the same parameters and element type.
     */
    @Override
    public Single<List<ReceiveKrwItem>> getReceiveKrwList(String uid, String sessionId) {
        return remoteSource.getReceiveKrwList(uid, sessionId);
    }

    /**
     * Same signature as getReceiveKrwList; only the remote method differs.
     */
    @Override
    public Single<List<ReceiveKrwItem>> getSendKrwList(String uid, String sessionId) {
        return remoteSource.getSendKrwList(uid, sessionId);
    }

    /**
     * date, no and account are forwarded positionally after the session values.
     */
    @Override
    public Single<CancelReceiveKrwItem> cancelReceiveKrw(String uid, String sessionId, String date, String no, String account) {
        return remoteSource.cancelReceiveKrw(uid, sessionId, date, no, account);
    }

    /**
     * The Observable overload; a callback overload further down takes entryType first and reports
     * three values through LoadManyListCallback.
     */
    @Override
    public Observable<List<WalletListItem>> getWalletList(String uid, String sessionId, String symbol, String type, String language) {
        return remoteSource.getWalletList(uid, sessionId, symbol, type, language);
    }

    /**
     * Reactive list read taking only the session values.
     */
    @Override
    public Observable<List<WalletSymbolListItem>> getSymbolList(String uid, String sessionId) {
        return remoteSource.getSymbolList(uid, sessionId);
    }

    /**
     * Observable counterpart of the callback-based checkWalletPk with the same three strings.
     */
    @Override
    public Observable<List<CheckWalletPkItem>> checkWalletPkList(String uid, String sessionId, String deviceId) {
        return remoteSource.checkWalletPkList(uid, sessionId, deviceId);
    }

    /**
     * Six-string Single overload; the callback overload below drops walletType and walletNo and
     * keeps procYn last.
     */
    @Override
    public Single<String> checkWalletResult(String uid, String sessionId, String symbolCode, String walletType, String walletNo, String procYn) {
        return remoteSource.checkWalletResult(uid, sessionId, symbolCode, walletType, walletNo, procYn);
    }

    /**
     * Returns the remote Observable<MakeWalletItem> unchanged.
     */
    @Override
    public Observable<MakeWalletItem> makeWallet(String uid, String sessionId, String symbolCode) {
        return remoteSource.makeWallet(uid, sessionId, symbolCode);
    }

    /**
     * Same three strings as the callback overload above, but returns the remote Observable<String>
     * directly.
     */
    @Override
    public Observable<String> deleteDeviceConfirm(String uid, String sessionId, String deviceId) {
        return remoteSource.deleteDeviceConfirm(uid, sessionId, deviceId);
    }

    /**
     * Five-string callback variant of checkWalletResult, relayed through onSimpleDataLoaded.
     */
    @Override
    public void checkWalletResult(String uid, String sessionId, String symbolCode, String procYn, LoadSimpleDataCallback callback) {
        remoteSource.checkWalletResult(uid, sessionId, symbolCode, procYn, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Relays three values, success plus two results, through onListLoaded; with a null callback
     * the remote request still runs and all three are dropped.
     */
    @Override
    public void getWalletList(String entryType, String uid, String sessionId, String symbol, String type, String language, LoadManyListCallback callback) {
        remoteSource.getWalletList(entryType, uid, sessionId, symbol, type, language, (success, result, result2) -> {
            if (callback != null) {
                callback.onListLoaded(success, result, result2);
            }
        });
    }

    /**
     * Single-result relay keyed by symbol.
     */
    @Override
    public void getWalletInfo(String uid, String sessionId, String symbol, LoadSimpleDataCallback callback) {
        remoteSource.getWalletInfo(uid, sessionId, symbol, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * fromDt and toDt are forwarded unparsed after symbolCode.
     */
    @Override
    public void getWalletRcpyList(String uid, String sessionId, String symbolCode, String fromDt, String toDt, LoadDataCallback callback) {
        remoteSource.getWalletRcpyList(uid, sessionId, symbolCode, fromDt, toDt, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    /**
     * Context plus twelve strings; gasLimit, gwei and fee stay strings with no conversion here, so
     * their format is the caller's responsibility.
     */
    @Override
    public void sendWallet(Context context, String uid, String sessionId, String symbol, String type, String qty, String fee, String gasLimit, String gwei, String waysType, String addr, String date, String time, LoadSimpleDataCallback callback) {
        remoteSource.sendWallet(context, uid, sessionId, symbol, type, qty, fee, gasLimit, gwei, waysType, addr, date, time, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * gasLimitStr and gweiStr go through unchanged, in the same positions DataRemote expects.
     */
    @Override
    public void getSendFee(String uid, String sessionId, String symbol, String procType, String calcType, String gasLimitStr, String gweiStr, LoadSimpleDataCallback callback) {
        remoteSource.getSendFee(uid, sessionId, symbol, procType, calcType, gasLimitStr, gweiStr, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * startSymbol and toSymbol keep their order; passing them reversed would reach DataRemote
     * reversed.
     */
    @Override
    public void exchangeWallet(Context context, String uid, String sessionId, String startSymbol, String toSymbol, String qty, String rate, String waysType, String date, String time, LoadSimpleDataCallback callback) {
        remoteSource.exchangeWallet(context, uid, sessionId, startSymbol, toSymbol, qty, rate, waysType, date, time, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * addr is handed over unchecked; any address validation happens in DataRemote.
     */
    @Override
    public void checkWalletAddr(String uid, String sessionId, String symbol, String addr, LoadSimpleDataCallback callback) {
        remoteSource.checkWalletAddr(uid, sessionId, symbol, addr, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Context comes third here, after uid and sessionId, unlike orderAdd and sendWallet where it
     * comes first.
     */
    @Override
    public void getMyInfo(String uid, String sessionId, Context context, LoadSimpleDataCallback callback) {
        remoteSource.getMyInfo(uid, sessionId, context, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * List relay through onDataLoaded; getPushList below is the Observable form that takes a page
     * string.
     */
    @Override
    public void getAllPushList(String uid, String sessionId, LoadDataCallback callback) {
        remoteSource.getAllPushList(uid, sessionId, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    /**
     * page is a string, so paging arithmetic is left to the caller and DataRemote.
     */
    @Override
    public Observable<List<PushLogListItem>> getPushList(String uid, String sessionId, String page) {
        return remoteSource.getPushList(uid, sessionId, page);
    }

    /**
     * Only nick is passed from here; no uid or sessionId is supplied by this method.
     */
    @Override
    public void changeNick(String nick, LoadSimpleDataCallback callback) {
        remoteSource.changeNick(nick, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * All four user fields are forwarded as given, including userPw.
     */
    @Override
    public void modifyInfo(String uid, String sessionId, String userEmail, String userPw, String userName, String userMobile, LoadSimpleDataCallback callback) {
        remoteSource.modifyInfo(uid, sessionId, userEmail, userPw, userName, userMobile, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * date, time and code follow the session values positionally.
     */
    @Override
    public void setReadLog(String uid, String sessionId, String date, String time, String code, LoadSimpleDataCallback callback) {
        remoteSource.setReadLog(uid, sessionId, date, time, code, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Same shape as setReadLog minus code.
     */
    @Override
    public void deleteLog(String uid, String sessionId, String date, String time, LoadSimpleDataCallback callback) {
        remoteSource.deleteLog(uid, sessionId, date, time, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * symbol comes first here, before uid and sessionId, as in addAddr and delAddr below.
     */
    @Override
    public void getAddrList(String symbol, String uid, String sessionId, LoadDataCallback callback) {
        remoteSource.getAddrList(symbol, uid, sessionId, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    /**
     * addr and addrName are forwarded after the session values.
     */
    @Override
    public void addAddr(String symbol, String uid, String sessionId, String addr, String addrName, LoadSimpleDataCallback callback) {
        remoteSource.addAddr(symbol, uid, sessionId, addr, addrName, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Same symbol-first order as addAddr, without addrName.
     */
    @Override
    public void delAddr(String symbol, String uid, String sessionId, String addr, LoadSimpleDataCallback callback) {
        remoteSource.delAddr(symbol, uid, sessionId, addr, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Single-result relay taking only the session values.
     */
    @Override
    public void getUserPoint(String uid, String sessionId, LoadSimpleDataCallback callback) {
        remoteSource.getUserPoint(uid, sessionId, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Same shape as getUserPoint.
     */
    @Override
    public void getReadYn(String uid, String sessionId, LoadSimpleDataCallback callback) {
        remoteSource.getReadYn(uid, sessionId, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * List relay through onDataLoaded.
     */
    @Override
    public void getTokenList(String uid, String sessionId, LoadDataCallback callback) {
        remoteSource.getTokenList(uid, sessionId, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    /**
     * userCheckYn is passed as a plain string after symbol.
     */
    @Override
    public void procToken(String uid, String sessionId, String symbol, String userCheckYn, LoadSimpleDataCallback callback) {
        remoteSource.procToken(uid, sessionId, symbol, userCheckYn, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * page arrives as a string and is forwarded untouched, as with getPushList.
     */
    @Override
    public void getTransactionList(String uid, String sessionId, String tradeType, String symbol, String startDt, String endDt, String page, LoadDataCallback callback) {
        remoteSource.getTransactionList(uid, sessionId, tradeType, symbol, startDt, endDt, page, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    /**
     * Reports two results plus the flag through onListLoaded, like the callback overload of
     * getWalletList.
     */
    @Override
    public void getProfitLossList(String uid, String sessionId, String startDt, String endDt, LoadManyListCallback callback) {
        remoteSource.getProfitLossList(uid, sessionId, startDt, endDt, (success, result, result2) -> {
            if (callback != null) {
                callback.onListLoaded(success, result, result2);
            }
        });
    }

    /**
     * baseDt is the only extra parameter.
     */
    @Override
    public void getDetailProfitLossList(String uid, String sessionId, String baseDt, LoadDataCallback callback) {
        remoteSource.getDetailProfitLossList(uid, sessionId, baseDt, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    /**
     * price is forwarded unparsed after symbol and type.
     */
    @Override
    public void editAvgPrice(String uid, String sessionId, String symbol, String type, String price, LoadSimpleDataCallback callback) {
        remoteSource.editAvgPrice(uid, sessionId, symbol, type, price, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Callback relay with the usual three identifiers.
     */
    @Override
    public void checkMainDevice(String uid, String sessionId, String deviceId, LoadSimpleDataCallback callback) {
        remoteSource.checkMainDevice(uid, sessionId, deviceId, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    /**
     * Callback form; getSymbolList above returns an Observable list for the same uid and
     * sessionId.
     */
    @Override
    public void getWalletSymbolList(String uid, String sessionId, LoadDataCallback callback) {
        remoteSource.getWalletSymbolList(uid, sessionId, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    /**
     * Takes only symbol and no session values, and reports three values through onListLoaded.
     */
    @Override
    public void getOrderList(String symbol, LoadManyListCallback callback) {
        remoteSource.getOrderList(symbol, (success, result, result2) -> {
            if (callback != null) {
                callback.onListLoaded(success, result, result2);
            }
        });
    }

    /**
     * Local helpers begin here; this method hands the stream straight to DataLocal and returns its
     * StringBuilder, without reading or closing the stream itself.
     */
    @Override
    public StringBuilder readTxt(InputStream inputStream) {
        return localSource.readTxt(inputStream);
    }

    /**
     * Delegates text and context to DataLocal and returns the ClipboardManager it produces.
     */
    @Override
    public ClipboardManager clipBoardManager(String text, Context context) {
        return localSource.clipBoardManager(text, context);
    }

    /**
     * Expects an already encoded zxing BitMatrix and returns the Bitmap DataLocal draws from it.
     */
    @Override
    public Bitmap imgToBitmap(BitMatrix bitMatrix) {
        return localSource.imgToBitmap(bitMatrix);
    }

    /**
     * Takes the raw string rather than a BitMatrix; the encoding and drawing both happen inside
     * DataLocal.
     */
    @Override
    public Bitmap generateQRCode(String value) {
        return localSource.generateQRCode(value);
    }
}
