/*
 * Runs the app under Robolectric by following the chain of screens it launches. The test starts
 * local exchange and price-feed servers and publishes their addresses as system properties. It
 * gives the package a signature and takes the launcher intent. Each loop pass builds the activity
 * from the current intent and records it with show. It then asks nextStarted for the following
 * intent. The chain ends when no component intent appears within WAIT_MILLIS or after MAX_SCREENS
 * passes.
 */
package io.pririvik.app.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import io.pririvik.stub.ExchangeServer;
import io.pririvik.stub.TmsFeedServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README "Start the app"), with Robolectric as its host; not a test of a job.
 * It starts the exchange and price feed stand-ins on 127.0.0.1, points the app's settings at them,
 * launches the manifest's MAIN/LAUNCHER activity, then each activity the shown screen starts,
 * and for each screen prints its class and visible texts and writes target/screens/N-Class.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Caps the chain, so screens that keep starting one another stop after ten PNGs.
     */
    private static final int MAX_SCREENS = 10;
    /**
     * Polled in 100 ms steps, this allows up to 50 rounds of looper time per screen.
     */
    private static final long WAIT_MILLIS = 5000;

    @Test
    public void start() throws Exception {
        String exchange = ExchangeServer.start();
        System.setProperty("pririvik.exchange.url", exchange);
        // The same exchange server also answers store links, under this path prefix.
        System.setProperty("store.url", exchange + "/store/apps/details?id=");
        System.setProperty("tms.host", "127.0.0.1");
        System.setProperty("tms.port", String.valueOf(TmsFeedServer.port()));
        Context app = RuntimeEnvironment.getApplication();
        // Android installs an app with its signing certificate; Robolectric's package has none.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        // This is null when the manifest has no MAIN/LAUNCHER activity, and then the loop never
        // runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume with the launching
            // intent, so it sees that intent's extras.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            show(screen.get(), new File(dir, n + "-" + type.getSimpleName() + ".png"));
            intent = nextStarted(app);
            // Only a screen that has finished is torn down; one still open stays alive, as it
            // would under a newer screen on a device.
            if (screen.get().isFinishing()) screen.pause().stop().destroy();
        }
    }

    /** Runs the main looper and the app's threads until an activity is started, or gives up. */
    private static Intent nextStarted(Context app) throws InterruptedException {
        for (long waited = 0; waited < WAIT_MILLIS; waited += 100) {
            // idleFor advances the main looper's clock as well, so delayed posts become due while
            // the app's other threads keep running during the sleeps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component, such as implicit ones, are skipped because the loop
            // needs a class name to build from.
            if (started != null && started.getComponent() != null) return started;
            Thread.sleep(20);
        }
        return null;
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen " + activity.getClass().getName() + " -> " + png);
        for (String text : texts) System.out.println("    " + text);

        // The size comes from the decor view's laid-out size, fixed by the qualifiers at 360x640
        // dp on xhdpi. PNG is lossless, so the quality argument of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so a whole hidden subtree
        // is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // A text view with text is listed as is; an empty EditText is listed by its hint in
            // brackets instead.
            if (textView.getText().length() > 0) texts.add(textView.getText().toString());
            else if (view instanceof EditText && textView.getHint() != null) texts.add("[" + textView.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
