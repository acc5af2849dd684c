/*
 * Checks that the receive screen shows the chosen ETH wallet's address both as text and as a QR
 * image that decodes back to that same address. The address is read from the repository once the
 * wallet is made, then ReceiveActivity is opened, and nothing is read until the QR view turns
 * visible.
 */
package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReceiveActivityTest extends WalletTestBase {

    @Test
    public void showsTheWalletsAddressAndItsQrCode() throws Exception {
        signIn();
        makeWallet("ETH");
        String address = repository.getEthAddr(uid, sessionId, "ETH").blockingGet().getWletAddr();
        choose("ETH");
        ReceiveActivity activity = Robolectric.buildActivity(ReceiveActivity.class).setup().get();

        until(() -> activity.qrImgView.getVisibility() == View.VISIBLE);
        assertEquals(address, activity.addressTxt.getText().toString());
        Bitmap qr = ((BitmapDrawable) activity.qrImgView.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The bitmap's packed ARGB pixels become a ZXing luminance source, which is binarised for
        // the QR reader.
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(address, new QRCodeReader().decode(read).getText());
    }
}
