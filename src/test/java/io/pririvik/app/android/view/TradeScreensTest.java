package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.ExchangeTestBase;
import io.pririvik.app.android.view.adapater.Item.TradeActItem;
import io.pririvik.app.android.view.adapater.Item.TradeNotifyItem;
import io.pririvik.app.android.view.adapater.Item.TradePendingItem;
import io.pririvik.app.android.view.adapater.TradeAdapter;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The trading screens against the exchange stand-in: TradeActivty and the screens it opens. */
public class TradeScreensTest extends ExchangeTestBase {

    /** Signs in and opens a coin as a market row does: the symbol in GlobalApplication, then TradeActivty. */
    private TradeActivty openCoin(String symbol, String name, String market, Intent intent) throws Exception {
        GlobalApplication app = GlobalApplication.getInstance();
        app.setUid(uid);
        app.setSessionId(sessionId);
        app.setSymbol(symbol);
        app.setSymbolName(name);
        app.setMarket(market);
        TradeActivty activity = Robolectric.buildActivity(TradeActivty.class,
                intent.setClass(context, TradeActivty.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().get();
        waitUntil(() -> book(activity, R.id.trade_sell_fragment__recycler_view).getItemCount() > 0);
        return activity;
    }

    private static TradeAdapter book(Activity activity, int recyclerId) {
        return (TradeAdapter) ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
    }

    private static boolean bookHas(TradeAdapter book, String price) {
        for (int i = 0; i < book.getItemCount(); i++) {
            TradeActItem level = book.getItem(i);
            if (price.equals(level.getPrice())) return true;
        }
        return false;
    }

    private List<TradePendingItem> pending(String symbol) throws InterruptedException {
        return await(done -> repository.getMatchReadyList(uid, sessionId, symbol, (ok, list) -> done.accept(list)));
    }

    private Map<String, String> order(String symbol, String side, String qty, String price) throws InterruptedException {
        return await(done -> repository.orderAdd(context, uid, sessionId, symbol, "2", side, "M", qty, price, null, "", "", (ok, map) -> done.accept(map)));
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensACoinFromTheMarketListAndShowsItsOrderBook() throws Exception {
        signIn();
        makeWallet("BTC");
        depositKrw("10000000");
        assertEquals("Y", order("BTC", "B", "0.1", "30000000").get("resultYn"));

        TradeActivty activity = openCoin("BTC", "Bitcoin", "KRW", new Intent());
        assertEquals("Bitcoin(BTC)", text(activity, R.id.trade_toolbar_title_txt));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.trade_vp)).getCurrentItem());
        waitUntil(() -> bookHas(book(activity, R.id.trade_sell_fragment__recycler_view), "30000000"));
        waitUntil(() -> text(activity, R.id.trade_graph_last_price_txt).equals("50000000 KRW"));
    }

    @Test
    public void favouriteOnAndOff() throws Exception {
        signIn();
        TradeActivty activity = openCoin("ETH", "Ethereum", "KRW", new Intent());

        click(activity, R.id.trade_toolbar_favorite_btn);
        waitUntil(() -> context.getString(R.string.trade_market_favorite_success_txt).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"ETH\"]", repository.getFavorite(uid, sessionId).blockingGet().toString());

        click(activity, R.id.trade_toolbar_favorite_btn);
        waitUntil(() -> context.getString(R.string.trade_market_favorite_success_txt2).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, repository.getFavorite(uid, sessionId).blockingGet().size());
    }

