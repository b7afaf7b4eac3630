package ahd.com.aqb;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Glide's downloads go to the stand-in server too (same path), as OkGo's requests do. */
public final class ServerImages {
    private ServerImages() {
    }

    public static void from(StandInServer server) {
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                        // Width and height are ignored; each load gets a new HttpUrlFetcher for
                        // the rewritten URL.
                        return (model, width, height) -> {
                            try {
                                // Only the path is kept: host, port and query of the requested URL
                                // are dropped, so any URL whose path is /img/a.png is fetched as
                                // server.url("/img/a.png").
                                return new HttpUrlFetcher(new GlideUrl(server.url(new URL(model.toStringUrl()).getPath())));
                            } catch (MalformedURLException e) {
                                // The fetcher lambda may not throw the checked
                                // MalformedURLException, so a model that is not a URL fails with
                                // an unchecked exception.
                                throw new IllegalArgumentException(e);
                            }
                        };
                    }

                    // The factory holds nothing to release.
                    @Override
                    public void teardown() {
                    }
                });
    }

    /** Puts Glide's own loader back (Glide outlives a test), so other tests load as usual. */
    public static void back() {
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class,
                new HttpUrlGlideUrlLoader.Factory());
    }
}
