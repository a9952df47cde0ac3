/*
 * Checks the three screens that contact the config server against its answers. An old version in
 * appp2.php must send the user home and end the process, while a current version or a missing file
 * leaves the screen running. Each screen must request app.php with its package name.
 * MainActivity's interstitial must use appp3.php's answer as its ad unit when that answer is
 * longer than ten characters and the built-in unit otherwise, loading only after 1.5 seconds.
 * Every check first runs ConfigServerRule.finishTasks, so the background request and its
 * main-looper callback are done before asserting.
 */
package paid.apps.gonna.free.application.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    @Rule
    public ConfigServerRule config = new ConfigServerRule();

    /** The screens that check the version and report the package. */
    private static final List<Class<? extends Activity>> SCREENS = List.of(MainActivity.class, page1.class, rules.class);

    /** Turns System.exit into a SecurityException, which would otherwise end the test JVM. */
    private static class ExitTrap extends SecurityManager {
        /**
         * Allows every other permission, so the finally block can remove this manager again.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            // Thrown inside the app's exit call, it unwinds to the assertThrows below instead of
            // ending the JVM.
            throw new SecurityException("System.exit(" + status + ")");
        }
    }

    @Test
    public void anOldVersionSendsTheUserHomeAndEndsTheAppWhileCurrentOrNoAnswerRunsOn() throws Exception {
        for (Class<? extends Activity> screen : SCREENS) {
            // The test expects version1.0 to count as older than the app and version2.0 below to
            // count as current.
            config.answer("appp2.php", "version1.0");
            ActivityController<? extends Activity> old = Robolectric.buildActivity(screen);
            System.setSecurityManager(new ExitTrap());
            try {
                assertThrows(screen.getName(), SecurityException.class, () -> {
                    // The exit may come from setup itself or from the callback that finishTasks
                    // runs, so both sit inside the lambda.
                    old.setup();
                    ConfigServerRule.finishTasks();
                });
            } finally {
                System.setSecurityManager(null);
            }
            // The home intent was started before the exit call, so the shadow still records it
            // although the exit cut the rest short.
            Intent home = shadowOf(old.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_MAIN, home.getAction());
            assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
            assertTrue(old.get().isFinishing());

            // null stands for removing the file, so the server answers 404 and the screen must
            // keep running.
            for (String answer : new String[] {"version2.0", null}) {
                if (answer == null) {
                    Files.delete(config.folder.resolve("appp2.php"));
                } else {
                    config.answer("appp2.php", answer);
                }
                Activity current = Robolectric.buildActivity(screen).setup().get();
                ConfigServerRule.finishTasks();
                assertFalse(screen.getName() + " " + answer, current.isFinishing());
                assertNull(shadowOf(current).getNextStartedActivity());
            }
        }
    }

    @Test
    public void eachScreenReportsItsPackageName() {
        for (Class<? extends Activity> screen : SCREENS) {
            // Cleared so that a request left over from an earlier screen can't satisfy this
            // screen's check.
            config.server.requests.clear();
            Robolectric.buildActivity(screen).setup();
            ConfigServerRule.finishTasks();
            assertTrue(screen.getName(), config.server.requests.contains("/app.php?pn=paid.apps.gonna.free.application.version"));
        }
    }

    @Test
    public void anAnswerLongerThanTenCharactersBecomesTheInterstitialAdUnitAfterOneAndAHalfSeconds() throws Exception {
        String remote = "ca-app-pub-0000000000000000/1111111111";
        // The second answer is exactly ten characters, one too short, so the built-in ad unit is
        // expected.
        for (String answer : new String[] {remote, "0123456789"}) {
            config.answer("appp3.php", answer);
            ShadowLog.clear();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ConfigServerRule.finishTasks();
            // Before the delay nothing may be logged under Ads, the tag that the InterstitialAd
            // stub logs its loads with.
            assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            String expected = answer.equals(remote) ? remote : main.getString(R.string.codeinterstitial);
            assertEquals(List.of("interstitial loaded: " + expected),
                    ShadowLog.getLogsForTag("Ads").stream().map(log -> log.msg).collect(Collectors.toList()));
        }
    }
}
