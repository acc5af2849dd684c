/*
 * Starts MyFirebaseInstanceIDService under Robolectric and checks that SharedPreferenceService
 * then holds the current FirebaseInstanceId token as its push key. The push key must differ from
 * the token read before the start.
 */
package io.pririvik.app.android.service.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.firebase.iid.FirebaseInstanceId;

import io.pririvik.app.android.service.SharedPreferenceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {

    @Test
    public void refreshedTokenIsSaved() {
        SharedPreferenceService preferences = SharedPreferenceService.getInstance(RuntimeEnvironment.getApplication());
        // Read before the service runs, so together the two assertions show the start produced a
        // new token and stored it.
        String before = FirebaseInstanceId.getInstance().getToken();
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        assertNotEquals(before, preferences.getPushKey());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), preferences.getPushKey());
    }
}
