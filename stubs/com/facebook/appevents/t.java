// Stand-in for com.facebook.appevents.t, a helper class a shrinker merged from several sources. What it still holds:
// the current time in seconds, the Facebook SDK's error-report file helpers, and the app's feedback POST and
// diagnostics. Each member hands on to the JDK or Android.
package com.facebook.appevents;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public final class t {
    // current time in seconds
    public static long b() {
        return System.currentTimeMillis() / 1000;
    }

    private static File reportFile(String name) {
        return new File(new File(d.i.e_2.a().getCacheDir(), "instrument"), name);
    }

    // Reads an error-report file as JSON; on any failure gives null and, if asked, deletes the file.
    public static JSONObject C1(String name, boolean deleteOnException) {
        File file = reportFile(name);
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            if (deleteOnException) {
                file.delete();
            }
            return null;
        }
    }

    // Deletes an error-report file.
    public static boolean g0(String name) {
        return reportFile(name).delete();
    }

    // Diagnostic line sent with the feedback form: app version, Android version, device model.
    public static String L0(Context context) {
        String version = "?";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (Exception e) {
        }
        return "app " + version + ", Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + "), "
                + Build.MANUFACTURER + " " + Build.MODEL;
    }

    // POSTs body to url with the given content type on a background thread; errors are swallowed.
    public static void a(final String url, final String body, final String contentType) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
            }
        }, "feedback-post").start();
    }
}
