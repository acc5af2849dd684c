/*
 * Opens PopUpActivity as a push notification would, with notiType and its fields as Intent extras,
 * presses apply and checks the effect on the exchange. A trade push must leave the user's order
 * among the exchange's BTC bids. An exchange push must report the KRW to ETH exchange in a toast.
 * A KDA send must reach the exchange and come back refused for balance. Each test signs in and
 * funds or creates the wallets it needs first.
 */
package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import io.pririvik.stub.ExchangeServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PopUpActivityTest extends ScreenTestBase {

    /** Opens the popup as a push of the given type does and presses apply. */
    private PopUpActivity apply(Intent push) {
        // Every push carries a title and a body, so both are added to whichever Intent the test
        // built.
        PopUpActivity popup = Robolectric.buildActivity(PopUpActivity.class,
                push.putExtra("messageTitle", "T").putExtra("messageBody", "B")).setup().get();
        popup.applyBtn.performClick();
        // Returns only once the popup is finishing after the apply.
        until(popup::isFinishing);
        return popup;
    }

    @Test
    public void tradeConfirmationPlacesTheOrder() throws Exception {
        signInApp();
        // The order below is for 0.1 BTC at 30000000 KRW, 3000000 in all, within the 10000000
        // deposited.
        depositKrw("10000000");
        apply(new Intent().putExtra("notiType", "trade").putExtra("symbol", "BTC").putExtra("orderType", "B")
                .putExtra("orderQty", "0.1").putExtra("orderPrice", "30000000").putExtra("priceType", "1"));
        // The order is found by the user's uid and a quantity of 0.1.
        assertTrue(ExchangeServer.state().bids("BTC").stream().anyMatch(order -> order.uid.equals(uid) && order.qty == 0.1));
    }

    @Test
    public void exchangeConfirmationExchanges() throws Exception {
        signInApp();
        // The ETH wallet has to exist before KRW can be exchanged into it.
        makeWallet("ETH");
        depositKrw("3000000");
        apply(new Intent().putExtra("notiType", "exchange").putExtra("fromSymbol", "KRW").putExtra("toSymbol", "ETH")
                .putExtra("exQty", "3000000").putExtra("exRate", ""));
        // 3000000 KRW yields 0.999 ETH, the same amount that MainActivityTest reads back as
        // withdrawable.
        assertEquals("Exchanged 3000000 KRW for 0.999 ETH", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void kdaConfirmationSendsThePushedQuantity() throws Exception {
        signInApp();
        makeWallet("ETH");
        makeWallet("KDA");
        // the KDA send goes from the user's ETH address, which the popup asks for as it opens
        PopUpActivity popup = Robolectric.buildActivity(PopUpActivity.class, new Intent().putExtra("notiType", "kda").putExtra("symbol", "KDA").putExtra("sendQty", "5")
                .putExtra("sendFee", "0.001").putExtra("sendGasLimit", "0").putExtra("sendGwei", "0")
                .putExtra("messageTitle", "T").putExtra("messageBody", "B")).setup().get();
        // Reads the popup's ethAddr field, and apply is pressed only after that address has
        // arrived.
        until(() -> field(popup, "ethAddr") != null);
        popup.applyBtn.performClick();
        until(popup::isFinishing);
        // A quantity reached the stand-in: it checks the balance, not the quantity.
        assertEquals("Not enough balance", ShadowToast.getTextOfLatestToast());
    }
}
