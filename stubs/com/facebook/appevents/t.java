// Stand-in for com.facebook.appevents.t, a helper class a shrinker merged from several sources (kotlin-stdlib
// collection, range, sequence, lazy and math helpers; Gson's Primitives; the Facebook SDK's error-report file helpers;
// the app's feedback POST and diagnostics). Each member hands on to the real library or the JDK.
package com.facebook.appevents;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.gson.internal.Primitives;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import org.json.JSONObject;

public final class t {
    // collectionSizeOrDefault
    public static int A(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    // until: from .. to - 1
    public static f.m.c_2 a2(int from, int to) {
        return new f.m.c_2(RangesKt.until(from, to));
    }

    // listOf(element)
    public static <T> List<T> m1(T element) {
        return CollectionsKt.listOf(element);
    }

    // lazy(initializer)
    public static f.c_2 k1(final f.l.b.a_2 initializer) {
        return new f.c_2(LazyKt.lazy(() -> initializer.a()));
    }

    // roundToInt: throws IllegalArgumentException for NaN
    public static int N1(float value) {
        return MathKt.roundToInt(value);
    }

    // Sequence.map
    public static f.o.b p1(f.o.b sequence, f.l.b.l transform) {
        return new f.o.d_2(sequence, transform);
    }

    // Primitives.wrap: the boxed class of a primitive type, any other class unchanged
    public static <T> Class<T> f2(Class<T> type) {
        return Primitives.wrap(type);
    }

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
