/*
 * Contract for the device-side helpers that DataLocal implements: reading text, rendering a QR
 * code from a string or a BitMatrix, and copying to the clipboard.
 */
package io.pririvik.app.android.data;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.common.BitMatrix;

import java.io.InputStream;

public interface DataLocalSource {
    StringBuilder readTxt(InputStream in);

    Bitmap generateQRCode(String name);

    Bitmap imgToBitmap(BitMatrix bitMatrix);

    ClipboardManager clipBoardManager(String text, Context c);
}
