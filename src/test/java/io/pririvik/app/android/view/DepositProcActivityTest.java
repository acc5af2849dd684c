package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.service.http.HttpService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The shop deposits that the MPC and AGO wallets open: both send the coins from the wallet and post the payment to the pay endpoint. */
public class DepositProcActivityTest extends WalletTestBase {

    /** Pays 3000 KRW at 30 KRW a coin from a wallet holding 200 coins: 100 coins and the send fee leave it. */
    private void paysTheShop(String symbol, Class<? extends AGODepositProcActivity> screen) throws Exception {
        signIn();
        hold(symbol, "200");
        choose(symbol);
        AGODepositProcActivity activity = Robolectric.buildActivity(screen).setup().get();
        until(() -> ReflectionHelpers.getField(activity, "user") != null);
        activity.textAmount.setText("3000");
        activity.button.performClick();

        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "결과".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString()));
        settle();
        assertEquals("100.00", activity.textAGOAmount.getText().toString());
        assertEquals("99.9976", await(done -> repository.getUserAbleAmountList(symbol, uid, sessionId, "", (ok, map) -> done.accept(map.get("wthrAbleQty")))));
        assertTrue(HttpService.connect().getAllPushList(uid, sessionId).execute().body().stream()
                .anyMatch(push -> ("Shop deposit of 100.00 for 3000 KRW requested").equals(push.getMsgText())));
    }

    @Test
    public void agoDepositSendsTheCoinsAndReachesThePayEndpoint() throws Exception {
        paysTheShop("AGO", AGODepositProcActivity.class);
    }

    @Test
    public void mpcDepositSendsTheCoinsAndReachesThePayEndpoint() throws Exception {
        paysTheShop("MPC", MPCDepositProcActivity.class);
    }
}
