/*
 * Robolectric tests for VpnCredentialsSource, taken from the UnifiedVpnSdk singleton and run
 * against a local BackendServer. Each request is a ConnectionRequest serialised with the source's
 * own Gson into a Bundle under RequestParser.KEY_REQUEST. load passes it with an attempt id and
 * blocks on a future until the listener reports a CredentialsResponse or a VpnException. The tests
 * read credentials, client info and transport back from the custom params, check the tracking
 * data, and cover failures, the synchronous get, stored start params and patcher creation.
 */
package app.vpn;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static app.vpn.credentials.VpnCredentialsSource.createPatcher;

import android.content.Context;
import android.os.*;
import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.response.Credentials;
import com.anchorfree.sdk.*;
import com.anchorfree.sdk.exceptions.InvalidTransportException;
import com.anchorfree.toolkit.clz.ClassSpec;
import com.anchorfree.vpnsdk.exceptions.*;
import com.anchorfree.vpnsdk.reconnect.VpnStartArguments;
import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsResponse;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import app.vpn.callbacks.CredentialsListener;
import app.vpn.credentials.VpnCredentialsSource;
import com.google.gson.Gson;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CredentialsChainTest {
    VpnCredentialsSource source;
    Gson gson;

    /**
     * Has the Context constructor that createPatcher can use, and fails every validation with the
     * message rejected.
     */
    public static class RejectingPatcher implements Patcher {
        public RejectingPatcher(Context c) {}

        public void validate(String key, boolean reconnect, ConnectionRequest r) {
            throw new IllegalStateException("rejected");
        }
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.start(18089);
        // The source's own Gson is reused, so requests and responses are written and read with the
        // same settings.
        source = UnifiedVpnSdk.getInstance().sessionManager;
        gson = source.gson;
    }

    /**
     * Runs up to 1000 rounds of main-looper work and 10 ms sleeps, about ten seconds, then
     * asserts, so a timeout fails the test instead of hanging it; BackendTest uses it too.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Waits by polling rather than blocking, so that main-looper continuations of the task can
     * still run.
     */
    public static <T> T result(bolts.Task<T> task) throws InterruptedException {
        idleUntil(() -> task.isCompleted());
        return task.getResult();
    }

    static SessionConfig cfg(String transport, String country) {
        return new SessionConfig.Builder().withTransport(transport).withVirtualLocation(country).build();
    }

    /**
     * Uses the same local server and port as the BackendServer started in setUp, with a fixed
     * carrier id.
     */
    Bundle extras(SessionConfig cfg, boolean reconnect) {
        Bundle b = new Bundle();
        b.putString(RequestParser.KEY_REQUEST, gson.toJson(new ConnectionRequest(cfg, new ClientInfo("zentetro", "http://127.0.0.1:18089/"), reconnect, false)));
        return b;
    }

    <T> T json(CredentialsResponse r, String key, Class<T> c) {
        // Each custom param is a JSON string, which is decoded into the given class.
        return gson.fromJson(r.customParams.getString(key), c);
    }

    Object load(String id, Bundle extras) throws Exception {
        CompletableFuture<Object> f = new CompletableFuture<>();
        source.load("k", new ConnectionAttemptId(id), extras, new CredentialsListener<CredentialsResponse>() {
            public void onSuccess(CredentialsResponse r) { f.complete(r); }
            public void onError(VpnException e) { f.complete(e); }
        });
        // Ten seconds bounds the wait; a listener that never fires ends in a TimeoutException.
        return f.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void loadGivesCredentialsAndTracking() throws Exception {
        // An empty transport name selects the default, which the assertions below show is hydra.
        SessionConfig session = cfg("", "de");
        Bundle first = extras(session, false);
        CredentialsResponse r = (CredentialsResponse) load("a1", first);
        Credentials creds = json(r, "params:credentials", Credentials.class);
        // The second server in the returned list carries the requested country.
        assertEquals("de", creds.servers.get(1).country);
        assertEquals("zentetro", json(r, "extra:client:info", ClientInfo.class).getCarrierId());
        assertEquals("hydra", json(r, "extra:transportid", TransportInfo.class).name);
        assertEquals("hydra", r.trackingData.getString("server_protocol"));
        assertEquals("zentetro", r.trackingData.getString("partner_carrier"));
        // A first attempt has no parent attempt id.
        assertFalse(r.trackingData.containsKey("parent_caid"));
        // load writes the remote config into the caller's bundle as a side effect.
        assertTrue(((String) first.getSerializable("extra:remote:config")).contains("files"));
        assertEquals("hydra", source.preferences.getString("hydrasdk:creds:transport:last", ""));
        // A reconnect request under id a2 links back to a1 as its parent and has its reason set to
        // a_reconnect.
        CredentialsResponse again = (CredentialsResponse) load("a2", extras(session, true));
        assertEquals("a1", again.trackingData.getString("parent_caid"));
        assertEquals("a_reconnect", json(again, "key:transport:factories", ConnectionRequest.class).sessionConfig.reason);
    }

    @Test
    public void failuresReachOnError() throws Exception {
        // An unknown transport is wrapped in a TrackableException whose cause is
        // InvalidTransportException, and the protocol and carrier are still tracked.
        TrackableException e = (TrackableException) load("b1", extras(cfg("nope", ""), false));
        assertTrue(e.getCause() instanceof InvalidTransportException);
        assertEquals("nope", e.trackingData.get("server_protocol"));
        assertEquals("zentetro", e.trackingData.get("partner_carrier"));
        // Country zz yields an error whose message carries 404.
        e = (TrackableException) load("b2", extras(cfg("hydra", "zz"), false));
        assertTrue(e.getMessage().contains("404"));
        assertEquals("hydra", e.trackingData.get("server_protocol"));
        Bundle bad = new Bundle();
        bad.putString(RequestParser.KEY_REQUEST, "{oops");
        // Unparseable request JSON still yields a TrackableException, with an empty carrier
        // because no client info could be read.
        e = (TrackableException) load("b3", bad);
        assertEquals("", e.trackingData.get("partner_carrier"));
        // Adding the rejecting patcher changes the shared source for every later load, which is
        // why this case comes last.
        source.transportStore.patcherSpecs.add(new ClassSpec<>(RejectingPatcher.class.getName()));
        VpnException rejected = (VpnException) load("b4", extras(cfg("hydra", "us"), false));
        assertEquals("rejected", rejected.getCause().getMessage());
    }

    @Test
    public void getPreloadStartParamsPatchersGson() throws Exception {
        Bundle jp = extras(cfg("", "jp"), false);
        ConnectionAttemptId g = new ConnectionAttemptId("g");
        // get answers synchronously: the jp config contains the test server's address for that
        // country, and an unknown transport gives null instead of throwing.
        assertTrue(source.get("k", g, jp).config.contains("192.0.2.60"));
        assertNull(source.get("k", g, extras(cfg("nope", "jp"), false)));

        // Nothing has been stored yet, so the result is null.
        assertNull(source.loadStartParams());
        VpnStartArguments.Builder b = VpnStartArguments.newBuilder();
        b.location = "de";
        source.storeStartParams(b.build());
        VpnStartArguments args = source.loadStartParams();
        // The stored location de does not come back: the loaded args have reason m_ui and an empty
        // location, with an app policy filled in.
        assertEquals(asList("m_ui", ""), asList(args.reason, args.location));
        assertNotNull(args.appPolicy);

        Context ctx = RuntimeEnvironment.getApplication();
        // An unknown class name and the bare Patcher interface both give null rather than
        // throwing, while a class with a Context constructor is instantiated.
        assertNull(createPatcher(ctx, new ClassSpec<>("no.Such")));
        assertNull(createPatcher(ctx, new ClassSpec<>(Patcher.class.getName())));
        assertTrue(createPatcher(ctx, new ClassSpec<>(RejectingPatcher.class.getName())) instanceof RejectingPatcher);
    }
}
