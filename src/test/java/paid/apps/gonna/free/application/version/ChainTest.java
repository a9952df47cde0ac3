/*
 * Walks the whole screen chain as a user would. The launcher's button is tapped once before and
 * once after the interstitial's 1.5-second wait. After that, each following screen is built from
 * the intent its predecessor started, its three texts are checked and its button is tapped. Only
 * the second launcher tap may start anything, so the first tap checks that a tap made before
 * loading starts no screen. The last started intent must name thanks.
 */
package paid.apps.gonna.free.application.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChainTest {
    @Rule
    public ConfigServerRule config = new ConfigServerRule();

    /**
     * Expected screen order after the launcher; entry i must be what the previous tap started.
     */
    private static final Class<?>[] NEXT = {page1.class, page2.class, rules.class, factory.class};
    /**
     * Row i lists the button, edit field and text view strings of NEXT[i], in the order the three
     * assertions below read them.
     */
    private static final int[][] STRINGS = {
            {R.string.btn2, R.string.txtfield1, R.string.txtview1},
            {R.string.btn3, R.string.txtfield2, R.string.txtview2},
            {R.string.btn4, R.string.txtfield3, R.string.txtview3},
            {R.string.btn5, R.string.txtfield4, R.string.txtview4}};

    @Test
    public void eachButtonOpensTheNextScreenOnceItsInterstitialHasLoaded() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button).performClick();
        assertNull("a tap before the interstitial has loaded", shadowOf(main).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.findViewById(R.id.button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();

        for (int i = 0; i < NEXT.length; i++) {
            assertEquals(NEXT[i].getName(), next.getComponent().getClassName());
            // Passing next builds the screen with the intent its predecessor sent, extras
            // included.
            Activity screen = Robolectric.buildActivity(NEXT[i].asSubclass(Activity.class), next).setup().get();
            assertEquals(screen.getString(STRINGS[i][0]), text(screen, R.id.button2));
            assertEquals(screen.getString(STRINGS[i][1]), text(screen, R.id.editText));
            assertEquals(screen.getString(STRINGS[i][2]), text(screen, R.id.textView));
            screen.findViewById(R.id.button2).performClick();
            // Becomes the intent that the next pass, or the final thanks check, reads; a tap that
            // started nothing leaves null here, which fails at getComponent.
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(thanks.class.getName(), next.getComponent().getClassName());
        // Only checks that thanks can be created with that intent without throwing.
        Robolectric.buildActivity(thanks.class, next).setup();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
