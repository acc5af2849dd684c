package io.pririvik.app.android.view;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * QR 촬영 화면
 */
public class OrientationCaptureActivity extends CaptureActivity {
}
