package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import io.pririvik.app.android.R;
import io.pririvik.app.android.service.SharedPreferenceService;
import io.pririvik.app.android.service.TmsService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class ErrorPopupActivityTest {

    @After
    public void forgetFeed() {
        System.clearProperty("tms.host");
        System.clearProperty("tms.port");
    }

    private static Intent nextStarted(Application app) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        return started;
    }

    @Test
    public void feedClosingShowsTheLostConnectionScreenWhoseButtonClosesTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceService.getInstance(app).saveUid("u1");
        try (ServerSocket feed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("tms.host", "127.0.0.1");
            System.setProperty("tms.port", String.valueOf(feed.getLocalPort()));
            Robolectric.buildService(TmsService.class).create().startCommand(0, 1);
            try (Socket client = feed.accept()) {
                InputStream signOn = client.getInputStream();
                assertTrue(signOn.read(new byte[256]) > 0);
                for (int i = 0; i < 20; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(10);
                }
                assertNull(shadowOf(app).getNextStartedActivity());
            }
        }
        Intent shown = nextStarted(app);
        assertEquals(ErrorPopupActivity.class.getName(), shown.getComponent().getClassName());

        ErrorPopupActivity popup = Robolectric.buildActivity(ErrorPopupActivity.class, shown).setup().get();
        popup.findViewById(R.id.error_finish_btn).performClick();
        assertTrue(popup.isFinishing());
    }
}
