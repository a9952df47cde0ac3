/*
 * Drives the app's first screen end to end for a person to look at. The launch intent resolved
 * from the manifest picks the activity. The app's background config requests and the 1.5-second
 * interstitial wait then run to completion. Last, the decor view tree is walked for its texts and
 * drawn into a bitmap. print recurses depth first through view groups, so its output follows
 * layout order.
 */
package paid.apps.gonna.free.application.version;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start, not part of the normal test run: Robolectric, the app's host here, opens the manifest's launcher
 * activity as Android would, against the config server stand-in, then prints what the screen shows and saves
 * it as a PNG. Run: mvn -B test -Dtest=Start [-Dconfig.folder=FOLDER] [-Dscreen.png=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Without -Dconfig.folder the sample folder is served, resolved against the working directory.
     */
    @Rule
    public ConfigServerRule config =
            new ConfigServerRule(Paths.get(System.getProperty("config.folder", "stubs/configserver/sample")));

    @Test
    public void start() throws Exception {
        // Sends android.util.Log output, including the Ads stub's load line, to the console next
        // to the screen dump.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent names the activity only as a class name, so the class is loaded from
        // it for buildActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        ConfigServerRule.finishTasks();
        // Moves the main looper's clock past the delay after which the interstitial loads, so its
        // log line appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        View root = screen.getWindow().getDecorView();
        System.out.println("screen " + launcher.getName() + " shows:");
        print(root);
        // Width and height come from the layout done in setup; in NATIVE graphics mode draw fills
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("screen.png", "target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png);
    }

    private static void print(View view) {
        // Buttons and edit fields are TextViews too; views without an id are skipped because
        // getResourceEntryName needs a real id.
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " ("
                    + view.getClass().getSimpleName() + "): " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
