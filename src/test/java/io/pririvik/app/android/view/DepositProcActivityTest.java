package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.service.http.HttpService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The shop deposits that the MPC and AGO wallets open: both post the payment to the pay endpoint. */
public class DepositProcActivityTest extends WalletTestBase {

    private void paysTheShop(Class<? extends AGODepositProcActivity> screen) throws Exception {
        signIn();
        AGODepositProcActivity activity = Robolectric.buildActivity(screen).setup().get();
        until(() -> ReflectionHelpers.getField(activity, "user") != null);
        activity.textAmount.setText("3000");
        activity.button.performClick();

        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "결과".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString()));
        assertEquals("100.00", activity.textAGOAmount.getText().toString());
        assertEquals("Shop deposit of 100.00 for 3000 KRW requested", HttpService.connect().getAllPushList(uid, sessionId).execute().body().get(0).getMsgText());
    }

    @Test
    public void agoDepositReachesThePayEndpoint() throws Exception {
        choose("AGO");
        paysTheShop(AGODepositProcActivity.class);
    }

    @Test
    public void mpcDepositReachesThePayEndpoint() throws Exception {
        choose("MPC");
        paysTheShop(MPCDepositProcActivity.class);
    }
}
