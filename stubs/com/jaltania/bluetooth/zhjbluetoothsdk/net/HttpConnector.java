// Stand-in for the ZHJ watch SDK's HttpConnector (com.jaltania...zhjbluetoothsdk), which no registry serves: opens a
// plain HttpURLConnection for NetConnect.
package com.jaltania.bluetooth.zhjbluetoothsdk.net;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnector {
    public static HttpURLConnection open(Context context, String url, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        // NetConnect writes the POST body after connect(), so output must be enabled first.
        connection.setDoOutput("POST".equals(method));
        return connection;
    }
}
