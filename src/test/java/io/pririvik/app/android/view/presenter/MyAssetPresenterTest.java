/*
 * Funds the signed-in user with 300000 KRW exchanged into LTC and 200000 KRW left over. It then
 * drives MyAssetPresenter with a view that only records the seven values of setAssetTotalItem.
 * Once the first totals arrive, it feeds one LTC price tick 10% above the holding's average cost.
 * It expects the usable KRW to stay 200000 and the evaluation rate to become 10.00.
 */
package io.pririvik.app.android.view.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.pririvik.app.android.data.ExchangeTestBase;
import io.pririvik.app.android.view.adapater.Item.MyAssetItem;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;
import io.pririvik.app.android.view.adapater.MyAssetAdapter;
import io.pririvik.app.android.view.contract.MyAssetContract;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;

/** The held coins' totals that a price tick recomputes, against the exchange stand-in. */
public class MyAssetPresenterTest extends ExchangeTestBase {

    @Test
    public void aTickRecomputesTheTotalsOverEveryHolding() throws Exception {
        signIn();
        depositKrw("300000");
        Map<String, String> bought = exchange("KRW", "LTC", "300000");
        assertEquals("Y", bought.get("resultYn"));
        depositKrw("200000");
        String[] totals = new String[7];
        MyAssetContract.View view = new MyAssetContract.View() {
            public void showToast(String message) {
            }

            public void setAssetTotalItem(String a, String b, String c, String d, String e, String f, String g) {
                String[] values = {a, b, c, d, e, f, g};
                System.arraycopy(values, 0, totals, 0, 7);
            }

            public void changeHighLight(double profit) {
            }
        };
        MyAssetAdapter adapter = new MyAssetAdapter(context, new ArrayList<>());
        MyAssetPresenter presenter = new MyAssetPresenter(view, adapter, repository, context, uid, sessionId, " ");
        presenter.getAssetItems("Asset", "ko");
        // Drains the main looper and sleeps 10 ms per round, for at most 500 rounds (about 5 s).
        // The loop stops as soon as the sixth total is set.
        for (int i = 0; i < 500 && totals[5] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no totals", totals[5] != null);
        // Cleared so that the 200000 asserted below must be written again by the tick rather than
        // left over from the first load.
        totals[5] = null;

        // LTC, the one holding, comes first; the coins held at zero follow it
        MyAssetItem ltc = adapter.getItem("LTC");
        // Open amount times 1.1, divided by quantity, is a unit price 10% above cost. For example,
        // 300000 paid for 3 LTC gives 110000, which makes the evaluation rate 10.00.
        double up = Double.parseDouble(ltc.getOpenAmt()) * 1.1 / Double.parseDouble(ltc.getQty());
        presenter.updateAdapter(new TradeMarketItem("Litecoin", "1", String.valueOf(up), "10.00%", "LTC", "KRW", "1", "1"));
        assertEquals("200000", totals[5]); // KRW that orders can use, kept from the list
        assertEquals("10.00", totals[4]); // evaluation rate of the holdings
    }
}
