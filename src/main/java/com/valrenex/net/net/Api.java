package com.valrenex.net.net;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.valrenex.net.net.util.GsonUtil;
import com.valrenex.net.net.util.PublicUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Calls the app's server. Its address is the one manifest meta-data API_BASE_URL; paths are
 * relative to it. Call only off the main thread.
 */
public class Api {

    /** GET when body is null, else POST of the body as JSON; returns the answer's text. */
    static String fetch(String path, String body) throws IOException {
        // The base and the path are joined as they stand, so any "/" between them must already be
        // in one of them. A missing meta-data value makes the text start with "null", and new URL
        // then throws MalformedURLException, which is an IOException.
        URL url = new URL(PublicUtil.metadata(CacheUtils.context, "API_BASE_URL") + path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // A call can block up to 10 s while connecting and up to 15 s on each read.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        try {
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // The body is written in full and the stream is closed before the response code is
                // asked for.
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Only 200 counts as success. Other 2xx codes such as 204 also throw, and their body
            // is never read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + path);
            }
            try (InputStream in = conn.getInputStream()) {
                return PublicUtil.readStream(in);
            }
        } finally {
            // Runs on every path, including the status error thrown above.
            conn.disconnect();
        }
    }

    /** GET of a plain JSON document (not wrapped). */
    public static <T> T get(String path, Type type) throws IOException {
        return GsonUtil.fromJson(fetch(path, null), type);
    }

    /**
     * A call whose answer is wrapped in DataResponse; body null means GET. Never throws: a failed
     * call gives a response that is not successful and holds no data.
     */
    public static <T> DataResponse<T> call(String path, Object body, Type dataType) {
        try {
            String text = fetch(path, body == null ? null : GsonUtil.toJson(body));
            // The wrapper type is built at run time: a dataType of LoginVO.class gives
            // DataResponse<LoginVO>.
            DataResponse<T> response = GsonUtil.fromJson(text, TypeToken.getParameterized(DataResponse.class, dataType).getType());
            // Gson gives null for an empty answer, which falls through to the empty response
            // below.
            if (response != null) return response;
        } catch (Exception e) {
            // Parse errors are runtime exceptions and are caught here as well, so call never
            // throws.
            Log.w("Api", path + " failed: " + e);
        }
        return new DataResponse<>();
    }

    /** Builds "k1=v1&k2=v2" from alternating names and values, URL-encoded. */
    public static String query(Object... pairs) {
        StringBuilder sb = new StringBuilder();
        try {
            // A trailing name without a value is dropped. Names go in unencoded; only values are
            // encoded. Example: query("a", null, "b", 2) gives "a=&b=2".
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                if (sb.length() > 0) sb.append('&');
                sb.append(pairs[i]).append('=')
                        .append(URLEncoder.encode(pairs[i + 1] == null ? "" : String.valueOf(pairs[i + 1]), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
