package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dorlelor.app.activityclass.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import backend.Backend;
import utils.ApiConfig;

/**
 * Stand-in for the Android host, under Robolectric: starts the stand-in server, launches the app
 * from WelcomeActivity, and opens each screen the app starts (running the services it starts and
 * allowing the permissions it asks for), printing every screen it reaches.
 * It stops when no new screen opens for 10 seconds.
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
        ShadowActivity.PermissionsRequest answered = null;
        while (System.currentTimeMillis() - quietSince < 10000) {
            for (Intent service; (service = app.getNextStartedService()) != null; ) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service)
                        .create().startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                // The host's permission dialog, answered as a user who allows it.
                answered = asked;
                app.grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                System.out.println("Allowed " + String.join(", ", asked.requestedPermissions));
            }
            Intent next = app.getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) { // that dialog is answered above
                    System.out.println("Asked for another app: " + next); // none is installed here
                }
            } else if (next != null) {
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("Reached " + current.getClass().getSimpleName());
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(10);
        }
        backend.stop();
    }
}
