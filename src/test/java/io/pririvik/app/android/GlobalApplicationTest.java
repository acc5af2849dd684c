/*
 * Checks under Robolectric three things about the app. The manifest's application class must be
 * the running one, with logged-out preference defaults. ParseService must build a fixed-size order
 * book from ask and bid lists. Its time formatters must insert dots and colons.
 */
package io.pririvik.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;

import io.pririvik.app.android.service.ParseService;
import io.pririvik.app.android.service.SharedPreferenceService;
import io.pririvik.app.android.service.http.item.AskInfoList;
import io.pririvik.app.android.service.http.item.BidInfoList;
import io.pririvik.app.android.view.adapater.Item.TradeActItem;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {

    @Test
    public void manifestStartsGlobalApplicationWithLoggedOutDefaults() {
        assertSame(RuntimeEnvironment.getApplication(), GlobalApplication.getInstance());
        SharedPreferenceService preferences = SharedPreferenceService.getInstance(GlobalApplication.getInstance());
        assertEquals("N", preferences.getCheckStatus());
        assertEquals("", preferences.getUid());
    }

    @Test
    public void orderBookListsTenAsksFarToNearThenTenBidsNearToFar() {
        Gson gson = new Gson();
        // The asks are given out of price order (101, 103, 102) so the assertions also check that
        // the order book sorts them.
        List<AskInfoList> asks = Arrays.asList(
                gson.fromJson("{price:'101',qty:'1'}", AskInfoList.class),
                gson.fromJson("{price:'103',qty:'3'}", AskInfoList.class),
                gson.fromJson("{price:'102',qty:'2'}", AskInfoList.class));
        List<BidInfoList> bids = Arrays.asList(
                gson.fromJson("{price:'98',qty:'5'}", BidInfoList.class),
                gson.fromJson("{price:'99',qty:'4'}", BidInfoList.class));

        List<Object> list = ParseService.getInstance().sortList(asks, bids);

        // Worked layout: rows 0–9 are asks and rows 10–19 are bids. Three asks leave 7 padding
        // rows priced "0" at 0–6, then 103, 102, 101 at 7–9. Bids 99 and 98 fill rows 10–11, and
        // padding fills the rest up to 19, which is still typed "bid".
        assertEquals(20, list.size());
        assertEquals("0", ((TradeActItem) list.get(6)).getPrice());
        assertEquals("103", ((TradeActItem) list.get(7)).getPrice());
        assertEquals("101", ((TradeActItem) list.get(9)).getPrice());
        assertEquals("ask", ((TradeActItem) list.get(9)).getBidAskType());
        assertEquals("99", ((TradeActItem) list.get(10)).getPrice());
        assertEquals("98", ((TradeActItem) list.get(11)).getPrice());
        assertEquals("bid", ((TradeActItem) list.get(19)).getBidAskType());
    }

    @Test
    public void timesAreShownWithDotsAndColons() {
        ParseService parseService = ParseService.getInstance();
        // A 14-digit timestamp becomes a dotted date plus a colon time, 6 digits become a time
        // only, and 8 digits become a date only.
        assertEquals("2026.12.18 11:22:33", parseService.makeTime("20261218112233"));
        assertEquals("11:22:33", parseService.makeTime2("112233"));
        assertEquals("2026.12.18", parseService.makeTime3("20261218"));
    }
}
