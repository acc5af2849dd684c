/*
 * Tests WalletActivity for a chosen coin: the holding tab's totals and history, repricing from a
 * tick, the KRW deposit request and cancel dialogs, and switching a custom token on. open puts the
 * symbol in place with choose and builds the activity. openHolding also waits for the first
 * fragment's private lastPrice by reflection and then flips tabs so the holding is shown. Each
 * check waits on the views and then confirms the state through the repository.
 */
package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.view.fragment.WalletManageFragment2;
import io.pririvik.app.android.view.adapater.Item.CustomTokenItem;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletActivityTest extends WalletTestBase {

    private WalletActivity open(String symbol) {
        choose(symbol);
        return Robolectric.buildActivity(WalletActivity.class).setup().get();
    }

    /**
     * Opens the coin's wallet and, once its price is in, goes to the second tab and back: the first tab loads its
     * holding and its price at once and shows the holding only if the price answered first.
     */
    private WalletActivity openHolding(String symbol) {
        WalletActivity activity = open(symbol);
        // The first fragment is the holding tab, and its lastPrice field is read by reflection.
        Object wallet = activity.getSupportFragmentManager().getFragments().get(0);
        until(() -> field(wallet, "lastPrice") != null);
        // Going to page 1 and back reloads page 0 now that the price is in.
        activity.walletViewPager.setCurrentItem(1);
        activity.walletViewPager.setCurrentItem(0);
        return activity;
    }

    @Test
    public void coinWithHistoryShowsBothTabsAndItsHistory() throws Exception {
        signIn();
        makeWallet("ETH");
        hold("ETH", "1");
        WalletActivity activity = openHolding("ETH");

        assertEquals(2, activity.tabLayout.getTabCount());
        RecyclerView history = activity.findViewById(R.id.wallet_management_recyclerview);
        TextView total = activity.findViewById(R.id.wallet_management_total_coin_txt);
        until(() -> history.getAdapter().getItemCount() == 1 && total.getText().length() > 0);
        // One deposit of 1 ETH shows as a single history row and a total with eight decimals.
        assertEquals("1.00000000", total.getText().toString());
        TextView row = history.getChildAt(0).findViewById(R.id.item_wallet_manage_buho_txt);
        assertEquals("[Trade]ETH Wallet deposit", row.getText().toString());
    }

    @Test
    public void tickRepricesAHoldingOfAThousandOrMore() throws Exception {
        signIn();
        hold("LTC", "2000");
        WalletActivity activity = openHolding("LTC");
        TextView total = activity.findViewById(R.id.wallet_management_total_coin_txt);
        until(() -> total.getText().length() > 0);
        // A holding of a thousand or more is grouped with commas in the total.
        assertEquals("2,000.00000000", total.getText().toString());

        ((WalletManageFragment2) activity.getSupportFragmentManager().getFragments().get(0)).updateView("110000");
        // The tick price is multiplied by the holding: 2000 × 110000 = 220,000,000, shown grouped
        // and followed by KRW.
        assertEquals("220,000,000 KRW", ((TextView) activity.findViewById(R.id.wallet_management_coin_to_krw_txt)).getText().toString());
    }

    @Test
    public void krwDepositRequestedThenCancelled() throws Exception {
        signIn();
        registerBankAccount();
        WalletActivity activity = open("KRW");
        // The KRW panel starts hidden for this user.
        assertEquals(View.GONE, activity.findViewById(R.id.wallet_management_krw_layout).getVisibility());

        activity.findViewById(R.id.wallet_management_receive_btn_layout).performClick();
        // With no request outstanding, the receive button's dialog shows the confirm button and
        // its terms, and confirming creates one request on the server.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_deposit_confirm) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_term).getVisibility() == View.VISIBLE);
        Dialog request = ShadowDialog.getLatestDialog();
        request.findViewById(R.id.btn_deposit_confirm).performClick();
        until(() -> !request.isShowing());
        assertEquals(1, repository.getReceiveKrwList(uid, sessionId).blockingGet().size());

        activity.findViewById(R.id.wallet_management_receive_btn_layout).performClick();
        // The next click, with a request now pending, opens a new dialog that lists it. 10,000 is
        // the requested amount, and cancelling hides the list and empties the server's list.
        until(() -> ShadowDialog.getLatestDialog() != request && ShadowDialog.getLatestDialog().findViewById(R.id.lin_deposit_list) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lin_deposit_list).getVisibility() == View.VISIBLE);
        Dialog pending = ShadowDialog.getLatestDialog();
        assertEquals("10,000", ((TextView) pending.findViewById(R.id.tv_req_price)).getText().toString());
        pending.findViewById(R.id.btn_deposit_cancel).performClick();
        until(() -> pending.findViewById(R.id.lin_deposit_list).getVisibility() == View.GONE);
        assertTrue(repository.getReceiveKrwList(uid, sessionId).blockingGet().isEmpty());
    }

    @Test
    public void tokenSwitchedOnWithTheServersAnswer() throws Exception {
        signIn();
        WalletActivity activity = open("BTC");

        activity.findViewById(R.id.wallet_management_token_btn).performClick();
        // The token dialog is ready once its list has laid out two rows, and then the first row's
        // switch is turned on.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.alert_custom_token_recv) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_custom_token_recv)).getChildCount() == 2);
        RecyclerView tokens = ShadowDialog.getLatestDialog().findViewById(R.id.alert_custom_token_recv);
        tokens.getChildAt(0).findViewById(R.id.item_custom_token_switch).performClick();
        until(() -> "KDA is shown".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        List<CustomTokenItem> list = await(done -> repository.getTokenList(uid, sessionId, (ok, items) -> done.accept(items)));
        // The server now records the first token with status Y.
        assertEquals("Y", list.get(0).getStatus());
    }
}
