/*
 * Tests DeviceManageActivity's per-row menu. One user logs in from three device ids by changing
 * ANDROID_ID and rebuilding the base class device before each login. On the screen, one row's menu
 * deletes a device and another row's menu makes a device main. pick works through the popup menu,
 * its confirm alert and the toast that signals the server's answer. The server's device list is
 * then read back to check each flag.
 */
package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.service.http.item.DeviceListItem;
import io.pririvik.app.android.view.adapater.holder.DeviceManageViewHolder;
import io.pririvik.app.android.view.domain.Device;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DeviceManageActivityTest extends ScreenTestBase {

    /**
     * Replaces the base class device, so this login and any later call identify as deviceId.
     */
    private Map<String, String> loginFrom(String id, String deviceId) throws InterruptedException {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        device = new Device(context);
        return login(id, "pw");
    }

    /**
     * Reads the device list from the server on each call. get() throws if deviceId is not listed.
     */
    private DeviceListItem row(String deviceId) {
        return repository.getDeviceList(uid, sessionId).blockingFirst().stream()
                .filter(item -> deviceId.equals(item.getDeviceId())).findFirst().get();
    }

    /**
     * Searches the view tree depth-first for the first ListView, returning null if there is none.
     * The menu list sits inside the popup's content view.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Picks an item of a row's menu, confirms the alert it opens and waits for the stand-in's answer. */
    private void pick(DeviceManageActivity screen, int row, int item, int toast) throws InterruptedException {
        screen.recyclerView.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle(); // lays the row out, and lets the buttons take a click again
        ((DeviceManageViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(row)).popupLayout.performClick();
        ListView menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Clicks menu entry `item` by position and id. No view is passed, since the list's click
        // handling does not need one here.
        menu.performItemClick(null, item, menu.getItemIdAtPosition(item));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String expected = screen.getString(toast);
        // The expected toast text is the string resource the caller names. Waiting for it shows
        // the server has answered.
        until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mainDeviceDeletesAnotherDeviceAndMakesAThirdOneMain() throws Exception {
        String id = register("pw");
        Map<String, String> session = loginFrom(id, "test-device"); // the first device to log in is the main one
        loginFrom(id, "device-b");
        loginFrom(id, "device-c");
        loginFrom(id, "test-device"); // back on this device
        // The session of the first login is used for the screen.
        uid = session.get("uid");
        sessionId = session.get("sessionId");
        useInApp();

        DeviceManageActivity screen = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        // Three distinct devices are listed, since the repeated login from test-device adds no
        // row.
        until(() -> screen.recyclerView.getAdapter().getItemCount() == 3);
        // Choosing the first menu entry on row 1 deletes a device, which the server then shows as
        // deleted on device-b.
        pick(screen, 1, 0, R.string.device_manage_toast_delete_device_confirm_ok);
        assertEquals("Y", row("device-b").getDeleteYn());
        // Choosing the second menu entry on row 2 makes device-c main and takes the main flag away
        // from test-device.
        pick(screen, 2, 1, R.string.device_manage_toast_change_main_device_confirm_ok);
        assertEquals("Y", row("device-c").getDeviceMainYn());
        assertEquals("N", row("test-device").getDeviceMainYn());
    }
}
