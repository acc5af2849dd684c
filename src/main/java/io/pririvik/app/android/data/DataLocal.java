/*
 * Local helpers that make no network calls: they read a UTF-8 text stream into a StringBuilder,
 * render a string as a 200x200 QR code bitmap, and copy text to the system clipboard.
 * generateQRCode encodes the string with ZXing and hands the resulting BitMatrix to imgToBitmap,
 * which paints each set module black and each clear module white in an RGB_565 bitmap. The class
 * keeps no fields, so its methods share no state and can be called in any order.
 */
package io.pririvik.app.android.data;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.pririvik.app.android.service.LogService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DataLocal implements DataLocalSource {

    /**
     * Each line read gets its own trailing newline, so the last line also ends with one, and CRLF
     * input comes back as LF; for example "a\r\nb" returns "a\nb\n". A null stream yields an empty
     * builder.
     */
    @Override
    public StringBuilder readTxt(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        if (inputStream != null) {
            try {
                InputStreamReader inputReader = new InputStreamReader(inputStream, "utf-8");
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line;
                while ((line = bufReader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                inputStream.close();
            } catch (Exception e) {
                LogService.e("readTxt error : " + e.getMessage());
            }
        }
        return sb;
    }

    @Override
    public Bitmap generateQRCode(String name) {

        QRCodeWriter writer = new QRCodeWriter();    // writer 초기화

        try {
            // A failed encode is caught below and returns null, so callers must check the bitmap
            // before use.
            BitMatrix bitMatrix = writer.encode(name, BarcodeFormat.QR_CODE, 200, 200);
            Bitmap bmp = imgToBitmap(bitMatrix);
            return bmp;

        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        } catch (NullPointerException e){
            LogService.e("generateQRCode null : "+e.getMessage());
            return null;
        }
    }

    @Override
    public Bitmap imgToBitmap (BitMatrix bmatrix){
        int height = bmatrix.getHeight();
        int width = bmatrix.getWidth();

        // 비트 행렬을 비트맵에 픽셀색으로 쓴다.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bmp.setPixel(x, y, bmatrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bmp;
    }

    @Override
    public ClipboardManager clipBoardManager(String text, Context c) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        return clipboard;
    }
}
