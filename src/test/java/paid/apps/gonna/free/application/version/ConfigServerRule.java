/*
 * Gives each Robolectric test its own config server. before starts it and routes the JVM's HTTP
 * proxy to it. after drains the app's queued AsyncTasks, stops the server and clears the proxy.
 * Tests set answers with answer and wait for the app's background work through finishTasks.
 */
package paid.apps.gonna.free.application.version;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import configserver.ConfigServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.FutureTask;

/**
 * Runs the config server stand-in on a free loopback port, the JVM's proxy pointed at it, with the given folder
 * or else an empty temporary one.
 */
public class ConfigServerRule extends ExternalResource {
    public Path folder;
    public ConfigServer server;

    public ConfigServerRule() {
    }

    public ConfigServerRule(Path folder) {
        this.folder = folder;
    }

    @Override
    protected void before() throws IOException {
        // Only the no-argument constructor leaves this null, so only then is a fresh empty folder
        // made.
        if (folder == null) {
            folder = Files.createTempDirectory("config");
        }
        // Port 0 lets the system pick a free port, read back through port() for the proxy setting.
        server = new ConfigServer(0, folder);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @Override
    protected void after() {
        // Drained first so that no request still queued by the app reaches a server that has
        // stopped.
        awaitTasks();
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public void answer(String file, String text) throws IOException {
        // Replaces any earlier answer under the same name, encoded in the platform's default
        // charset.
        Files.write(folder.resolve(file), text.getBytes());
    }

    /** Waits for the app's AsyncTasks queued so far, then runs what they posted to the main looper. */
    public static void finishTasks() {
        awaitTasks();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitTasks() {
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so the marker runs only after
        // everything queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        try {
            marker.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
