/*
 * Runs once per process before any screen. onCreate starts the OkGo client, the ad SDK holder and
 * Umeng with the channel from Const, then installs a Glide-backed loader for ImagePicker. Screens
 * read the signed-in state from a file and share the ad-loaded flag and two maps through the
 * getters.
 */
package ahd.com.aqb.activities;

import ad.slot.constants.Const;
import ahd.com.lock.config.TTAdManagerHolder;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.okgo.OkGo;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the network client, the ad SDK, Umeng and the picture loader, and holds the state
 * screens share while the process lives.
 */
public class App extends Application {

    /**
     * A process-wide flag, false at start and changed only through the setter.
     */
    private boolean adsLoaded;
    /**
     * The getters return these live maps, so a change made by one screen is seen by every other.
     * They start empty and are lost with the process.
     */
    private Map<String, Boolean> boxEnabled = new HashMap<>();
    private Map<String, Boolean> userPropertyEnabled = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Started first so any request a screen makes finds the client ready.
        OkGo.getInstance().init(this);
        TTAdManagerHolder.init(this);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", Const.channelType, UMConfigure.DEVICE_TYPE_PHONE, null);
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
    }

    public boolean isAdsLoaded() {
        return adsLoaded;
    }

    public void setAdsLoaded(boolean adsLoaded) {
        this.adsLoaded = adsLoaded;
    }

    public Map<String, Boolean> getBoxEnabled() {
        return boxEnabled;
    }

    public Map<String, Boolean> getUserPropertyEnabled() {
        return userPropertyEnabled;
    }

    /**
     * Signed in once MainActivity has stored the registered user in the file the base classes
     * read: aqb/user.txt in the app's Downloads folder from Android 10, else in shared storage.
     */
    public boolean isUserSignedIn() {
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/aqb/user.txt");
        } else {
            file = new File(Environment.getExternalStorageDirectory() + "/aqb/user.txt");
        }
        // File.length() is 0 for a missing file too, so no file and an empty file both count as
        // signed out.
        return file.length() > 0;
    }

    /**
     * Draws the picked pictures (feedback screen) with Glide.
     */
    private static class GlideImageLoader implements ImageLoader {
        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            // width and height are ignored; Glide sizes the picture to the ImageView.
            Glide.with(activity).load(path).into(imageView);
        }
    }
}
