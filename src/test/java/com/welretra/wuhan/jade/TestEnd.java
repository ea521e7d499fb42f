package com.welretra.wuhan.jade;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Called as each test is set up, before Robolectric resets the main looper: waits until the requests
 * of the test before it in this sandbox are answered, so their answers are dropped with its messages
 * and none reaches the new test's screens (Robolectric would run them while still setting it up).
 */
public class TestEnd implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            TestServer.settle();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
