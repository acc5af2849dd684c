package io.pririvik.app.android.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.data.ExchangeTestBase;
import io.pririvik.app.android.view.domain.KdexUrl;

import io.pririvik.stub.ExchangeServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.function.BooleanSupplier;

import org.junit.After;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The wallet screens' set-up: a signed-in user of the exchange stand-in who chose a coin in the wallet list, as MainPresenter sets it. */
public abstract class WalletTestBase extends ExchangeTestBase {

    protected void choose(String symbol) {
        GlobalApplication app = GlobalApplication.getInstance();
        app.setUid(uid);
        app.setSessionId(sessionId);
        app.setSymbol(symbol);
        app.setToken(false);
    }

    /** Makes the coin's wallet and buys qty of it with KRW at its last price, which other tests' trades may have moved. */
    protected void hold(String symbol, String qty) throws InterruptedException {
        makeWallet(symbol);
        String krw = krw(symbol, qty);
        depositKrw(krw);
        await(done -> repository.exchangeWallet(context, uid, sessionId, "KRW", symbol, krw, "", "M", "", "", (ok, map) -> done.accept(map)));
    }

    /** What qty of the coin is worth in KRW at its last price, written as the stand-in writes amounts. */
    protected static String krw(String symbol, String qty) {
        return BigDecimal.valueOf(ExchangeServer.state().lastPrice(symbol)).multiply(new BigDecimal(qty)).stripTrailingZeros().toPlainString();
    }

    /** Runs what the screens left queued, such as ButterKnife's re-enabling of clicks, which is shared by every test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers the withdrawal bank account, as WithDrawableActivity posts it. */
    protected void registerBankAccount() throws IOException {
        FormBody form = new FormBody.Builder().add("uid", uid).add("holder_name", "Holder").add("back_code", "004")
                .add("bank_name", "KB").add("acct_no", "123456789").build();
        new OkHttpClient().newCall(new Request.Builder().url(KdexUrl.BASE_URL + "/mypage/acctNumSave").post(form).build()).execute().close();
    }

    /** Runs the main looper until the screen shows what the stand-in answered. */
    protected static void until(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 1000 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("not shown", shown.getAsBoolean());
    }
}
