/*
 * Checks that TradeMarketAdapter and DashBoardTradeMarketAdapter, each over its own list of the
 * same three coins, order volume and daily change by numeric value rather than by text.
 */
package io.pririvik.app.android.view.adapater;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarketSortTest {

    private static TradeMarketItem coin(String symbol, String volume, String rate) {
        // Apart from the symbol, only volume and rate vary between coins, so those two fields
        // alone decide each sort.
        return new TradeMarketItem(symbol, volume, "1000", rate, symbol, "KRW", "1", "10");
    }

    private static String symbols(ArrayList<TradeMarketItem> shown) {
        return shown.stream().map(TradeMarketItem::getSymbol).collect(Collectors.joining(" "));
    }

    @Test
    public void volumeAndChangeSortAsNumbersInBothMarketLists() {
        Context context = RuntimeEnvironment.getApplication();
        // Sorted ascending as numbers, the volumes 1,000, 9 and 20 give B C A. Sorted as text they
        // would give A C B ("1,000" < "20" < "9"). Rates 10%, 2% and -5% sorted descending give A
        // C B.
        ArrayList<TradeMarketItem> market = new ArrayList<>(Arrays.asList(coin("A", "1,000", "10.00%"), coin("B", "9", "-5.00%"), coin("C", "20", "2.00%")));
        // This is a separate copy, so each adapter reorders its own list and the two results are
        // checked apart.
        ArrayList<TradeMarketItem> dashboard = new ArrayList<>(market);
        TradeMarketAdapter marketAdapter = new TradeMarketAdapter(market, context);
        DashBoardTradeMarketAdapter dashboardAdapter = new DashBoardTradeMarketAdapter(dashboard, context);

        marketAdapter.sortList("vol", true);
        dashboardAdapter.sortList("vol", true);
        assertEquals("B C A", symbols(market));
        assertEquals("B C A", symbols(dashboard));
        marketAdapter.sortList("day", false);
        dashboardAdapter.sortList("day", false);
        assertEquals("A C B", symbols(market));
        assertEquals("A C B", symbols(dashboard));
    }
}
