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

public class DataRepository implements DataRemoteSource, DataLocalSource{

    private DataRemote remoteSource;
    private DataLocal localSource;


    private static DataRepository repository;

    public static DataRepository getInstance() {
        if (repository == null) {
            repository =  new DataRepository();
        }

        return repository;
    }

    private DataRepository() {
        remoteSource = new DataRemote();
        localSource = new DataLocal();
    }

    @Override
    public void getAlarmList(String uno, String type, LoadDataCallback onDataLoadedListener) {
        remoteSource.getAlarmList(uno, type, ((success, result) -> {
            if (onDataLoadedListener != null) {
                onDataLoadedListener.onDataLoaded(success, result);
            }
        }));
    }

    @Override
    public void setAlarm(String uno, String type, String target, String targetKey, String targetVal, LoadDataCallback onDataLoadedListener) {
        remoteSource.setAlarm(uno, type, target, targetKey, targetVal, ((success, result) -> {
            if (onDataLoadedListener != null) {
                onDataLoadedListener.onDataLoaded(success, result);
            }
        }));
    }

    @Override
    public void orderAdd(Context context, String type, String state, String stateVal, String symbol, String symbolVal, String uno, String marketCode, String ordAvgPrice, String ordPrice, String qty, String reqUno, LoadSimpleDataCallback callback) {
        remoteSource.orderAdd(context, type, state, stateVal, symbol, symbolVal, uno, marketCode, ordAvgPrice, ordPrice, qty, reqUno, ((success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        }));
    }

    @Override
    public void getUserAmountList(String type, String uno, String marketCode, String symbol, LoadSimpleDataCallback callback) {
        remoteSource.getUserAmountList(type, uno, marketCode, symbol,((success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        }));
    }

