/*
 * Checks NickChangeActivity's nickname check and save against a signed-in account, reading the
 * outcome of each step from the latest toast. A taken name is refused. A random free name then
 * passes the check, is saved and closes the screen, and the repository must report it back.
 */
package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.pririvik.app.android.R;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NickChangeActivityTest extends ScreenTestBase {

    /**
     * Waits for a toast whose text starts with the given string resource, so extra text after that
     * prefix still passes.
     */
    private void click(NickChangeActivity screen, int id, int toast) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle(); // a button takes one click a frame
        screen.findViewById(id).performClick();
        String expected = screen.getString(toast);
        until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(expected));
    }

    @Test
    public void takenNicknameIsRefusedAndAFreeOneSaved() throws Exception {
        signInApp(); // every user of the test set-up registers as "nick"
        NickChangeActivity screen = Robolectric.buildActivity(NickChangeActivity.class).setup().get();
        screen.nickEdtxt.setText("nick");
        click(screen, R.id.nick_change_duplicate_txt, R.string.alert_no_nickname);

        // Eight UUID characters after "nick-" make the name unlikely to be taken.
        String free = "nick-" + UUID.randomUUID().toString().substring(0, 8);
        screen.nickEdtxt.setText(free);
        click(screen, R.id.nick_change_duplicate_txt, R.string.alert_ok_nickname);
        click(screen, R.id.nick_change_save_btn, R.string.alert_ok_nickname_change);
        assertTrue(screen.isFinishing());
        // The name is read back from the repository, so the save must have reached the server and
        // not only the screen.
        assertEquals(free, repository.getUserInfo(uid, sessionId).blockingGet().getUserName());
    }
}
