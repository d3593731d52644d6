// Stand-in for the Baidu panorama SDK's PanoramaRequest: asks the app's server replacement
// (GET <API_BASE_URL>panorama?lat=&lng=, bd09ll) for the nearest street panorama.
// Blocking: call it off the main thread. No answer means no street panorama.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.lbsapi.model.BaiduPanoData;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PanoramaRequest {
    private final Context context;

    private PanoramaRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PanoramaRequest getInstance(Context context) {
        return new PanoramaRequest(context);
    }

    public BaiduPanoData getPanoramaInfoByLatLon(double lon, double lat) {
        try {
            String base = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("API_BASE_URL");
            HttpURLConnection c = (HttpURLConnection) new URL(base + "panorama?lat=" + lat + "&lng=" + lon).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                String pid = new JSONObject(out.toString("UTF-8")).optString("pid", null);
                return new BaiduPanoData(pid);
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return new BaiduPanoData(null);
        }
    }
}
