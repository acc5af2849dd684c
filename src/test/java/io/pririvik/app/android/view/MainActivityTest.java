/*
 * Exercises MainActivity after a login: the market list following the price feed, the bottom
 * buttons, trade history paging, assets, profit and loss, wallets, my info, the drawer's screens,
 * the settings version check, login records and the dashboard. Before each test, TmsService is
 * pointed at TmsFeedServer's local port through system properties, then started and polled until a
 * test Handler receives a message, so every test begins with the feed already delivering. After
 * each test the service is destroyed. Balances, orders and exchanges are mostly set up through the
 * base class's helpers and the repository before open builds the activity.
 */
package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.enums.TmsId;
import io.pririvik.app.android.service.ParseService;
import io.pririvik.app.android.service.SharedPreferenceService;
import io.pririvik.app.android.service.TmsService;
import io.pririvik.app.android.view.adapater.MainPagerAdapter;
import io.pririvik.app.android.view.adapater.MyAssetAdapter;
import io.pririvik.app.android.view.adapater.TradeListAdapter;
import io.pririvik.app.android.view.adapater.WalletAdapter;
import io.pririvik.app.android.view.adapater.holder.WalletViewHolder;
import io.pririvik.app.android.view.domain.KdexUrl;
import io.pririvik.app.android.view.fragment.CircleAnimIndicator;
import io.pririvik.stub.ExchangeServer;
import io.pririvik.stub.TmsFeedServer;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity after a login, against the exchange and price feed stand-ins. */
public class MainActivityTest extends ScreenTestBase {
    private ServiceController<TmsService> feed;

