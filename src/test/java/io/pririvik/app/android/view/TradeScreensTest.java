/*
 * Exercises TradeActivty and the chart, alert and detail screens it opens, against the test
 * exchange server and a local price feed. Each test signs in and funds the account where needed.
 * choose then puts the symbol, name and market into GlobalApplication, and TradeActivty opens,
 * counting as loaded once its sell list holds a row. Orders, favourites, cancels and alerts made
 * on screen are checked both in the views and through the repository or the server's pending list.
 * When the feed service is started, it is destroyed after the test.
 */
package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.ExchangeTestBase;
import io.pririvik.app.android.enums.TmsId;
import io.pririvik.app.android.service.TmsService;
import io.pririvik.app.android.view.adapater.Item.TradeActItem;
import io.pririvik.app.android.view.adapater.Item.TradeNotifyItem;
import io.pririvik.app.android.view.adapater.TradeAdapter;
import io.pririvik.stub.TmsFeedServer;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The trading screens against the exchange stand-in: TradeActivty and the screens it opens. */
public class TradeScreensTest extends ExchangeTestBase {
    /**
     * Only startFeed sets this, so it stays null in tests that never start the feed, and stopFeed
     * skips it then.
     */
    private ServiceController<TmsService> feed;

    /** The signed-in user and the coin a market row chooses, in GlobalApplication. */
    private void choose(String symbol, String name, String market) {
        GlobalApplication app = GlobalApplication.getInstance();
        app.setUid(uid);
        app.setSessionId(sessionId);
        app.setSymbol(symbol);
        app.setSymbolName(name);
        app.setMarket(market);
    }

    /** Opens a coin as a market row does: the symbol in GlobalApplication, then TradeActivty. */
    private TradeActivty openCoin(String symbol, String name, String market, Intent intent) throws Exception {
        choose(symbol, name, market);
        // The caller's intent is pointed at TradeActivty and given single-top, so an intent
        // started by another screen keeps its extras.
        TradeActivty activity = Robolectric.buildActivity(TradeActivty.class,
                intent.setClass(context, TradeActivty.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().get();
        // The screen counts as loaded once the sell-side list has any row.
        until(() -> book(activity, R.id.trade_sell_fragment__recycler_view).getItemCount() > 0);
        return activity;
    }

    private static TradeAdapter book(Activity activity, int recyclerId) {
        return (TradeAdapter) ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
    }

    /**
     * A linear scan that matches the price string exactly as the adapter holds it, so callers pass
     * the list's own formatting, with or without digit grouping.
     */
    private static boolean bookHas(TradeAdapter book, String price) {
        for (int i = 0; i < book.getItemCount(); i++) {
            TradeActItem level = book.getItem(i);
            if (price.equals(level.getPrice())) return true;
        }
        return false;
    }



    /** Starts the price feed service for the chosen user and waits until the feed delivers. */
    private void startFeed() throws InterruptedException {
        // The properties point at the local TmsFeedServer's port before the service is created.
        System.setProperty("tms.host", "127.0.0.1");
        System.setProperty("tms.port", String.valueOf(TmsFeedServer.port()));
        // startCommand with flags 0 and start id 1 runs the service's start path after create.
        feed = Robolectric.buildService(TmsService.class).create().startCommand(0, 1);
        AtomicBoolean live = new AtomicBoolean();
        Handler probe = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                live.set(true);
            }
        };
        // The probe handler and the KRW message id are set again on every poll, and the wait ends
        // only once the service has delivered a message to the probe.
        until(() -> {
            feed.get().setHandler(probe);
            feed.get().setMsgWhat(TmsId.KRW.getId());
            return live.get();
        });
    }

    @After
    public void stopFeed() {
        if (feed != null) feed.destroy();
    }

    private void buyBtcForKrw(String krw) throws InterruptedException {
        // The server must answer resultYn Y, which turns the given KRW into a BTC holding.
        assertEquals("Y", exchange("KRW", "BTC", krw).get("resultYn"));
    }

    /** Waits for the tab's amounts, fee and price and for its last loads, then types an order's quantity and price and confirms it. */
    private void placeOrder(Activity activity, int ableId, int feeId, int qtyId, int priceId, int buttonId, String qty, String price) {
        until(() -> !text(activity, ableId).isEmpty() && !text(activity, feeId).isEmpty() && !text(activity, priceId).isEmpty());
        settle();
        ((EditText) activity.findViewById(qtyId)).setText(qty);
        ((EditText) activity.findViewById(priceId)).setText(price);
        click(activity, buttonId);
        confirmDialog();
    }

