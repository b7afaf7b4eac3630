/*
 * Base class for the app's activities. onCreate opens the shared "myTime" preferences with one
 * editor, styles the status bar and keeps the Application as App. It then deserializes the
 * logged-in user from aqb/user.txt on external storage, resolving only LoginUser and classes
 * nested in it, names under java.lang. and java.util., and primitive arrays. initStatusBar runs
 * inside super.onCreate, so a subclass's isStatusBarTransparent and getStatusBarColor overrides
 * run before its own onCreate code and must not rely on fields set there. The remaining methods
 * are helpers a screen calls directly.
 */
package ahd.com.aqb.base;

import ahd.com.aqb.R;
import ahd.com.aqb.activities.App;
import ahd.com.aqb.models.LoginUser;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.view.SystemBarTintManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    private ProgressDialog progressDialog;
    /**
     * Time of the last click that isClickAllowed let through. Starting at 0 makes the first call
     * pass, since the current time minus 0 is far above 1000 ms.
     */
    private long lastClickTime = 0;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    public App app;

    /**
     * Stays null when user.txt is missing, unreadable or refused, because loadLoginUser only logs
     * those failures; code reading it must handle null.
     */
    public LoginUser loginUser;

    public StatusBarHelper statusBarHelper = new StatusBarHelper();

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseFragment opens the same file, so activities and fragments share these values.
        preferences = getSharedPreferences("myTime", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        initStatusBar();
        app = (App) getApplication();
        // Reads the file on the main thread each time an activity is created, so every activity
        // holds its own LoginUser copy.
        loadLoginUser();
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences.Editor getPreferencesEditor() {
        return preferencesEditor;
    }

    public void setPreferencesEditor(SharedPreferences.Editor preferencesEditor) {
        this.preferencesEditor = preferencesEditor;
    }

    /**
     * Reads the serialized login user from the app's storage folder.
     */
    private void loadLoginUser() {
        try {
            ObjectInputStream ois = null;
            // From Android 10 (Q) the file is read from the app's own Downloads folder on external
            // storage; before that, from aqb under the shared storage root. A null
            // getExternalFilesDir result concatenates to the path "null/aqb/user.txt", which fails
            // to open and ends in the IOException branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ois = openLoginUserStream(new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/aqb/user.txt"));
            } else {
                ois = openLoginUserStream(new File(Environment.getExternalStorageDirectory() + "/aqb/user.txt"));
            }
            try (ObjectInputStream in = ois) {
                loginUser = (LoginUser) in.readObject();
            }
            Log.e(TAG, "loginUser account:" + loginUser.getAccount() + "   id:" + loginUser.getId());
        } catch (IOException e) {
            Log.e(TAG, "IOException:" + e.getMessage());
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "ClassNotFoundException:" + e.getMessage());
        }
    }

    /**
     * resolveClass below checks each class name in the stream before that class is loaded. The
     * constructor already reads the stream header and throws IOException for an empty or
     * non-serialized file.
     */
    private static ObjectInputStream openLoginUserStream(File file) throws IOException {
        return new ObjectInputStream(new FileInputStream(file)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                boolean isArray = name.startsWith("[");
                // Strips all array dimensions, then unwraps object element types only for arrays:
                // "[[Ljava.lang.String;" becomes "java.lang.String", "[I" becomes "I", and a plain
                // class name is left as it is.
                while (name.startsWith("[")) {
                    name = name.substring(1);
                }
                if (isArray && name.startsWith("L") && name.endsWith(";")) {
                    name = name.substring(1, name.length() - 1);
                }
                String userClass = LoginUser.class.getName();
                // A one-letter remainder is a primitive element, so int[] passes. So do LoginUser,
                // names starting with LoginUser's name plus "$", and names under java.lang. and
                // java.util. "[Lfoo.Bar;", unwrapped to "foo.Bar", is refused with
                // InvalidClassException.
                boolean allowed = (isArray && name.length() == 1)
                        || name.equals(userClass)
                        || name.startsWith(userClass + "$")
                        || name.startsWith("java.lang.")
                        || name.startsWith("java.util.");
                if (!allowed) {
                    throw new InvalidClassException(desc.getName(), "unexpected class in login user data");
                }
                return super.resolveClass(desc);
            }
        };
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning true draws the screen under a transparent status bar, and getStatusBarColor is
     * then never consulted.
     */
    protected boolean isStatusBarTransparent() {
        return false;
    }

    protected int getStatusBarColor() {
        return getPrimaryColor();
    }

    protected void initStatusBar() {

        Window window;

        if (isStatusBarTransparent()) {
            window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            return;
        }

        window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getStatusBarColor());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getStatusBarColor());
        }
    }

    /**
     * Sets the whole system UI visibility value instead of adding flags. true gives
     * LIGHT_STATUS_BAR | LAYOUT_FULLSCREEN (dark icons); false gives LAYOUT_STABLE |
     * LAYOUT_FULLSCREEN. Both keep content under the bar, and the light variant drops
     * LAYOUT_STABLE.
     */
    public void setLightStatusBar(boolean lightStatusBar) {
        View decorView = getWindow().getDecorView();
        if (lightStatusBar) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Hides (true) or shows (false) the status bar over this screen.
     */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * setFlag(light) applies setLightStatusBar(light): dark status bar icons when true.
     */
    public class StatusBarHelper {
        public void setFlag(boolean lightStatusBar) {
            setLightStatusBar(lightStatusBar);
        }
    }

    /**
     * Passing true follows a reference to a colour resource, so data holds the final colour. If
     * the theme lacks colorPrimary, data keeps its default 0, a fully transparent colour.
     */
    public int getPrimaryColor() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    public int getPrimaryColorDark() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        return typedValue.data;
    }

    public void setupToolbar(Toolbar toolbar, boolean displayHomeAsUpEnabled, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
    }

    public void setupToolbar(Toolbar toolbar, boolean displayHomeAsUpEnabled, @StringRes int
            titleRes) {
        setupToolbar(toolbar, displayHomeAsUpEnabled, getString(titleRes));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String msg) {
        // Only one dialog is shown at a time. A call while one is showing puts msg in it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
            return;
        }

        // Built only when no dialog is showing. Outside touches do not close it, but cancelable
        // stays at its default, so the back key still can.
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(msg);

        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The application context ties the load to the app's lifetime, not this activity's; a failed
     * load shows the launcher icon.
     */
    public void loadImage(String url, ImageView imageView) {
        Glide.with(getApplicationContext())
                .load(url)
                .error(R.mipmap.ic_launcher)
                .into(imageView);
    }

    /**
     * Example: a first click at 5000 ms passes (5000 - 0 > 1000), one at 5800 is refused (800 <=
     * 1000) without touching lastClickTime, and one at 6001 passes (1001). The timing is kept per
     * activity.
     */
    public boolean isClickAllowed() {
        long deltaTime = System.currentTimeMillis() - lastClickTime;
        if (deltaTime <= 1000) {
            return false;
        } else {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
    }
}
