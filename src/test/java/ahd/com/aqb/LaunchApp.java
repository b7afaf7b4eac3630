package ahd.com.aqb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/**
 * Starts the app as its users would, with Robolectric as the host: the stand-in server on
 * 127.0.0.1, MainActivity from the manifest's launcher entry (a first start registers the device,
 * a second one reads the stored user), then each of the five tabs, with a screenshot of each under
 * target/screens/. Run: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        StandInServer server = StandInServer.start();
        ServerImages.from(server);
        try {
            // A first start registers the device; the tabs read the stored user from the next start on.
            MainActivity first = start();
            // Waits only until the version check goes out, not for its answer.
            settle(() -> server.last("/getAppVersion") != null);
            first.finish();
            MainActivity a = start();
            // The count includes the first start's request, so more than one means the second
            // start has sent its own.
            settle(() -> server.calls().stream().filter(r -> r.path.equals("/getAppVersion")).count() > 1);
            for (int i = 0; i < 5; i++) {
                ((View) a.tabLayout.getTabAt(i).view).performClick();
                // A condition that never holds makes settle run its full 200 rounds, about 2 s of
                // real time, so each tab's requests and images can arrive.
                settle(() -> false);
                shot(a, "tab" + i);
            }
        } finally {
            // Stopped even when a step fails, so the port and threads are released.
            server.stop();
        }
    }

    /** Starts the activity the manifest names as the launcher, as the device's launcher does. */
    private static MainActivity start() throws Exception {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Throws ClassCastException if the launcher activity is not a FragmentActivity, and the
        // cast below fails unless it is a MainActivity.
        Class<? extends FragmentActivity> launcher = Class.forName(start.getComponent().getClassName())
                .asSubclass(FragmentActivity.class);
        // setup runs create, start, resume and visible, so the window is attached and laid out.
        return (MainActivity) Robolectric.buildActivity(launcher, start).setup().get();
    }

    /** Lets the app's requests and image loads come back, for at most two seconds. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void shot(MainActivity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        // createBitmap throws if the decor has not been laid out and its width or height is 0.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect on it.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
