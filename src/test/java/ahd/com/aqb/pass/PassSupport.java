package ahd.com.aqb.pass;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import ahd.com.aqb.R;
import ahd.com.aqb.fragments.PassFragment;
import ahd.com.aqb.models.LoginUser;

import android.app.Activity;
import android.os.Environment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Small helpers for the 闯关 tests: the stored user, the paused main looper, views. */
final class PassSupport {
    private PassSupport() {
    }

    /** Stores the login user where the bases and the quiz screens read it (…/aqb/user.txt). */
    static void storeUser(int id, String account) throws Exception {
        LoginUser user = new LoginUser();
        user.setUser_id(id);
        user.setUser_account(account);
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "aqb");
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "user.txt")))) {
            out.writeObject(user);
        }
    }

    /** The 闯关 tab hosted as MainActivity's pager hosts it: added, then made visible. */
    static final class Tab {
        final FragmentActivity host;
        final View root;

        Tab(StandInServer server, int uid) throws Exception {
            imagesFrom(server);
            storeUser(uid, "acc" + uid);
            host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            PassFragment tab = new PassFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            tab.setUserVisibleHint(true);
            root = tab.getView();
            waitFor("tab data", () -> server.last("/debris/getDebrisImage") != null
                    && server.last("/debris/getUserBox") != null && !text(root, R.id.gold_box_amount).isEmpty()
                    && text(root, R.id.get_answer_counts).matches("\\d+"));
        }

        /** Clicks a view of the tab and returns the Intent it started (or null). */
        Intent click(int id) {
            PassSupport.click(root, id);
            return shadowOf(host).getNextStartedActivity();
        }
    }

    /** Glide's downloads go to the stand-in server too (same path), as OkGo's requests do. */
    static void imagesFrom(StandInServer server) {
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                        return (model, width, height) -> {
                            try {
                                return new HttpUrlFetcher(new GlideUrl(server.url(new URL(model.toStringUrl()).getPath())));
                            } catch (MalformedURLException e) {
                                throw new IllegalArgumentException(e);
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    /** Puts Glide's own loader back (Glide outlives a test), so other tests load as usual. */
    static void imagesBack() {
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class,
                new HttpUrlGlideUrlLoader.Factory());
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    /** Lets the screens' 1 s click guards pass again (they read the wall clock). */
    static void pauseClicks() throws InterruptedException {
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    static int count(StandInServer s, String pathEnd) {
        int n = 0;
        for (StandInServer.Req r : s.calls()) {
            if (r.path.endsWith(pathEnd)) {
                n++;
            }
        }
        return n;
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) {
            fail("no view " + root.getResources().getResourceEntryName(id));
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The id of the option ("a + b = ?") whose text is the sum, among the four option texts. */
    static int rightOption(Activity a, int question, int[] optionTexts, int[] optionRows) {
        String[] parts = text(a, question).split("[+=?]");
        String sum = String.valueOf(Integer.parseInt(parts[0].trim()) + Integer.parseInt(parts[1].trim()));
        for (int i = 0; i < optionTexts.length; i++) {
            if (text(a, optionTexts[i]).equals(sum)) {
                return optionRows[i];
            }
        }
        fail("no option " + sum);
        return 0;
    }
}
