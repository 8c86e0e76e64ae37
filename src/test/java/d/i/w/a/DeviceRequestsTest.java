/*
 * Robolectric tests that pin down what static members of b in this package leave behind:
 * registrations in the shadowed NsdManager, entries of the static map b.a, a log line, bitmap
 * pixels, a JSON string and a boolean. Each test first sets global state (e_2.a, a system service,
 * the static map p.a) and then calls b and checks what changed.
 */
package d.i.w.a;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.nsd.*;
import android.os.Build;
import com.facebook.internal.*;
import d.i.e_2;
import java.util.EnumSet;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceRequestsTest {
    /**
     * The callbacks are empty because only the listener's identity matters: the shadow NsdManager
     * tracks each registration by its listener object.
     */
    static class L implements NsdManager.RegistrationListener {
        public void onRegistrationFailed(NsdServiceInfo i, int e) {}
        public void onUnregistrationFailed(NsdServiceInfo i, int e) {}
        public void onServiceRegistered(NsdServiceInfo i) {}
        public void onServiceUnregistered(NsdServiceInfo i) {}
    }

    @Test
    public void unregistersAndForgetsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        e_2.a(app, "id");
        NsdManager nsd = (NsdManager) app.getSystemService(Context.NSD_SERVICE);
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName("s");
        info.setServiceType("_fb._tcp");
        L reg = new L();
        // Registering through the shadow makes getRegisteredServiceInfo(reg) non-null, so the null
        // check after b.a("u1") shows that this registration was removed.
        nsd.registerService(info, NsdManager.PROTOCOL_DNS_SD, reg);
        b.a.put("u1", reg);
        b.a("u1");
        assertNull(shadowOf(nsd).getRegisteredServiceInfo(reg));
        // the manager refuses an unknown listener: logged, and the entry still goes
        b.a.put("u2", new L());
        b.a("u2");
        assertTrue(b.a.isEmpty());
        // get(0) is the first message logged under this tag, so this check assumes the "u1"
        // removal logged nothing before the "u2" failure.
        assertTrue(ShadowLog.getLogsForTag("d.i.w.a.b").get(0).msg.startsWith("IllegalArgumentException"));
    }

    @Test
    public void qrCode() {
        Bitmap qr = b.b("hello");
        // 25 modules across (21 plus a 2-module margin on each side) at 8 pixels per module gives
        // 200.
        assertEquals(200, qr.getWidth());
        assertEquals(200, qr.getHeight());
        // version 1 (21 modules) + 2x2 margin scales by 8: the finder pattern starts at pixel 16
        assertEquals(Color.WHITE, qr.getPixel(15, 15));
        assertEquals(Color.BLACK, qr.getPixel(16, 16));
        // 3000 bytes exceed the largest QR code capacity (2953 bytes), so the test expects null
        // rather than an exception.
        assertNull(b.b("x".repeat(3000)));
    }

    @Test
    public void deviceInfoIsJson() throws Exception {
        JSONObject info = new JSONObject(b.c());
        assertEquals(Build.DEVICE, info.getString("device"));
        assertEquals(Build.MODEL, info.getString("model"));
    }

    @Test
    public void availableOnlyWithEnabledOption() {
        e_2.a(null, "app7");
        assertFalse(b.d());
        // An entry with an empty option set still gives false; only y.Enabled in the set turns the
        // result true.
        p.a.put("app7", new o(EnumSet.noneOf(y.class)));
        assertFalse(b.d());
        p.a.put("app7", new o(EnumSet.of(y.Enabled)));
        assertTrue(b.d());
    }
}