    /**
     * Idling the main looper before and after the click runs queued work first and then the
     * click's own posted work, so its effects are visible on return.
     */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void selectTab(Activity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.trade_tab_layout)).getTabAt(position).select();
    }

    /**
     * Presses the positive button of the latest dialog, which must be an AlertDialog, then idles
     * the looper.
     */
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
        depositKrw("10000000");
        // A resting buy of 0.1 BTC at 30000000 is placed through the API before the screen opens,
        // so the book already holds it when the screen loads.
        assertEquals("Y", order("BTC", "B", "0.1", "30000000").get("resultYn"));

        TradeActivty activity = openCoin("BTC", "Bitcoin", "KRW", new Intent());
        assertEquals("Bitcoin(BTC)", text(activity, R.id.trade_toolbar_title_txt));
        // A plain intent opens on page 1, while the chart screen's buy button lands on page 0.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.trade_vp)).getCurrentItem());
        until(() -> bookHas(book(activity, R.id.trade_sell_fragment__recycler_view), "30000000"));
        // 50000000 KRW is the last price the server reports for BTC, shown with its market unit.
        until(() -> text(activity, R.id.trade_graph_last_price_txt).equals("50000000 KRW"));
    }

    @Test
    public void placesABuyFromTheChartScreenAndASell() throws Exception {
        signIn();
        depositKrw("10000000");
        // 5000000 KRW is spent on BTC first, so the later sell tab has coin to offer.
        buyBtcForKrw("5000000");
        choose("BTC", "Bitcoin", "KRW");
        startFeed();
        // TradeGraphActivity opens for the chosen coin with the feed running. Its buy button
        // starts TradeActivty, which is then built from that started intent.
        TradeGraphActivity graph = Robolectric.buildActivity(TradeGraphActivity.class).setup().get();
        click(graph, R.id.trade_graph_buy_btn);
        TradeActivty activity = openCoin("BTC", "Bitcoin", "KRW", shadowOf(graph).getNextStartedActivity());
        ViewPager pager = activity.findViewById(R.id.trade_vp);
        assertEquals(0, pager.getCurrentItem());

        placeOrder(activity, R.id.trade_buy_fragment_order_able_amount_txt, R.id.trade_buy_fragment_send_charge_price_txt,
                R.id.trade_buy_fragment_order_qty_txt,
                R.id.trade_buy_fragment_last_price_txt, R.id.trade_buy_btn, "0.1", "40000000");
        until(() -> bookHas(book(activity, R.id.trade_buy_fragment_recycler_view), "40,000,000")); // the feed's quote
        // Tab 1 is the sell tab and tab 2 holds the pending orders.
        selectTab(activity, 1);
        placeOrder(activity, R.id.trade_sell_fragment_able_qty_txt, R.id.trade_sell_fragment_send_charge_price_txt,
                R.id.trade_sell_fragment_order_qty_txt,
                R.id.trade_sell_fragment_last_price_txt, R.id.trade_sell_btn, "0.05", "60000000");
        until(() -> bookHas(book(activity, R.id.trade_sell_fragment__recycler_view), "60,000,000"));

        selectTab(activity, 2);
        RecyclerView list = activity.findViewById(R.id.trade_pending_fragment_recycler_view);
        until(() -> list.getAdapter().getItemCount() == 2);
        // Rows are sorted before comparing so the check does not depend on the pending list's
        // order.
        assertEquals("[B 40000000 0.1, S 60000000 0.05]", pending("BTC").stream()
                .map(o -> o.getBidAskType() + " " + o.getOrderPrice() + " " + o.getOrderQty()).sorted().collect(Collectors.toList()).toString());
    }

    @Test
    public void buysOnTheBtcMarketWithTheBtcBalance() throws Exception {
        signIn();
        makeWallet("ETH");
        depositKrw("10000000");
        buyBtcForKrw("5000000");
        // Ethereum on the BTC market uses the ETH_BTC symbol, so the order's price of 0.05 is in
        // BTC and is paid from the BTC bought above.
        TradeActivty activity = openCoin("ETH_BTC", "Ethereum", "BTC", new Intent().putExtra("buy", "매수"));

        placeOrder(activity, R.id.trade_buy_fragment_order_able_amount_txt, R.id.trade_buy_fragment_send_charge_price_txt,
                R.id.trade_buy_fragment_order_qty_txt,
                R.id.trade_buy_fragment_last_price_txt, R.id.trade_buy_btn, "1", "0.05");
        until(() -> bookHas(book(activity, R.id.trade_buy_fragment_recycler_view), "0.05"));
        // The server records the order at the typed BTC price.
        assertEquals("0.05", pending("ETH_BTC").get(0).getOrderPrice());
    }

    @Test
    public void favouriteOnAndOff() throws Exception {
        signIn();
        TradeActivty activity = openCoin("ETH", "Ethereum", "KRW", new Intent());

        click(activity, R.id.trade_toolbar_favorite_btn);
        until(() -> context.getString(R.string.trade_market_favorite_success_txt).equals(ShadowToast.getTextOfLatestToast()));
        // Favourites come back as a JSON array, so a single favourite prints as ["ETH"].
        assertEquals("[\"ETH\"]", repository.getFavorite(uid, sessionId).blockingGet().toString());

        // A second click on the same button removes the favourite and shows its own toast text.
        click(activity, R.id.trade_toolbar_favorite_btn);
        until(() -> context.getString(R.string.trade_market_favorite_success_txt2).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, repository.getFavorite(uid, sessionId).blockingGet().size());
    }

    @Test
    public void cancelsAPendingOrder() throws Exception {
        signIn();
        depositKrw("10000000");
        assertEquals("Y", order("BTC", "B", "0.1", "30000000").get("resultYn"));
        TradeActivty activity = openCoin("BTC", "Bitcoin", "KRW", new Intent());

        selectTab(activity, 2);
        RecyclerView list = activity.findViewById(R.id.trade_pending_fragment_recycler_view);
        // Waiting on both the adapter count and the child count makes sure the row is laid out
        // before its cancel button is clicked.
        until(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.item_pending_x_btn_layout).performClick();

        until(() -> context.getString(R.string.common_cancel_msg).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(pending("BTC").isEmpty());
    }

    @Test
    public void quantityMistakesShowTheirMessages() throws Exception {
        signIn();
        depositKrw("1000000");
        TradeActivty activity = openCoin("BTC", "Bitcoin", "KRW", new Intent().putExtra("buy", "매수"));
        until(() -> !text(activity, R.id.trade_buy_fragment_order_able_amount_txt).isEmpty()
                && !text(activity, R.id.trade_buy_fragment_last_price_txt).isEmpty());

        // An empty quantity gives the lack-amount message. Quantity 1 with only 1000000 KRW
        // deposited gives the price message instead, and neither click leaves an order on the
        // server.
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
        settle();

        ((EditText) activity.findViewById(R.id.trade_notify_setting_value_txt)).setText("450000");
        click(activity, R.id.trade_notify_add_alarm_btn);
        RecyclerView list = activity.findViewById(R.id.trade_notify_recyclerview);
        // The alert row exists once the list has one child, and it shows the price with KRW
        // appended.
        until(() -> list.getChildCount() == 1);
        assertEquals("450000 KRW", ((TextView) list.getChildAt(0).findViewById(R.id.trade_notify_price)).getText().toString());
        List<TradeNotifyItem> alarms = await(done -> repository.getAlarmList(uid, sessionId, (ok, items) -> done.accept(items)));
        assertEquals("450000", alarms.get(0).getPrice());
        // Reopening from the same intent loads the saved alert from the server, so the list
        // heading is visible.
        TradeNotifyActivity reopened = Robolectric.buildActivity(TradeNotifyActivity.class, next).setup().get();
        settle();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.trade_notify_alarm_list_txt).getVisibility());

        choose("ETH", "Ethereum", "KRW"); // another coin's screen lists none of Bitcoin Cash's alerts
        TradeNotifyActivity eth = Robolectric.buildActivity(TradeNotifyActivity.class).setup().get();
        settle();
        assertEquals(0, ((RecyclerView) eth.findViewById(R.id.trade_notify_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void opensTheCandleAndDepthCharts() throws Exception {
        signIn();
        TradeActivty trade = openCoin("LTC", "Litecoin", "KRW", new Intent());
        click(trade, R.id.trade_toolbar_go_graph);
        TradeGraphActivity graph = Robolectric.buildActivity(TradeGraphActivity.class, shadowOf(trade).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView chart = graph.findViewById(R.id.webView);
        // The candle chart URL carries the symbol and market joined as LTC_KRW under the key
        // simbol, plus language=en.
        String candle = shadowOf(chart).getLastLoadedUrl();
        assertTrue(candle, candle.startsWith("https://exchange.example/mobile/chart?") && candle.contains("simbol=LTC_KRW") && candle.contains("language=en"));

        click(graph, R.id.depth);
        // Pending fragment transactions are run first, so the WebView found next belongs to the
        // depth view before its URL is read.
        graph.getFragmentManager().executePendingTransactions();
        String depth = shadowOf((WebView) graph.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(depth, depth.startsWith("https://exchange.example/mobile/chartDepth?") && depth.contains("simbol=LTC_KRW") && depth.contains("language=en"));

        click(trade, R.id.trade_toolbar_chart_btn);
        Intent full = shadowOf(trade).getNextStartedActivity();
        GraphDetailActivity detail = Robolectric.buildActivity(GraphDetailActivity.class, full).setup().get();
        // The full chart URL also carries the user's uid.
        assertEquals("https://exchange.example/mobile/chartFull?simbol=LTC_KRW&uid=" + uid,
                shadowOf((WebView) detail.findViewById(R.id.graph_detail_webview)).getLastLoadedUrl());
    }

    @Test
    public void chartScreenWithoutAnAddressClosesWithoutLoading() {
        // An empty intent gives the detail screen no address, so it finishes during setup and its
        // WebView never loads.
        GraphDetailActivity detail = Robolectric.buildActivity(GraphDetailActivity.class, new Intent()).setup().get();
        assertTrue(detail.isFinishing());
        assertNull(shadowOf((WebView) detail.findViewById(R.id.graph_detail_webview)).getLastLoadedUrl());
    }
}
