/*
 * Tests the market calls of the repository for signed-in users: the coin list, placing and
 * cancelling orders, fills between two users, profit and loss, and favourites. Calling signIn a
 * second time replaces the base class's uid and sessionId with a new user's. This is how the
 * crossing-order test puts a buyer and a seller on the same book. Callback calls go through await;
 * Rx calls are read with blockingGet or blockingFirst.
 */
package io.pririvik.app.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.view.adapater.Item.TradeListItem;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;
import io.pririvik.app.android.view.adapater.Item.TradePendingItem;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class MarketTest extends ExchangeTestBase {



    @Test
    public void coinListOfTheKrwMarket() throws Exception {
        signIn();
        // The list is requested for the KRW market in Korean, and every entry must report KRW as
        // its market.
        List<TradeMarketItem> coins = await(done -> repository.getCoinInfoList(uid, sessionId, "KRW", "ko", (ok, list) -> done.accept(list)));
        assertTrue(coins.stream().allMatch(coin -> "KRW".equals(coin.getMarket())));
        TradeMarketItem btc = coins.stream().filter(coin -> "BTC".equals(coin.getSymbol())).findFirst().get();
        // The last price must parse as a plain integer, so it carries no thousands separators. It
        // must equal the BTC price kept on GlobalApplication.
        assertEquals(Integer.parseInt(btc.getLastPrice()), GlobalApplication.getInstance().getBtc());
    }

    @Test
    public void orderAddedIsPendingUntilCancelled() throws Exception {
        signIn();
        // The deposit covers the buy: 0.1 BTC at 30,000,000 costs 3,000,000 of the 10,000,000 KRW.
        depositKrw("10000000");
        assertEquals("Y", order("BTC", "B", "0.1", "30000000").get("resultYn"));

        List<TradePendingItem> pending = pending("BTC");
        assertEquals(1, pending.size());
        TradePendingItem order = pending.get(0);
        assertEquals("0.1", order.getRemainQty());
        // Cancelling names the order number and the quantity still open, here the full 0.1 since
        // nothing has filled.
        Map<String, String> cancelled = await(done -> repository.cancelSelectPendingList(uid, sessionId, "BTC", order.getOrderNo(), order.getRemainQty(), (ok, map) -> done.accept(map)));
        assertEquals("OK", cancelled.get("resultCode"));
        assertTrue(pending("BTC").isEmpty());
    }

    @Test
    public void crossingOrdersShowInTheMatchingAndProfitLists() throws Exception {
        signIn();
        depositKrw("1000000");
        // The first user rests a buy of 2 LTC at 90,000, which costs 180,000 of the 1,000,000 KRW
        // deposited.
        assertEquals("Y", order("LTC", "B", "2", "90000").get("resultYn"));

        // From here on uid and sessionId belong to a second user, the seller.
        signIn();
        depositKrw("500000");
        // The second user turns 500,000 KRW into LTC so there are coins to sell against the
        // resting buy.
        Map<String, String> exchanged = exchange("KRW", "LTC", "500000");
        assertEquals("Y", exchanged.get("resultYn"));
        assertEquals("Y", order("LTC", "S", "2", "90000").get("resultYn"));

        // The filter is a single space. The list is the seller's, so its one fill shows side "S"
        // for the full 2 LTC at the buy's price.
        List<TradeListItem> fills = await(done -> repository.getMatchingList(uid, sessionId, " ", (ok, list) -> done.accept(list)));
        assertEquals(1, fills.size());
        assertEquals("S", fills.get(0).getTransTp());
        assertEquals("2", fills.get(0).getOrderQty());
        assertEquals("90000", fills.get(0).getMarketPrice());

        // Counts callbacks to make sure the profit-loss call answers exactly once.
        AtomicInteger calls = new AtomicInteger();
        // The range runs from today to today in yyyyMMdd form. Locale.US keeps the digits ASCII.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        Map<String, Object> totals = await(done -> repository.getProfitLossList(uid, sessionId, today, today, (ok, list, map) -> {
            calls.incrementAndGet();
            done.accept(map);
        }));
        assertEquals(1, calls.get());
        // The status total comes back as a Double and is compared within 0.001.
        assertEquals(-20000.0, (Double) totals.get("status"), 0.001);
    }

    @Test
    public void favouriteOnThenOff() throws Exception {
        signIn();
        // setFavorite is given the current state "N", and its msg "Y" reports the favourite as now
        // on.
        Map<String, String> on = await(done -> repository.setFavorite(uid, sessionId, "ETH", "N", (ok, map) -> done.accept(map)));
        assertEquals("Y", on.get("msg"));
        List<String> favourites = await(done -> repository.getFavoriteList(uid, sessionId, (ok, list) -> done.accept(list)));
        assertEquals(Collections.singletonList("ETH"), favourites);

        // The Rx call setFav with "D" removes the favourite, after which the Rx favourite list is
        // empty.
        assertEquals("OK", repository.setFav(uid, sessionId, "ETH", "D").blockingGet());
        assertEquals(0, repository.getFavorite(uid, sessionId).blockingGet().size());
    }
}
