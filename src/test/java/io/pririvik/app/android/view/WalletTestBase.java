package io.pririvik.app.android.view;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.view.domain.KdexUrl;

import io.pririvik.stub.ExchangeServer;
import io.pririvik.stub.ExchangeState;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The wallet screens' set-up: a signed-in user of the exchange stand-in who chose a coin in the wallet list, as MainPresenter sets it. */
public abstract class WalletTestBase extends ScreenTestBase {

    protected void choose(String symbol) {
        GlobalApplication app = GlobalApplication.getInstance();
        app.setUid(uid);
        app.setSessionId(sessionId);
        app.setSymbol(symbol);
        app.setToken(false);
    }

    /** Buys qty of the coin with KRW at its last price, which other tests' trades may have moved, and the exchange's fee. */
    protected void hold(String symbol, String qty) throws InterruptedException {
        String krw = new BigDecimal(krw(symbol, qty)).divide(BigDecimal.valueOf(1 - ExchangeState.EXCHANGE_FEE_RATE / 100), 8, RoundingMode.UP).toPlainString();
        depositKrw(krw);
        exchange("KRW", symbol, krw);
    }

    /** What qty of the coin is worth in KRW at its last price, written as the stand-in writes amounts. */
    protected static String krw(String symbol, String qty) {
        return BigDecimal.valueOf(ExchangeServer.state().lastPrice(symbol)).multiply(new BigDecimal(qty)).stripTrailingZeros().toPlainString();
    }

    /** Registers the withdrawal bank account, as WithDrawableActivity posts it. */
    protected void registerBankAccount() throws IOException {
        FormBody form = new FormBody.Builder().add("uid", uid).add("holder_name", "Holder").add("back_code", "004")
                .add("bank_name", "KB").add("acct_no", "123456789").build();
        new OkHttpClient().newCall(new Request.Builder().url(KdexUrl.BASE_URL + "/mypage/acctNumSave").post(form).build()).execute().close();
    }
}
