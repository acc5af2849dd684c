/*
 * Drives wallet creation through Robolectric. The coin list must hold two coins. Tapping the
 * second row must start the detail screen with ETH's string as its coinType extra. The detail
 * screen, built from that same captured intent, must start WalletActivity when its create button
 * is clicked.
 */
package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import io.pririvik.app.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WalletCreateActivityTest extends WalletTestBase {

    @Test
    public void chosenCoinGoesOnToItsWallet() {
        WalletCreateActivity activity = Robolectric.buildActivity(WalletCreateActivity.class).setup().get();
        RecyclerView coins = activity.findViewById(R.id.wallet_create_recycler_view);
        assertEquals(2, coins.getAdapter().getItemCount());

        coins.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.eth), detail.getStringExtra("coinType"));
        WalletCreateDetailActivity confirm = Robolectric.buildActivity(WalletCreateDetailActivity.class, detail).setup().get();
        confirm.createBtn.performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }
}
