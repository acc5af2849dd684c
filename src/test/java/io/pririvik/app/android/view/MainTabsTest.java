package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.ExchangeTestBase;
import io.pririvik.app.android.view.adapater.MyAssetAdapter;
import io.pririvik.app.android.view.adapater.TradeListAdapter;
import io.pririvik.app.android.view.fragment.MyAssetFragment2;
import io.pririvik.app.android.view.fragment.ProfitLossFragment2;
import io.pririvik.app.android.view.fragment.TradeListFragment;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The trade history, assets and profit/loss tabs of the main screen against the exchange stand-in. */
public class MainTabsTest extends ExchangeTestBase {

    private View show(Fragment fragment) {
        GlobalApplication.getInstance().setUid(uid);
        GlobalApplication.getInstance().setSessionId(sessionId);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void buyLtc(String krw) throws InterruptedException {
        makeWallet("LTC");
        depositKrw(krw);
        Map<String, String> bought = await(done -> repository.exchangeWallet(context, uid, sessionId, "KRW", "LTC", krw, "", "M", "", "", (ok, map) -> done.accept(map)));
        assertEquals("Y", bought.get("resultYn"));
    }

    @Test
    public void tradeHistoryKeepsItsFilterOnTheNextPage() throws Exception {
        signIn();
        for (int i = 0; i < 22; i++) depositKrw("1000");
        repository.walletSendKRW("5000", uid, sessionId).blockingGet();
        repository.walletSendKRW("5000", uid, sessionId).blockingGet();
        View root = show(new TradeListFragment());
        RecyclerView list = root.findViewById(R.id.trade_list_fragment_recycler_view);
        TradeListAdapter rows = (TradeListAdapter) list.getAdapter();
        waitFor(() -> rows.getItemCount() == 20);

        ((Spinner) root.findViewById(R.id.trade_list_spinner)).setSelection(3); // deposits
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.search_img).performClick();
        waitFor(() -> "I".equals(rows.getItem(19).getTransTp()));
        list.scrollBy(0, 100000);
        waitFor(() -> rows.getItemCount() > 20);
        assertEquals(22, rows.getItemCount());
        for (int i = 0; i < 22; i++) assertEquals("I", rows.getItem(i).getTransTp());
    }

    @Test
    public void assetsShowTheirTotals() throws Exception {
        signIn();
        buyLtc("300000");
        depositKrw("200000");
        View root = show(new MyAssetFragment2());
        RecyclerView list = root.findViewById(R.id.fragment_my_asset_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("LTC", ((MyAssetAdapter) list.getAdapter()).getItem(0).getSymbol());
        assertEquals("200,000", text(root, R.id.fragment_my_asset_total_krw_txt2));
    }

    @Test
    public void profitLossRowOpensItsDetail() throws Exception {
        signIn();
        makeWallet("LTC");
        depositKrw("1000000");
        await(done -> repository.orderAdd(context, uid, sessionId, "LTC", "1", "B", "M", "2", "90000", "1", "", "", (ok, map) -> done.accept(map)));
        signIn();
        buyLtc("500000");
        await(done -> repository.orderAdd(context, uid, sessionId, "LTC", "1", "S", "M", "2", "90000", "1", "", "", (ok, map) -> done.accept(map)));

        View root = show(new ProfitLossFragment2());
        RecyclerView list = root.findViewById(R.id.profit_loss_recv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(text(root, R.id.profit_loss_trade_pl_txt).endsWith(" KRW"));
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.alert_profit_detail_recv) != null;
        });
    }
}
