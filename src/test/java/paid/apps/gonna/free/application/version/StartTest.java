/*
 * Smoke test of the launcher alone: built with the config server running, MainActivity must show
 * its first button text and the banner slot.
 */
package paid.apps.gonna.free.application.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.google.android.gms.ads.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public ConfigServerRule config = new ConfigServerRule();

    @Test
    public void launcherScreenOpensWithItsButtonAndBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button button = activity.findViewById(R.id.button);
        assertEquals(activity.getString(R.string.btn1), button.getText().toString());
        // Here AdView is the grey stub, so this checks only that the layout places one under
        // adView2.
        assertTrue(activity.findViewById(R.id.adView2) instanceof AdView);
    }
}
