/*
 * Runs both of the wallet's exchange flows against the exchange server and checks the balances
 * afterwards through the repository. The first test holds 1 ETH, opens WalletActivity on pager
 * page 1, enters 0.5 and confirms. It then expects 0.5 ETH to stay withdrawable and the KRW
 * credited to equal the figure the screen showed. The second test deposits 10000 KRW, chooses KDP
 * and follows the send button to WalletPointExchangeActivity. There, 5000 KRW must become 5000
 * withdrawable KDP. Each flow clicks the latest AlertDialog's positive button and waits for the
 * "Exchanged" toast before it reads any balance.
 */
package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import io.pririvik.app.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet's exchange tab, and the points screen its KDP wallet opens. */
public class WalletExchangeTest extends WalletTestBase {

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String withdrawable(String symbol) throws InterruptedException {
        // Reads only the wthrAbleQty entry of the map the repository hands back. For a symbol with
        // no such entry this gives null, so the assertEquals calls fail rather than throw.
        return await(done -> repository.getUserAbleAmountList(symbol, uid, sessionId, "", (ok, map) -> done.accept(map.get("wthrAbleQty"))));
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void exchangeTabShowsTheFeeRateAndPromisesWhatIsCredited() throws Exception {
        signIn();
        makeWallet("ETH");
        hold("ETH", "1");
        choose("ETH");
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        activity.walletViewPager.setCurrentItem(1);
        // All three texts must be filled before the fee is read or a quantity is typed, since the
        // promised amount depends on the fee and on the held balance.
        until(() -> "KRW".equals(text(activity, R.id.fragment_exchange_receive_symbol_txt))
                && !text(activity, R.id.fragment_exchange_receive_fee_txt).isEmpty() && !text(activity, R.id.fragment_exchange_my_able_qty_txt).isEmpty());
        assertEquals("0.10%", text(activity, R.id.fragment_exchange_receive_fee_txt));

        ((TextView) activity.findViewById(R.id.fragment_exchange_qty_edtxt)).setText("0.5");
        // The screen groups digits with commas, while the repository returns plain numbers, so the
        // commas are dropped before the comparison at the end.
        String promised = text(activity, R.id.fragment_exchange_receive_qty_txt).replace(",", "");
        activity.findViewById(R.id.fragment_exchange_receive_btn).performClick();
        confirm();
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Exchanged 0.5 ETH"));
        // hold bought exactly 1 ETH after the fee, so exchanging 0.5 must leave 0.5.
        assertEquals("0.5", withdrawable("ETH"));
        assertEquals(promised, withdrawable("KRW"));
    }

    @Test
    public void krwChargedIntoPointsFromTheKdpWallet() throws Exception {
        signIn();
        depositKrw("10000");
        choose("KDP");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.findViewById(R.id.wallet_management_send_btn_layout).performClick();
        Intent charge = shadowOf(wallet).getNextStartedActivity();
        // The KDP wallet's send button must pass check=true. The false default makes a missing
        // extra fail the test.
        assertTrue(charge.getBooleanExtra("check", false));

        WalletPointExchangeActivity activity = Robolectric.buildActivity(WalletPointExchangeActivity.class, charge).setup().get();
        until(() -> "KRW".equals(text(activity, R.id.fragment_exchange_symbol_txt)) && !text(activity, R.id.fragment_exchange_my_able_qty_txt).isEmpty());
        activity.exchangeQtyEdTxt.setText("5000");
        // 5000 typed shows as "5,000" received, so this screen takes no fee from the amount,
        // unlike the 0.10% on the exchange tab.
        assertEquals("5,000", text(activity, R.id.fragment_exchange_receive_qty_txt));
        activity.btn_receive.performClick();
        confirm();
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Exchanged 5000 KRW"));
        assertEquals("5000", withdrawable("KDP"));
    }
}
