package io.pririvik.app.android.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.data.ExchangeTestBase;
import io.pririvik.app.android.view.domain.KdexUrl;

import java.io.IOException;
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
