/*
 * Starts MyFirebaseMessagingService with push intents under Robolectric and checks where each push
 * goes. With an activity open and a user signed in, the push starts PopUpActivity. With no
 * activity open, it posts a notification whose content intent carries the same notiType. Chart
 * pushes change the symbol on GlobalApplication, and pushes with no saved uid show nothing. The
 * @Before method saves uid "u1" that every test relies on except the last, which clears it.
 */
package io.pririvik.app.android.service.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.service.SharedPreferenceService;
import io.pririvik.app.android.view.PopUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * The Robolectric application, whose shadow records started activities and whose notification
     * manager records posted notifications.
     */
    private Application app;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        SharedPreferenceService.getInstance(app).saveUid("u1");
    }

    /**
     * The extra data is given as key/value pairs, so an odd count would fail on data[i + 1]. The
     * notification extra is a JSON string titled "T".
     */
    private void push(String pushType, String... data) {
        Intent intent = new Intent().putExtra("pushType", pushType)
                .putExtra("notification", "{\"title\":\"T\",\"body\":\"B\",\"badge\":\"1\"}");
        // Copies each key/value pair onto the intent as a string extra.
        for (int i = 0; i < data.length; i += 2) intent.putExtra(data[i], data[i + 1]);
        // The intent is passed to buildService, so startCommand delivers it to the service.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    /** While a screen of the signed-in app is open the push opens the popup; otherwise it posts a notification that opens it. */
    private Intent popupThenNotification(String pushType, String... data) {
        // Sets the in-memory uid to match the saved one for the popup case.
        GlobalApplication.getInstance().setUid("u1");
        // setup takes a plain Activity to the resumed state, so a screen of the app counts as
        // open.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        push(pushType, data);
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(PopUpActivity.class.getName(), popup.getComponent().getClassName());

        // Tearing the screen down leaves no activity open, so the same push must post a
        // notification instead of starting the popup.
        screen.pause().stop().destroy();
        push(pushType, data);
        assertNull(shadowOf(app).getNextStartedActivity());
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The newest notification is the last one in the list.
        Notification notification = posted.get(posted.size() - 1);
        assertEquals("T", notification.extras.getString(Notification.EXTRA_TITLE));
        // Reads the intent inside the notification's PendingIntent and checks it carries the same
        // notiType as the popup.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(popup.getStringExtra("notiType"), opens.getStringExtra("notiType"));
        return opens;
    }

    @Test
    public void tradeFillPushReachesPopupAndNotification() {
        // pushType "2" with an order's fields. The symbol arrives under the key "simbol" but the
        // opened intent carries it as "symbol".
        Intent opens = popupThenNotification("2", "orderType", "1", "orderQty", "3", "orderPrice", "100", "priceType", "2", "simbol", "BTC");
        assertEquals("trade", opens.getStringExtra("notiType"));
        assertEquals("BTC", opens.getStringExtra("symbol"));
        assertEquals("3", opens.getStringExtra("orderQty"));
    }

    @Test
    public void kdaSendPushReachesPopupAndNotification() {
        // pushType "7" carries the send quantity, fee, gas limit and gwei.
        Intent opens = popupThenNotification("7", "sendQty", "5", "sendFee", "0.1", "sendGasLimit", "21000", "sendGwei", "9");
        assertEquals("kda", opens.getStringExtra("notiType"));
        assertEquals("5", opens.getStringExtra("sendQty"));
    }

    @Test
    public void chartPushSetsTheSymbolTheChartOpensOn() {
        // Sets ETH first, so the change to BTC shows that the push set the symbol.
        GlobalApplication.getInstance().setSymbol("ETH");
        push("3", "simbol", "BTC");
        assertEquals("BTC", GlobalApplication.getInstance().getSymbol());
    }

    @Test
    public void pushWithoutASavedUserShowsNothing() {
        // Even with an in-memory uid set, a push without a saved uid starts no popup and posts no
        // notification.
        SharedPreferenceService.getInstance(app).saveUid(null);
        GlobalApplication.getInstance().setUid("u1");
        push("2", "simbol", "BTC");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
