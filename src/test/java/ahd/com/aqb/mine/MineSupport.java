/*
 * Static helpers for the 我的 tests, gathering the AppTestSupport helpers that the tests import
 * through this class and adding installApp.
 */
package ahd.com.aqb.mine;

import static org.robolectric.Shadows.shadowOf;

import ahd.com.aqb.AppTestSupport;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

/** Small helpers for the 我的 tests: the stored user, the paused main looper, views. */
final class MineSupport extends AppTestSupport {
    private MineSupport() {
    }

    /** Makes the package manager know an app, as if it were installed. */
    static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Once the shadow package manager holds this PackageInfo, the code under test finds the
        // package as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

}
