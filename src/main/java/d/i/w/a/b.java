/*
 * Utility methods for local network service discovery teardown, QR code rendering, a short device
 * description and a settings check. The static map a holds NsdManager registration listeners keyed
 * by uid, and a(String) is the only method here that reads or changes it. b(String) encodes text
 * as a QR matrix and copies it pixel by pixel into an ARGB bitmap. c() builds a small JSON string
 * from Build fields. d() reports whether the settings from p.b contain y.Enabled.
 */
package d.i.w.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.nsd.NsdManager;
import android.os.Build;

import com.facebook.internal.o;
import com.facebook.internal.p;
import com.facebook.internal.y;
import com.facebook.internal.z;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import d.i.e_2;

import java.util.EnumMap;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class b {

  /**
   * Maps a uid to its registration listener; a(String) drops the entry after trying to unregister
   * it.
   */
  public static HashMap<String, NsdManager.RegistrationListener> a =
      new HashMap<>();


  /**
   * Unregister a service for LAN discovery
   */
  public static void a(String uid) {
    NsdManager.RegistrationListener l = a.get(uid);
    if (l != null) {
      NsdManager nsdManager = (NsdManager) e_2.a().getSystemService(Context.NSD_SERVICE);
      try {
        // unregisterService throws IllegalArgumentException for a listener that is not registered;
        // the exception is caught and the entry is still removed, so a stale listener does not
        // stay in the map.
        nsdManager.unregisterService(l);
      } catch (IllegalArgumentException e) {
        z.x("d.i.w.a.b", e);
      }
      a.remove(uid);
    }
  }

  public static Bitmap b(String text) {
    EnumMap<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
    // Sets the quiet-zone border to 2 modules instead of the writer's default.
    hints.put(EncodeHintType.MARGIN, 2);
    Bitmap bmp = null;
    try {
      // The writer can return a matrix other than the requested 200 by 200 size, so the real size
      // is read back from the matrix.
      BitMatrix bitMatrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200, hints);
      int width = bitMatrix.getWidth();
      int height = bitMatrix.getHeight();
      int[] pixels = new int[width * height];
      for (int y = 0; y < height; y++) {
        int offset = y * width;
        for (int x = 0; x < width; x++) {
          // Set modules become opaque black and clear ones opaque white, stored row-major; with
          // width 200, the point (3, 1) lands at index 203.
          pixels[offset + x] = bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        }
      }
      bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      bmp.setPixels(pixels, 0, width, 0, 0, width, height);
    } catch (WriterException ignored) {
    }
    return bmp;
  }

  /**
   * Returns a short string with device info
   */
  public static String c() {
    JSONObject deviceInfo = new JSONObject();
    try {
      // If a put fails, whatever was added before it is still returned, giving a string such as
      // {"device":"x","model":"y"}.
      deviceInfo.put("device", Build.DEVICE);
      deviceInfo.put("model", Build.MODEL);
    } catch (JSONException ignored) {
    }
    return deviceInfo.toString();
  }

  /**
   * Returns whether the fetched app settings contain the Enabled option
   */
  public static boolean d() {
    o settings = p.b(e_2.b());
    // The null check makes a missing settings object read as disabled instead of throwing.
    return settings != null && settings.c.contains(y.Enabled);
  }

}
