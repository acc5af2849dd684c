package io.pririvik.app.android.view;

import static org.junit.Assert.assertTrue;

import io.pririvik.app.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The lost-connection screen TmsService opens when the feed closes (TmsServiceTest): its button closes the app. */
public class ErrorPopupActivityTest extends ScreenTestBase {

    @Test
    public void finishButtonClosesEveryScreenOfTheApp() {
        GuideActivity earlier = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ErrorPopupActivity popup = Robolectric.buildActivity(ErrorPopupActivity.class).setup().get();
        popup.findViewById(R.id.error_finish_btn).performClick();
        assertTrue(popup.isFinishing());
        assertTrue(earlier.isFinishing());
    }
}