    @Test
    public void cancelsAPendingOrder() throws Exception {
        signIn();
        makeWallet("BTC");
        depositKrw("10000000");
        assertEquals("Y", order("BTC", "B", "0.1", "30000000").get("resultYn"));
        TradeActivty activity = openCoin("BTC", "Bitcoin", "KRW", new Intent());

        ((ViewPager) activity.findViewById(R.id.trade_vp)).setCurrentItem(2);
        RecyclerView list = activity.findViewById(R.id.trade_pending_fragment_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.item_pending_x_btn_layout).performClick();

        waitUntil(() -> context.getString(R.string.common_cancel_msg).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(pending("BTC").isEmpty());
    }

    @Test
    public void quantityMistakesShowTheirMessages() throws Exception {
        signIn();
        depositKrw("1000000");
        TradeActivty activity = openCoin("BTC", "Bitcoin", "KRW", new Intent().putExtra("buy", "매수"));
        waitUntil(() -> !text(activity, R.id.trade_buy_fragment_order_able_amount_txt).isEmpty()
                && !text(activity, R.id.trade_buy_fragment_last_price_txt).isEmpty());

        click(activity, R.id.trade_buy_btn);
        assertEquals(context.getString(R.string.bid_ask_lack_amount_inform), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.trade_buy_fragment_order_qty_txt)).setText("1");
        click(activity, R.id.trade_buy_btn);
        assertEquals(context.getString(R.string.bid_ask_trade_fail_inform_price), ShadowToast.getTextOfLatestToast());
        assertTrue(pending("BTC").isEmpty());
    }

    @Test
    public void addsAPriceAlert() throws Exception {
        signIn();
        TradeActivty trade = openCoin("BCH", "Bitcoin Cash", "KRW", new Intent());
        click(trade, R.id.trade_toolbar_notify_btn);
        Intent next = shadowOf(trade).getNextStartedActivity();
        TradeNotifyActivity activity = Robolectric.buildActivity(TradeNotifyActivity.class, next).setup().get();

        ((EditText) activity.findViewById(R.id.trade_notify_setting_value_txt)).setText("450000");
        click(activity, R.id.trade_notify_add_alarm_btn);
        RecyclerView list = activity.findViewById(R.id.trade_notify_recyclerview);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("450000 KRW", ((TextView) list.getChildAt(0).findViewById(R.id.trade_notify_price)).getText().toString());
        List<TradeNotifyItem> alarms = await(done -> repository.getAlarmList(uid, sessionId, (ok, items) -> done.accept(items)));
        assertEquals("450000", alarms.get(0).getPrice());
    }

    @Test
    public void opensTheCandleAndDepthCharts() throws Exception {
        signIn();
        TradeActivty trade = openCoin("LTC", "Litecoin", "KRW", new Intent());
        click(trade, R.id.trade_toolbar_go_graph);
        TradeGraphActivity graph = Robolectric.buildActivity(TradeGraphActivity.class, shadowOf(trade).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView chart = graph.findViewById(R.id.webView);
        String candle = shadowOf(chart).getLastLoadedUrl();
        assertTrue(candle, candle.startsWith("https://exchange.example/mobile/chart?") && candle.contains("simbol=LTC_KRW") && candle.contains("language=en"));

        click(graph, R.id.depth);
        graph.getFragmentManager().executePendingTransactions();
        String depth = shadowOf((WebView) graph.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(depth, depth.startsWith("https://exchange.example/mobile/chartDepth?") && depth.contains("simbol=LTC_KRW") && depth.contains("language=en"));

        click(trade, R.id.trade_toolbar_chart_btn);
        Intent full = shadowOf(trade).getNextStartedActivity();
        GraphDetailActivity detail = Robolectric.buildActivity(GraphDetailActivity.class, full).setup().get();
        assertEquals("https://exchange.example/mobile/chartFull?simbol=LTC_KRW&uid=" + uid,
                shadowOf((WebView) detail.findViewById(R.id.graph_detail_webview)).getLastLoadedUrl());
    }

    @Test
    public void chartScreenWithoutAnAddressClosesWithoutLoading() {
        GraphDetailActivity detail = Robolectric.buildActivity(GraphDetailActivity.class, new Intent()).setup().get();
        assertTrue(detail.isFinishing());
        assertNull(shadowOf((WebView) detail.findViewById(R.id.graph_detail_webview)).getLastLoadedUrl());
    }
}
