/*
 * Stand-in for OkGo 3's FileCallback, written for this project: writes the body to
 * destFileDir/destFileName (creating the folder) and reports downloadProgress on the main thread.
 */
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        dir.mkdirs();
        // Uses the folder and name exactly as given. OkGo 3 falls back to a default download
        // folder when the folder is empty, and to a name taken from the response when the name is
        // empty.
        File file = new File(dir, destFileName);
        Handler main = new Handler(Looper.getMainLooper());
        long total = response.body().contentLength();
        long current = 0;
        long lastPost = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                current += n;
                // Like OkGo, at most one progress report every 300 ms, and always the last one.
                if (System.currentTimeMillis() - lastPost >= 300 || current == total) {
                    lastPost = System.currentTimeMillis();
                    postProgress(main, current, total);
                }
            }
        }
        if (current != total) postProgress(main, current, total);
        return file;
    }

    private void postProgress(Handler main, long current, long total) {
        final Progress progress = new Progress();
        progress.currentSize = current;
        progress.totalSize = total;
        progress.fraction = total > 0 ? current * 1.0f / total : 0;
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
