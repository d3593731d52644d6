/*
 * Static helpers around a Context: package data from the PackageManager, keyboard control through
 * InputMethodManager, and reading a whole stream as UTF-8 text, which Api uses for answers and
 * readAssets for assets. Failed lookups give null or an empty string instead of throwing.
 */
package com.valrenex.net.net.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the app's own package data (manifest meta-data, name, version, icon, assets) and opens
 * or closes the soft keyboard.
 */
public class PublicUtil {

    /** A meta-data value of the manifest's application element, or null. */
    public static String metadata(Context context, String key) {
        try {
            // GET_META_DATA is needed, otherwise metaData comes back null.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(key);
            // String.valueOf keeps numeric or boolean meta-data values usable, since the Bundle
            // holds them typed rather than as text.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The launcher icon's resource id, 0 when the app has none. */
    public static int getIconDrawable(Context context) {
        return context.getApplicationInfo().icon;
    }

    public static void closeKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void openKeyboard(EditText editText, Context context) {
        // Focus comes first because showSoftInput only acts on the view that has focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** An asset file's text (UTF-8), or null when it cannot be read. */
    public static String readAssets(Context context, String fileName) {
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = context.getAssets().open(fileName)) {
            return readStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 8 KB chunks into a growing buffer, so answers of any size fit.
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        // Decoding only after every byte is in keeps a multi-byte UTF-8 character whole when a
        // chunk boundary splits it.
        return out.toString("UTF-8");
    }
}
