// Stand-in for the MRD watch SDK's dial catalogue client (com.lorretra.net), which no registry
// serves. It asks the dial server named by the system property "mrd.dial.server" (a base URL)
// with a plain HTTP GET and reads the JSON answer; with no server set, every request fails.
// Paths: /dial/list?type=&library=&page=&size= and /dial/local?type=&index=. Results are
// posted on the main looper.
package com.lorretra.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lorretra.net.dataclass.DialListInfoResponse;
import com.lorretra.net.dataclass.DialLocalPreviewResponse;
import com.lorretra.net.dataclass.ResultResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class MrdHttpCore {
    private static final MrdHttpCore instance = new MrdHttpCore();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ResponseCallback {
        void onResultSuccess(ResultResponse response);

        void onResultFailure(Throwable throwable);
    }

    public static MrdHttpCore getInstance() {
        return instance;
    }

    public void requestAvailableDialInfo(int type, float library, int page, int size, ResponseCallback callback) {
        get("/dial/list?type=" + type + "&library=" + library + "&page=" + page + "&size=" + size, DialListInfoResponse.class, callback);
    }

    public void requestLocalDialPreviewInfo(int type, int index, ResponseCallback callback) {
        get("/dial/local?type=" + type + "&index=" + index, DialLocalPreviewResponse.class, callback);
    }

    private void get(String path, Class<? extends ResultResponse> type, ResponseCallback callback) {
        new Thread(() -> {
            try {
                String server = System.getProperty("mrd.dial.server");
                if (server == null) throw new IOException("no dial server set (mrd.dial.server)");
                try (InputStream in = new URL(server + path).openStream()) {
                    ResultResponse response = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
                    handler.post(() -> callback.onResultSuccess(response));
                }
            } catch (Exception e) {
                handler.post(() -> callback.onResultFailure(e));
            }
        }).start();
    }
}
