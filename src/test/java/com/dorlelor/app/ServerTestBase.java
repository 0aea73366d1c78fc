package com.dorlelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorlelor.app.shareprefclass.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import utils.ApiConfig;

/** Starts a fresh stand-in server for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected Backend backend;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        backend = new Backend().start(0);
        ApiConfig.setBaseUrl(backend.url());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds; replies arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a toast and returns its text. */
    public static String waitForToast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Makes a signed-in user on the stand-in and stores its token as the app does. */
    protected Backend.User signIn(String mobile) {
        Backend.User user = backend.user(mobile);
        user.token = backend.newToken();
        AppPrefs.setSignInToken(context, user.token);
        AppPrefs.setSignedIn(context, true);
        return user;
    }

    /** Lets time pass on the main looper until the app starts a screen, and checks which. */
    public static Intent waitForStarted(Class<? extends Activity> expected) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        return nextStarted(expected);
    }

    /** The next screen the app started; fails if it is not of the given class. */
    public static Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