    @Override
    public void getUserAbleAmountList(String type, String uno, String marketCode, String symbol, LoadSimpleDataCallback callback) {
        remoteSource.getUserAbleAmountList(type, uno, marketCode, symbol, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getFavoriteList(String uno, String marketCode, LoadDataCallback callback) {
        remoteSource.getFavoriteList(uno, marketCode, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    @Override
    public Single<JsonArray> getFavorite(String uno, String marketCode) {
        return remoteSource.getFavorite(uno, marketCode);
    }

    @Override
    public void getAllCoinInfoList(String lang, String tickerType, List<String> coinUnitList, String includeKrw, LoadDataCallback callback) {
        remoteSource.getAllCoinInfoList(lang, tickerType, coinUnitList, includeKrw, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getCoinInfoList(String type, String marketTypeNo, String currencyNo, String marketCode, LoadDataCallback callback) {
        remoteSource.getCoinInfoList(type, marketTypeNo, currencyNo, marketCode, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    @Override
    public void setFavorite(String uno, String favoriteType, String markCode, String symbol, LoadSimpleDataCallback callback) {
        remoteSource.setFavorite(uno, favoriteType, markCode, symbol, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public Single<String> setFav(String uno, String marketCode, String symbol, String isAdd) {
        return remoteSource.setFav(uno, marketCode, symbol, isAdd);
    }

    @Override
    public void getMatchingList(String uno, String marketCode, String symbol, LoadDataCallback callback) {
        remoteSource.getMatchingList(uno, marketCode, symbol, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getDetailMatchingList(String uno, String orderNo, String type, LoadSimpleDataCallback callback) {
        remoteSource.getDetailMatchingList(uno, orderNo, type, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void socialLogin(Context context, String type, Device device, SocialUser socialUser, LoadSimpleDataCallback callback) {
        remoteSource.socialLogin(context, type, device, socialUser, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getMatchReadyList(String type, String uno, String marketCode, LoadDataCallback callback) {
        remoteSource.getMatchReadyList(type, uno, marketCode, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getPersonalMatchingList(String type, String uno, String symbol, LoadDataCallback callback) {
        remoteSource.getPersonalMatchingList(type, uno, symbol, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    @Override
    public void cancelSelectPendingList(String type, String uno, String marketCode, String symbol, String ordNo, LoadSimpleDataCallback callback) {
        remoteSource.cancelSelectPendingList(type, uno, marketCode, symbol, ordNo, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void autologin(String lang, String type, Device device, Context context, LoadSimpleDataCallback callback) {
        remoteSource.autologin(lang, type, device, context, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void login(String lang, String id, String pwd, Device device, Context context, LoadSimpleDataCallback callback) {
        remoteSource.login(lang, id, pwd, device, context, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void checkWallet(String uno, String currencyNo, LoadSimpleDataCallback callback) {
        remoteSource.checkWallet(uno, currencyNo, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void checkWalletPk(String uno, String idfv, String currencyNo, LoadDataCallback callback) {
        remoteSource.checkWalletPk(uno, idfv, currencyNo, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    @Override
    public void setDevicePk(String uno, String currencyNo, String idfv, String accountNo, LoadSimpleDataCallback callback) {
        remoteSource.setDevicePk(uno, currencyNo, idfv, accountNo, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void checkDeleteDevice(String uno, String device, String login, LoadSimpleDataCallback callback) {
        remoteSource.checkDeleteDevice(uno, device, login, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public Observable<List<DeviceListItem>> getDeviceList(String lang, String uno) {
        return remoteSource.getDeviceList(lang, uno);
    }

    @Override
    public void deleteDeviceConfirm(String lang, String uno, String idfv, LoadSimpleDataCallback callback) {
        remoteSource.deleteDeviceConfirm(lang, uno, idfv, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public Observable<String> deleteDevice(String lang, String accountNo, String idfv, String tkid, String pkid) {
        return remoteSource.deleteDevice(lang, accountNo, idfv, tkid, pkid);
    }

    @Override
    public Observable<String> deleteDeviceDB(String lang, String uno, String idfv) {
        return remoteSource.deleteDeviceDB(lang, uno, idfv);
    }

    @Override
    public Observable<String> changeMainDeviceConfirm(String lang, String uno, String currencyNo) {
        return remoteSource.changeMainDeviceConfirm(lang, uno, currencyNo);
    }

    @Override
    public Observable<ResponseBody> changeMainDevice(String lang, String uno, String pkid, String tkid, String idfv) {
        return remoteSource.changeMainDevice(lang, uno, pkid, tkid, idfv);
    }

    @Override
    public void copyPrivateKeyConfirm(String uno, String symbol, String appKey, LoadSimpleDataCallback callback) {
        remoteSource.copyPrivateKeyConfirm(uno, symbol, appKey, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void sendPrivateKey(String uno, String appKey, String type, String symbol, String amount, String accNo, LoadSimpleDataCallback callback) {
        remoteSource.sendPrivateKey(uno, appKey, type, symbol, amount, accNo, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void createPrivateCopyCert(String marketTypeNo, String symbol, LoadSimpleDataCallback callback) {
        remoteSource.createPrivateCopyCert(marketTypeNo, symbol, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void checkPrivateKeyCopyCert(String marketTypeNo, String symbol, String code, LoadSimpleDataCallback callback) {
        remoteSource.checkPrivateKeyCopyCert(marketTypeNo, symbol, code, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getPrivateKeyList(String uno, String marketCode, LoadDataCallback callback) {
        remoteSource.getPrivateKeyList(uno, marketCode, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    @Override
    public void deleteTempPrivateKey(String type, String uno, LoadSimpleDataCallback callback) {
        remoteSource.deleteTempPrivateKey(type, uno, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public Observable<List<LoginRecordItem>> getAccessLog(String lang, String uno, String currencyNo, String pageIndex) {
        return remoteSource.getAccessLog(lang, uno, currencyNo, pageIndex);
    }

    @Override
    public Single<UserAmountItem> getKrwAmount(String lang, String type, String marketCode, String symbol) {
        return remoteSource.getKrwAmount(lang, type, marketCode, symbol);
    }

    @Override
    public Single<UserAbleAmountItem> getUserAbleAmount(String lang, String type, String markCode, String symbol) {
        return remoteSource.getUserAbleAmount(lang, type, markCode, symbol);
    }

    @Override
    public Single<KRWItem> walletReceiveKRW(String lang, String uno, String currencyNo) {
        return remoteSource.walletReceiveKRW(lang, uno, currencyNo);
    }

    @Override
    public Single<KRWItem> walletSendKRW(String lang, String uno, String currencyNo) {
        return remoteSource.walletSendKRW(lang, uno, currencyNo);
    }

    @Override
    public Single<WalletInfoItem> getEthAddr(String lang, String uno, String currencyNo) {
        return remoteSource.getEthAddr(lang, uno, currencyNo);
    }

    @Override
    public Single<BankInfoItem> getBankInfo() {
        return remoteSource.getBankInfo();
    }

    @Override
    public Single<MyinfoItem> getUserInfo(String type, String uno) {
        return remoteSource.getUserInfo(type, uno);
    }

    @Override
    public Single<String> sendMailCert(String lang, String mail) {
        return remoteSource.sendMailCert(lang, mail);
    }

    @Override
    public Single<String> checkCertCode(String lang, String uno, String code) {
        return remoteSource.checkCertCode(lang, uno, code);
    }

    @Override
    public Single<List<ReceiveKrwItem>> getReceiveKrwList(String lang, String uno) {
        return remoteSource.getReceiveKrwList(lang, uno);
    }

    @Override
    public Single<List<ReceiveKrwItem>> getSendKrwList(String lang, String uno) {
        return remoteSource.getSendKrwList(lang, uno);
    }

    @Override
    public Single<CancelReceiveKrwItem> cancelReceiveKrw(String cancelType, String w2No, String lang, String rechargeNo, String cancelNo) {
        return remoteSource.cancelReceiveKrw(cancelType, w2No, lang, rechargeNo, cancelNo);
    }

    @Override
    public Observable<List<WalletListItem>> getWalletList(String page, String gubun, String lang, String uno, String currencyNo) {
        return remoteSource.getWalletList(page, gubun, lang, uno, currencyNo);
    }

    @Override
    public Observable<List<WalletSymbolListItem>> getSymbolList(String lang, String uno) {
        return remoteSource.getSymbolList(lang, uno);
    }

    @Override
    public Observable<List<CheckWalletPkItem>> checkWalletPkList(String lang, String uno, String currencyNo) {
        return remoteSource.checkWalletPkList(lang, uno, currencyNo);
    }

    @Override
    public Single<String> checkWalletResult(String pinNumber, String wNo, String lang, String idfv, String uno, String currencyNo) {
        return remoteSource.checkWalletResult(pinNumber, wNo, lang, idfv, uno, currencyNo);
    }

    @Override
    public Observable<MakeWalletItem> makeWallet(String lang, String uno, String symbol) {
        return remoteSource.makeWallet(lang, uno, symbol);
    }

    @Override
    public Observable<String> deleteDeviceConfirm(String lang, String uno, String currencyNo) {
        return remoteSource.deleteDeviceConfirm(lang, uno, currencyNo);
    }

    @Override
    public void checkWalletResult(String lang, String uno, String idfv, String currencyNo, LoadSimpleDataCallback callback) {
        remoteSource.checkWalletResult(lang, uno, idfv, currencyNo, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getWalletList(String page, String gubun, String currencyNo, String lang, String uno, String gubKey, LoadManyListCallback callback) {
        remoteSource.getWalletList(page, gubun, currencyNo, lang, uno, gubKey, (success, result, result2) -> {
            if (callback != null) {
                callback.onListLoaded(success, result, result2);
            }
        });
    }

    @Override
    public void getWalletInfo(String uno, String idfv, String currencyNo, LoadSimpleDataCallback callback) {
        remoteSource.getWalletInfo(uno, idfv, currencyNo, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getWalletRcpyList(String uno, String publicKey, String marketCode, String symbol, String subSymbol, LoadDataCallback callback) {
        remoteSource.getWalletRcpyList(uno, publicKey, marketCode, symbol, subSymbol, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    @Override
    public void sendWallet(Context context, String pinNumber, String uno, String device, String mainCurrencyNo, String subCurrencyNo, String sendType, String sendMarketCode, String sendSymbol, String recvAddress, String idfv, String sendQty, String subTranNo, LoadSimpleDataCallback callback) {
        remoteSource.sendWallet(context, pinNumber, uno, device, mainCurrencyNo, subCurrencyNo, sendType, sendMarketCode, sendSymbol, recvAddress, idfv, sendQty, subTranNo, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getSendFee(String type, String symbol, String qty, String currencyNo, String interfaceType, String feeType, String priceType, LoadSimpleDataCallback callback) {
        remoteSource.getSendFee(type, symbol, qty, currencyNo, interfaceType, feeType, priceType, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void exchangeWallet(Context context, String pinNumber, String uno, String device, String currencyNo, String symbol, String ordType, String state, String stateType, String feeType, LoadSimpleDataCallback callback) {
        remoteSource.exchangeWallet(context, pinNumber, uno, device, currencyNo, symbol, ordType, state, stateType, feeType, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void checkWalletAddr(String accNo, String lang, String receiveAddr, String currencyNo, LoadSimpleDataCallback callback) {
        remoteSource.checkWalletAddr(accNo, lang, receiveAddr, currencyNo, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getMyInfo(String fcmToken, String type, Context context, LoadSimpleDataCallback callback) {
        remoteSource.getMyInfo(fcmToken, type, context, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getAllPushList(String uno, String currencyNo, LoadDataCallback callback) {
        remoteSource.getAllPushList(uno, currencyNo, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    @Override
    public Observable<List<PushLogListItem>> getPushList(String lang, String uno, String marketType) {
        return remoteSource.getPushList(lang, uno, marketType);
    }

    @Override
    public void changeNick(String nickname, LoadSimpleDataCallback callback) {
        remoteSource.changeNick(nickname, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void modifyInfo(String type, String field, String updateData, String lang, String accountNo, String email, LoadSimpleDataCallback callback) {
        remoteSource.modifyInfo(type, field, updateData, lang, accountNo, email, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void setReadLog(String currencyNo, String readType, String id, String pushTime, String uno, LoadSimpleDataCallback callback) {
        remoteSource.setReadLog(currencyNo, readType, id, pushTime, uno, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void deleteLog(String currencyNo, String lang, String type, String uno, LoadSimpleDataCallback callback) {
        remoteSource.deleteLog(currencyNo, lang, type, uno, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getAddrList(String type, String lang, String uno, LoadDataCallback callback) {
        remoteSource.getAddrList(type, lang, uno, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    @Override
    public void addAddr(String uno, String interfaceType, String assetKey, String wallet, String comment, LoadSimpleDataCallback callback) {
        remoteSource.addAddr(uno, interfaceType, assetKey, wallet, comment, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void delAddr(String uno, String interfaceType, String assetKey, String wallet, LoadSimpleDataCallback callback) {
        remoteSource.delAddr(uno, interfaceType, assetKey, wallet, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getUserPoint(String uno, String currencyNo, LoadSimpleDataCallback callback) {
        remoteSource.getUserPoint(uno, currencyNo, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getReadYn(String uno, String currencyNo, LoadSimpleDataCallback callback) {
        remoteSource.getReadYn(uno, currencyNo, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getTokenList(String lang, String uno, LoadDataCallback callback) {
        remoteSource.getTokenList(lang, uno, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    @Override
    public void procToken(String lang, String uno, String flag, String tokenName, LoadSimpleDataCallback callback) {
        remoteSource.procToken(lang, uno, flag, tokenName, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getTransactionList(String uno, String gubun, String coinKey, String orderByKey, String orderByVal, String pageIndex, String recordCnt, LoadDataCallback callback) {
        remoteSource.getTransactionList(uno, gubun, coinKey, orderByKey, orderByVal, pageIndex, recordCnt, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getProfitLossList(String uno, String type, String coinKey, String os, LoadManyListCallback callback) {
        remoteSource.getProfitLossList(uno, type, coinKey, os, (success, result, result2) -> {
            if (callback != null) {
                callback.onListLoaded(success, result, result2);
            }
        });
    }

    @Override
    public void getDetailProfitLossList(String type, String symbol, String marketCode, LoadDataCallback callback) {
        remoteSource.getDetailProfitLossList(type, symbol, marketCode, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    @Override
    public void editAvgPrice(String currencyNo, String mod, String userPurPrc, String marketKey, String userVoKey, LoadSimpleDataCallback callback) {
        remoteSource.editAvgPrice(currencyNo, mod, userPurPrc, marketKey, userVoKey, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void checkMainDevice(String uno, String currencyNo, String idfv, LoadSimpleDataCallback callback) {
        remoteSource.checkMainDevice(uno, currencyNo, idfv, (success, result) -> {
            if (callback != null) {
                callback.onSimpleDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getWalletSymbolList(String marketCode, String symbol, LoadDataCallback callback) {
        remoteSource.getWalletSymbolList(marketCode, symbol, (success, result) -> {
            if (callback != null) {
                callback.onDataLoaded(success, result);
            }
        });
    }

    @Override
    public void getOrderList(String lang, LoadManyListCallback callback) {
        remoteSource.getOrderList(lang, (success, result, result2) -> {
            if (callback != null) {
                callback.onListLoaded(success, result, result2);
            }
        });
    }

    @Override
    public StringBuilder readTxt(InputStream inputStream) {
        return localSource.readTxt(inputStream);
    }

    @Override
    public ClipboardManager clipBoardManager(String text, Context context) {
        return localSource.clipBoardManager(text, context);
    }

    @Override
    public Bitmap imgToBitmap(BitMatrix bitMatrix) {
        return localSource.imgToBitmap(bitMatrix);
    }

    @Override
    public Bitmap generateQRCode(String value) {
        return localSource.generateQRCode(value);
    }
}
