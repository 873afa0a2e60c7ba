/*
 * getInstance hands out one shared manager. Each load call starts its own thread, which streams
 * the response into the callback's file and posts every report through mainHandler to the main
 * looper.
 */
package com.calrano.base_library.net.download;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file over HTTP on a thread of its own, reporting to a ProgressCallBack on the main
 * thread: progress after each block written, then onSuccess, or onError on any failure.
 */
public class DownLoadManager {

    /**
     * Created lazily on the first getInstance call; synchronized so that two threads cannot create
     * two instances.
     */
    private static DownLoadManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownLoadManager getInstance() {
        if (instance == null) {
            instance = new DownLoadManager();
        }
        return instance;
    }

    public void load(String url, ProgressCallBack callBack) {
        // Each call gets its own thread; there is no queue, so loads run in parallel.
        new Thread(() -> {
            try {
                download(url, callBack);
                mainHandler.post(() -> callBack.onSuccess(callBack.file));
            } catch (IOException e) {
                mainHandler.post(() -> callBack.onError(e));
            }
        }).start();
    }

    private void download(String url, ProgressCallBack callBack) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200, even another 2xx, becomes an IOException, so onError sees
            // for example "HTTP 404 for " followed by the url.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            // This is -1 when the server sends no length, and it is passed unchanged to every
            // progress call.
            long total = connection.getContentLengthLong();
            // Creates destDir if it is missing; the result is ignored, and if the folder still
            // does not exist, FileOutputStream fails with an IOException.
            callBack.file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(callBack.file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    // Copies the running total into a final local so the lambda captures this
                    // block's value. For example, reads of 8192, 8192 and 1000 bytes post 8192,
                    // 16384 and 17384.
                    long written = done;
                    mainHandler.post(() -> callBack.progress(written, total));
                }
            }
        } finally {
            // Runs after success and after any throw, including the status check, so the
            // connection is released either way.
            connection.disconnect();
        }
    }
}
