package host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.IOException;

import cloudbase.CloudBaseServer;
import timeserver.TimeServer;

/**
 * Host shim, not a server: a Robolectric plugin (registered in src/test/resources/META-INF/services)
 * that, before each test's Application is created, starts the CloudBase and time stand-ins (one
 * each per sandbox, CloudBase rows back to its data file) and points maketable.url.cloudbase and
 * maketable.url.time at them, so the app's start-up calls (ad config, network time) never leave
 * 127.0.0.1 whichever test runs first.
 */
public final class StandInServers implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            CloudBaseServer.shared();
            TimeServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
