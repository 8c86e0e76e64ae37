/*
 * Robolectric tests for Backend and the VPN controller, run against a local BackendServer started
 * on port 18089 before each test. Results from asynchronous callbacks are captured in arrays and
 * awaited with idleUntil, which runs the main looper between short sleeps.
 */
package app.vpn;

import static app.vpn.CredentialsChainTest.idleUntil;
import static org.junit.Assert.*;

import android.os.Looper;
import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.vpnsdk.api.callbacks.CredentialsListener;
import com.vpnsdk.core.VpnSdk;
import com.vpnsdk.partner.api.response.RegionsResponse;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.*;
import app.vpn.core.callback.CompletionCallback;
import app.vpn.di.ServiceLocator;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    static final String URL = "http://127.0.0.1:18089/";

    @Before
    public void setUp() throws Exception {
        BackendServer.start(18089);
    }

    /**
     * got[0] holds the response or the exception, and got[1] the thread the success callback ran
     * on; the thread is stored first, so once got[0] is set both are ready.
     */
    static Object[] regions(Backend backend) throws Exception {
        Object[] got = new Object[2];
        backend.loadRegions(new CredentialsListener<RegionsResponse>() {
            public void onSuccess(RegionsResponse r) { got[1] = Thread.currentThread(); got[0] = r; }
            public void onFailure(VpnException e) { got[0] = e; }
        });
        idleUntil(() -> got[0] != null);
        return got;
    }

    @Test
    public void regionsOnMainThreadOtherCarrierFails() throws Exception {
        Backend backend = VpnSdk.getInstance().getBackend();
        Object[] got = regions(backend);
        assertTrue(got[0] instanceof RegionsResponse);
        assertSame(Looper.getMainLooper().getThread(), got[1]);
        // A client with carrier id nobody and a direct executor: the request fails, and the error
        // message carries 403.
        Backend other = new Backend(new ClientInfo("nobody", URL), "3.3.2", "app", Runnable::run);
        assertTrue(((VpnException) regions(other)[0]).getMessage().contains("403"));
    }

    @Test
    public void connectStoresRemoteFiles() throws Exception {
        boolean[] done = {false};
        // Empty transport with country nl; the error callback throws an AssertionError.
        VpnSdk.getInstance().getVpnController().start(CredentialsChainTest.cfg("", "nl"), new CompletionCallback() {
            public void complete() { done[0] = true; }
            public void error(VpnException e) { throw new AssertionError(e); }
        });
        idleUntil(() -> done[0]);
        PreferenceStore prefs = ServiceLocator.getInstance().get(PreferenceStore.class, null);
        // Both stored files are awaited separately from completion, so the test does not rely on
        // them being written by then.
        idleUntil(() -> prefs.getString("hydrasdk:file:zentetro:bpl", null) != null && prefs.getString("hydrasdk:file:zentetro:cnl", null) != null);
        // The stored cnl text must name the nl server, and the bpl text a domain served by the
        // test server.
        assertTrue(prefs.getString("hydrasdk:file:zentetro:cnl", "").contains("nl 192.0.2.51"));
        assertTrue(prefs.getString("hydrasdk:file:zentetro:bpl", "").contains("ads.example.com"));
    }
}
