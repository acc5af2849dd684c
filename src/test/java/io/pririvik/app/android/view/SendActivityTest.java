/*
 * Drives SendActivity for a user holding 1 ETH against the test exchange server, covering address
 * checking, the confirm and email-certificate dialogs, the quantity cap and the scanner hand-off.
 * openWithOneEth sets up every scenario and waits until the fee text reads 0.01 and the activity's
 * totalCoin field is set, so each test starts with both loads done. The address field's text
 * colour is the signal that the server has checked an address.
 */
package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.google.zxing.client.android.Intents;

import io.pririvik.app.android.R;
import io.pririvik.stub.ExchangeServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SendActivityTest extends WalletTestBase {
    private static final String ADDRESS = "0x00112233445566778899aabbccddeeff00112233";

    /** A user holding 1 ETH on the send screen, its fee and both balance answers loaded. */
    private SendActivity openWithOneEth() throws Exception {
        signIn();
        makeWallet("ETH");
        hold("ETH", "1");
        choose("ETH");
        SendActivity activity = Robolectric.buildActivity(SendActivity.class, new Intent().putExtra("lastPrice", "3000000")).setup().get();
        // field reads the private totalCoin by reflection, and until polls because the fee and
        // balances arrive after setup returns.
        until(() -> "0.01".equals(activity.sendFeeTxt.getText().toString()) && field(activity, "totalCoin") != null);
        return activity;
    }

    private int addressColour(SendActivity activity) {
        return activity.addrEdTxt.getCurrentTextColor();
    }

    @Test
    public void sentToACheckedAddressWithTheEmailCertificate() throws Exception {
        SendActivity activity = openWithOneEth();
        activity.addrEdTxt.setText(ADDRESS);
        // The down-rate colour marks an address the server accepted, while the refusing test waits
        // for the up-rate colour instead.
        until(() -> addressColour(activity) == ContextCompat.getColor(activity, R.color.trade_graph_down_rate_color));
        activity.qtyEdTxt.setText("0.5");

        activity.wallet_send_btn.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_email_cert_edtxt) != null);
        EditText certificate = ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_email_cert_edtxt);
        // The certificate the server mailed to this user is typed in, and clicking the request
        // text submits it.
        certificate.setText(ExchangeServer.state().mailedCertificate(uid));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_email_cert_request_txt).performClick();

        until(() -> "Sent 0.5 ETH".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("", activity.addrEdTxt.getText().toString());
        String left = await(done -> repository.getUserAbleAmountList("ETH", uid, sessionId, "", (ok, map) -> done.accept(map.get("wthrAbleQty"))));
        // 1 held, minus 0.5 sent, minus the 0.01 fee, leaves 0.49 withdrawable.
        assertEquals("0.49", left);
    }

    @Test
    public void addressTheServerRefusesStopsTheSend() throws Exception {
        SendActivity activity = openWithOneEth();
        activity.addrEdTxt.setText("0xnot-a-wallet-address-0000000000000000");
        until(() -> addressColour(activity) == ContextCompat.getColor(activity, R.color.trade_graph_up_rate_color));
        activity.qtyEdTxt.setText("0.5");

        activity.wallet_send_btn.performClick();
        assertEquals(activity.getString(R.string.send_adderess_book_not_match_inform), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theQuantityIsCutSoTheFeeFitsInTheHolding() throws Exception {
        SendActivity activity = openWithOneEth();
        activity.qtyEdTxt.setText("1");
        // Typing the whole holding of 1 is cut to 1 minus the 0.01 fee and shown with eight
        // decimals.
        assertEquals("0.99000000", activity.qtyEdTxt.getText().toString());
    }

    @Test
    public void scannedAddressFillsTheField() throws Exception {
        SendActivity activity = openWithOneEth();
        activity.findViewById(R.id.toolbar_wallet_send_qr_code_img).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OrientationCaptureActivity.class.getName(), scan.getComponent().getClassName());

        // Feeding back the scanner's result for the started intent fills the address, and that
        // address then gets the same server check.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, ADDRESS));
        assertEquals(ADDRESS, activity.addrEdTxt.getText().toString());
        until(() -> addressColour(activity) == ContextCompat.getColor(activity, R.color.trade_graph_down_rate_color));
    }
}