    @Before
    public void logInWithThePriceFeed() throws Exception {
        System.setProperty("tms.host", "127.0.0.1");
        System.setProperty("tms.port", String.valueOf(TmsFeedServer.port()));
        signInApp();
        // startCommand(0, 1) delivers onStartCommand with no flags and start ID 1, after create
        // has run.
        feed = Robolectric.buildService(TmsService.class).create().startCommand(0, 1);
        AtomicBoolean ticking = new AtomicBoolean();
        Handler probe = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Any message at all sets the flag, since setup only needs to know that the feed
                // is sending.
                ticking.set(true);
            }
        };
        // The handler and message code are set again on every poll, and setup ends only once the
        // probe has seen a message.
        until(() -> {
            feed.get().setHandler(probe);
            feed.get().setMsgWhat(TmsId.KRW.getId());
            return ticking.get();
        });
    }

    @After
    public void stopFeed() {
        feed.destroy();
    }

    private MainActivity open(Intent intent) {
        useInApp();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void click(MainActivity main, int id) {
        // Idling the main looper runs whatever the click posted, so the assertions that follow see
        // its effect.
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }


    private void buy(String symbol, String krw) throws InterruptedException {
        // The whole deposit is exchanged, so buy("LTC", "300000") turns all 300000 KRW into LTC
        // and adds no KRW balance.
        depositKrw(krw);
        exchange("KRW", symbol, krw);
    }

    @Test
    public void marketListFollowsTheFeed() throws Exception {
        // The first account buys BCH and places an "S" order for 1 at 410000 before the screen
        // opens.
        buy("BCH", "500000");
        order("BCH", "S", "1", "410000");
        MainActivity main = open(null);
        // Page 0 of the main pager holds the market list, and its view exists once setup has run.
        RecyclerView list = ((MainPagerAdapter) main.mainViewPager.getAdapter()).getItem(0).getView().findViewById(R.id.rv_trade_market_list);
        until(() -> list.getChildCount() > 0);

        // A second account then places a "B" order for the same quantity and price while the
        // screen is open; the row is found by coin name, not by position.
        signIn();
        depositKrw("500000");
        order("BCH", "B", "1", "410000");
        until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if ("Bitcoin Cash".equals(text(row, R.id.item_trade_market_coin_name_txt))) {
                    // Thousands separators are stripped before comparing, so "410,000" becomes
                    // "410000".
                    return text(row, R.id.item_trade_market_last_price_txt).replace(",", "").startsWith("410000");
                }
            }
            return false;
        });
    }

    @Test
    public void bottomButtonsSwitchTheLayouts() {
        MainActivity main = open(null);
        // Each pair is a bottom button and the layout it must show; clicking one must leave
        // exactly that layout visible and the other five hidden.
        int[][] buttons = {{R.id.main_investment_list_btn, R.id.trade_list_layout}, {R.id.main_investment_status_btn, R.id.trade_status_layout},
                {R.id.main_wallet_btn, R.id.main_wallet_layout}, {R.id.main_myinfo_btn, R.id.my_info_layout},
                {R.id.btn_shopping, R.id.main_shopping_layout}, {R.id.main_trade_market_btn, R.id.main_layout}};
        for (int[] button : buttons) {
            click(main, button[0]);
            for (int[] other : buttons) {
                // other == button compares array references, so only the pair just clicked expects
                // VISIBLE.
                assertEquals(other == button, main.findViewById(other[1]).getVisibility() == View.VISIBLE);
            }
        }
        assertEquals("https://pririvik.example/", shadowOf(main.webView).getLastLoadedUrl());
    }

    private View page(MainActivity main, int button, android.support.v4.view.ViewPager pager, int position) {
        click(main, button);
        // Returns the view of the fragment at the given pager position, after the button click has
        // been run through the looper.
        return ((MainPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void tradeHistoryKeepsItsFilterOnTheNextPage() throws Exception {
        // 22 deposits and 2 sends make 24 transactions; the unfiltered first page shows 20, and
        // the deposit filter must end with all 22 deposits over two pages.
        for (int i = 0; i < 22; i++) depositKrw("1000");
        repository.walletSendKRW("5000", uid, sessionId).blockingGet();
        repository.walletSendKRW("5000", uid, sessionId).blockingGet();
        MainActivity main = open(null);
        View root = page(main, R.id.main_investment_list_btn, main.tradeListViewPager, 0);
        RecyclerView list = root.findViewById(R.id.trade_list_fragment_recycler_view);
        TradeListAdapter rows = (TradeListAdapter) list.getAdapter();
        // The first page holds 20 rows, so 20 here marks the unfiltered load.
        until(() -> rows.getItemCount() == 20);

        ((Spinner) root.findViewById(R.id.trade_list_spinner)).setSelection(3); // deposits
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.search_img).performClick();
        // The count alone cannot tell the two loads apart, since both hold 20 rows, so the first
        // row's type is checked as well.
        until(() -> rows.getItemCount() == 20 && "I".equals(rows.getItem(0).getTransTp())); // only the deposits page starts with one
        // Scrolling far past the end makes the list ask for the next page.
        list.scrollBy(0, 100000);
        until(() -> rows.getItemCount() > 20);
        // Only the 2 remaining deposits are added, 20 + 2 = 22, and every row, including those on
        // the second page, keeps type "I".
        assertEquals(22, rows.getItemCount());
        for (int i = 0; i < 22; i++) assertEquals("I", rows.getItem(i).getTransTp());
    }

    @Test
    public void assetsShowTheirTotals() throws Exception {
        buy("LTC", "300000");
        depositKrw("200000");
        MainActivity main = open(null);
        View root = page(main, R.id.main_investment_status_btn, main.tradeStatusViewPager, 0);
        RecyclerView list = root.findViewById(R.id.fragment_my_asset_recyclerview);
        until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("LTC", ((MyAssetAdapter) list.getAdapter()).getItem(0).getSymbol());
        // The 300000 went entirely into LTC, so the KRW total is only the later deposit, formatted
        // with a comma as "200,000".
        assertEquals("200,000", text(root, R.id.fragment_my_asset_total_krw_txt2));
    }

    @Test
    public void profitLossRowOpensItsDetail() throws Exception {
        // The first account deposits 1000000 and places a "B" order for 2 LTC at 90000, and a
        // second account buys LTC and places an "S" order for 2 at the same price; the detail
        // opened below must list exactly one row.
        depositKrw("1000000");
        order("LTC", "B", "2", "90000");
        signIn();
        buy("LTC", "500000");
        order("LTC", "S", "2", "90000");
        MainActivity main = open(null);
        click(main, R.id.main_investment_status_btn);
        // The profit and loss page is the pager's second item, so it is selected after the status
        // button has shown the pager.
        main.tradeStatusViewPager.setCurrentItem(1);
        View root = ((MainPagerAdapter) main.tradeStatusViewPager.getAdapter()).getItem(1).getView();
        RecyclerView list = root.findViewById(R.id.profit_loss_recv);
        until(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(text(root, R.id.profit_loss_trade_pl_txt).endsWith(" KRW"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Dialogs shown earlier stay in the shown list, so the match looks for one that is still
        // showing, holds the detail list and has one row.
        until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing() && dialog.findViewById(R.id.alert_profit_detail_recv) != null
                && ((RecyclerView) dialog.findViewById(R.id.alert_profit_detail_recv)).getAdapter().getItemCount() == 1));
    }

    @Test
    public void walletListWithItsChart() throws Exception {
        buy("LTC", "300000");
        MainActivity main = open(null);
        click(main, R.id.main_wallet_btn);
        until(() -> main.walletRecyclerView.getAdapter().getItemCount() > 0);
        // LTC is the only coin bought, so it must be the chart's first slice.
        assertEquals("LTC", main.pieChart.getData().getDataSet().getValues().get(0).getLabel());
    }

    private static int row(WalletAdapter wallets, String symbol) {
        // Finds the adapter position by symbol rather than by position, and a missing symbol fails
        // the test with its name.
        for (int i = 0; i < wallets.getItemCount(); i++) if (symbol.equals(wallets.getItem(i).getSymbol())) return i;
        throw new AssertionError(symbol + " is not listed");
    }

    @Test
    public void ethRowOffersItsCreateButtonInARecycledRowAndTheNewWalletReceivesAnExchange() throws Exception {
        MainActivity main = open(null);
        click(main, R.id.main_wallet_btn);
        WalletAdapter wallets = (WalletAdapter) main.walletRecyclerView.getAdapter();
        until(() -> wallets.getItemCount() > 0);
        // One holder is created by hand and bound twice, BTC then ETH, so the test checks that
        // rebinding a reused row sets the create button both hidden and shown.
        WalletViewHolder holder = wallets.createViewHolder(main.walletRecyclerView, 0);
        wallets.bindViewHolder(holder, row(wallets, "BTC")); // made at sign-up: no create button
        assertEquals(View.GONE, holder.createWalletLayout.getVisibility());
        wallets.bindViewHolder(holder, row(wallets, "ETH"));
        assertEquals(View.VISIBLE, holder.createWalletLayout.getVisibility());

        holder.createWalletTxt.performClick();
        // The wallet counts as made once ParseService holds an ETH private key, and the server's
        // symbol list must then include ETH.
        until(() -> ParseService.getInstance().getSqlitePrivateKey(main, "ETH") != null);
        assertTrue(repository.getSymbolList(uid, sessionId).blockingFirst().stream().anyMatch(wallet -> "ETH".equals(wallet.getSimbol())));
        depositKrw("3000000");
        assertEquals("Y", exchange("KRW", "ETH", "3000000").get("resultYn"));
        // The withdrawable ETH read back must be 0.999, the amount that 3000000 KRW yields in this
        // exchange.
        assertEquals("0.999", await(done -> repository.getUserAbleAmountList("ETH", uid, sessionId, "", (ok, map) -> done.accept(map.get("wthrAbleQty")))));
    }

    @Test
    public void myInfoShowsTheUser() throws Exception {
        MainActivity main = open(null);
        click(main, R.id.main_myinfo_btn);
        // The email loads after the click, so the test waits for the account's "@mail.example"
        // address.
        until(() -> main.emailTxt.getText().toString().endsWith("@mail.example"));
        assertEquals(main.myInfoNickTxt.getText().toString(), main.naviNickTxt.getText().toString());
    }

    @Test
    public void handlersOpenTheirScreens() {
        MainActivity main = open(null);
        Object[][] screens = {{R.id.main_alarm_list_btn, AlarmListActivity.class}, {R.id.main_dashboard, DashBoardActivity.class},
                {R.id.navigation_view_notice_layout, NoticeActivity.class}, {R.id.navigation_view_customer_center, CustomerCenterActivity.class},
                {R.id.navigation_view_setting, SettingsActivity.class}, {R.id.my_info_device_manage_layout, DeviceManageActivity.class},
                {R.id.my_info_withdraw_layout, WithDrawableActivity.class}};
        for (Object[] screen : screens) {
            click(main, (Integer) screen[0]);
            assertEquals(((Class<?>) screen[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(main, R.id.navigation_view_terms);
        // The terms item starts an Intent whose data is a page address rather than an activity
        // component.
        assertEquals("https://app.example/private.html", shadowOf(main).getNextStartedActivity().getDataString());

        click(main, R.id.my_info_logout_btn);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logging out must also clear the saved session ID to "".
        assertEquals("", SharedPreferenceService.getInstance(main).getSessionId());
    }

    /** Opens Settings from the drawer with the store at the given version, once its version check has answered. */
    private SettingsActivity settingsWithTheStoreAt(MainActivity main, String version) {
        // The published version is what the screen compares with the installed 1.0.0.
        ExchangeServer.state().publish(main.getPackageName(), version);
        click(main, R.id.navigation_view_setting);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        until(() -> "1.0.0".contentEquals(settings.currentVersionTxt.getText()));
        return settings;
    }

    @Test
    public void settingsOfferTheStoreOnlyForANewerVersion() {
        MainActivity main = open(null);
        SettingsActivity newer = settingsWithTheStoreAt(main, "1.0.1");
        assertEquals(View.VISIBLE, newer.updateTxt.getVisibility());
        // The update link must start an ACTION_VIEW Intent whose data is the store.url property
        // followed by the package name.
        newer.updateTxt.performClick();
        Intent store = shadowOf(newer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(System.getProperty("store.url") + main.getPackageName(), store.getDataString());

        // When the store holds the installed version, the update link stays hidden.
        assertEquals(View.GONE, settingsWithTheStoreAt(main, "1.0.0").updateTxt.getVisibility());
    }

    @Test
    public void loginRecordsAndTheRecommendLink() throws Exception {
        MainActivity main = open(null);
        // Waits for the user's email first, because the recommend link copied below must equal it.
        until(() -> main.emailTxt.getText().toString().length() > 0);
        click(main, R.id.my_info_login_record_layout);
        until(() -> ShadowDialog.getShownDialogs().stream().map(dialog -> (RecyclerView) dialog.findViewById(R.id.login_record_recycler_view))
                .anyMatch(records -> records != null && records.getAdapter().getItemCount() > 0));
        click(main, R.id.my_info_recommend_link_copy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(main.emailTxt.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void dashboardOpensWithItsBannerIndicator() throws Exception {
        MainActivity main = open(null);
        click(main, R.id.main_dashboard);
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        CircleAnimIndicator dots = dashboard.findViewById(R.id.circleAnimIndicator);
        // The banner has three pages, so the indicator must have three dots.
        assertEquals(3, dots.getChildCount());
        // Selecting the third page must switch the third dot on and the first one off, which is
        // checked through the drawable resource each dot was created from.
        dashboard.bannerViewPager.setCurrentItem(2);
        assertEquals(R.drawable.indicator_on, shadowOf(((ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.indicatiorn_non, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // The notice must be filled and differ from its default string, which shows the notice
        // text was replaced after setup.
        until(() -> dashboard.txtNotice.getText().toString().length() > 0 && !dashboard.txtNotice.getText().toString().equals(dashboard.getString(R.string.main_notice)));
    }

    @Test
    public void aLoginWithoutTheKeysAsksToCopyThem() {
        // With the "PK" extra, a dialog asking for the private keys must be showing as soon as
        // setup ends.
        MainActivity main = open(new Intent().putExtra("PK", "PK"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.alert_dialog_privkey_request_txt) != null);
    }
}
