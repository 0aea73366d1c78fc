package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorlelor.app.activityclass.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import backend.Backend;
import utils.ApiConfig;

/**
 * Stand-in for the Android host, under Robolectric: starts the stand-in server, launches the app
 * from WelcomeActivity, and opens each screen the app starts (running the services it starts),
 * printing every screen it reaches. It stops when no new screen opens for 10 seconds.
 * Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        Backend backend = new Backend().start(Integer.getInteger("port", 0));
        ApiConfig.setBaseUrl(backend.url());
        ApiConfig.setGatewayUrl(backend.url());
        System.out.println("Stand-in server at " + backend.url());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Activity current = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("Reached " + current.getClass().getSimpleName());
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 10000) {
            for (Intent service; (service = app.getNextStartedService()) != null; ) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service)
                        .create().startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = app.getNextStartedActivity();
            if (next != null) {
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("Reached " + current.getClass().getSimpleName());
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(10);
        }
        backend.stop();
    }
}
