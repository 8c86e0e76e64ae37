/*
 * Exercises the VPN layer under Robolectric against a local backend server that setUp starts on
 * port 18089 before every test. The tests cover how the SDK objects are registered in the service
 * locators, the state sequences of connect and stop as heard by listeners, the event bus and
 * completion callbacks, session-state snapshots, the notification, config refresh and restart
 * scoped to one carrier, and a few small helpers. The shared `heard` list collects both
 * `recorder()` results and event-bus states, so their relative order can be asserted. Waits go
 * through `idleUntil` from CredentialsChainTest, except where a test checks that something did not
 * happen.
 */
package app.vpn;

import static app.vpn.CredentialsChainTest.idleUntil;
import static app.vpn.CredentialsChainTest.result;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.util.Pair;

import org.robolectric.RuntimeEnvironment;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.CarrierLoginEvent;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.StateSwitchEvent;
import com.anchorfree.sdk.VpnStateEvent;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;
import com.vpnsdk.core.VpnSdk;
import com.zentetro.application.App;
import com.zentetro.application.R;

import app.vpn.core.callback.CompletionCallback;
import app.vpn.di.ServiceLocator;
import bolts.Task;
import app.vpn.core.callback.Callback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class VpnLayerTest {
    private App application;
    private UnifiedVpnSdk sdk;
    private VpnSdkCore core;
    /**
     * Copy-on-write, so callbacks can append from whatever thread delivers them while the test
     * thread polls and compares the list.
     */
    private final List<Object> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Started before each test; every connect below needs this server answering on port 18089.
        server.BackendServer.start(18089);
        application = (App) RuntimeEnvironment.getApplication();
        sdk = UnifiedVpnSdk.getInstance();
        // The cast fails setUp with a ClassCastException, and so every test, if the VpnSdk
        // singleton is not a VpnSdkCore.
        core = (VpnSdkCore) VpnSdk.getInstance();
    }

    /**
     * Puts either the string "complete" or the exception object itself into `heard`, so success
     * and failure share one ordered list with the bus events.
     */
    private CompletionCallback recorder() {
        return new CompletionCallback() {
            public void complete() { heard.add("complete"); }
            public void error(VpnException e) { heard.add(e); }
        };
    }

    private void connect(String country) throws InterruptedException {
        core.getVpnController().start(new SessionConfig.Builder().withVirtualLocation(country).withTransport("hydra").build(), recorder());
        // The wait ends on success or on any VpnException, so a connect meant to fail (country
        // "zz") does not hang; callers assert the outcome themselves.
        idleUntil(() -> heard.contains("complete") || heard.stream().anyMatch(o -> o instanceof VpnException));
    }

    @Test
    public void startRegistersServicesAndSdk() {
        ServiceLocator locator = ServiceLocator.getInstance();
        assertSame(sdk, SdkHolder.instance);
        assertSame(application, UnifiedVpnSdk.getContext());
        assertSame(sdk.eventBus, locator.get(EventBus.class, null));
        // Two different locator classes (app.vpn.di and app.vpn.locator) are both expected to hand
        // out the SDK's own objects, compared by identity.
        assertSame(sdk.sessionManager.patcherFactory, app.vpn.locator.ServiceLocator.getInstance().resolve(app.core.CredentialsFactory.class, null));
        assertSame(sdk.sessionManager, CredentialsContentProvider.getCredentialsSource());
        assertEquals(application.getString(R.string.vpn_carrier_id), core.vpnService.clientInfo.getCarrierId());
        assertEquals(application.getString(R.string.vpn_base_url), core.vpnService.clientInfo.getBaseUrl());
    }

    @Test
    public void controllerMovesServiceAndListenersHearIt() throws Exception {
        List<Object> states = new CopyOnWriteArrayList<>();
        VpnStateListeners.add(new app.core.callbacks.StateListener() {
            public void vpnStateChanged(VPNState s) { states.add(s); }
            public void vpnError(VpnException e) { states.add(e); }
        });
        // Only VpnStateEvent states go into `heard`, which lets the check below see that every
        // state was published before the completion callback added "complete".
        sdk.eventBus.register(e -> { if (e instanceof VpnStateEvent) heard.add(((VpnStateEvent) e).vpnState); });
        // A one-slot array, because the anonymous callback must write a value that the lambda in
        // idleUntil can read.
        Object[] current = new Object[1];
        VpnStateProvider.fetchState(new Callback() {
            public void onStateChanged(Object v) { current[0] = v; }
            public void onError(VpnException e) { current[0] = e; }
        });
        idleUntil(() -> current[0] != null);
        assertEquals(VPNState.IDLE, current[0]);

        connect("de");
        idleUntil(() -> states.size() == 4);
        // Four states for a good connect: permissions, credentials, VPN, then CONNECTED.
        assertEquals(List.of(VPNState.CONNECTING_PERMISSIONS, VPNState.CONNECTING_CREDENTIALS, VPNState.CONNECTING_VPN, VPNState.CONNECTED), states);
        assertEquals(List.of(VPNState.CONNECTING_PERMISSIONS, VPNState.CONNECTING_CREDENTIALS, VPNState.CONNECTING_VPN, VPNState.CONNECTED, "complete"), heard);

        // Cleared so that only the two transitions of the stop are counted; `heard` keeps the
        // stop's entries until it is cleared before the failing connect.
        states.clear();
        core.getVpnController().stop(recorder());
        idleUntil(() -> states.size() == 2);
        assertEquals(List.of(VPNState.DISCONNECTING, VPNState.IDLE), states);

        states.clear();
        heard.clear();
        // For "zz" the listener gets CONNECTING_PERMISSIONS, CONNECTING_CREDENTIALS, ERROR and
        // then the exception through vpnError, which is why index 2 and index 3 are checked.
        connect("zz");
        idleUntil(() -> states.size() == 4);
        assertEquals(VPNState.ERROR, states.get(2));
        assertTrue(states.get(3) instanceof VpnException);
        assertTrue(heard.get(heard.size() - 1) instanceof VpnException);
    }

    @Test
    public void stateTaskSnapshotsServiceAndCredentials() throws Exception {
        // `result` waits for the task. When idle, the snapshot carries null credentials and an
        // empty, non-null transport.
        SessionState idle = result(sdk.createStateTask());
        assertEquals(VPNState.IDLE, idle.vpnState);
        assertNull(idle.credentials);
        assertEquals("", idle.transport);

        connect("de");
        SessionState on = result(sdk.createStateTask());
        assertEquals(VPNState.CONNECTED, on.vpnState);
        assertEquals("zentetro", on.carrierId);
        assertEquals("hydra", on.transport);
        assertEquals("de", on.config.getVirtualLocation());
        // Index 1 means the returned server list must hold at least two entries; the second one's
        // country follows the requested location.
        assertEquals("de", on.credentials.servers.get(1).country);
        assertTrue(on.transportKey.contains("\"transport\":\"hydra\""));

        core.getVpnController().stop(recorder());
        // The snapshot is taken only after the runtime has recorded IDLE; otherwise it could still
        // report the connected session.
        idleUntil(() -> sdk.sdkServices.runtime.lastState == VPNState.IDLE);
        SessionState off = result(sdk.createStateTask());
        assertEquals(VPNState.IDLE, off.vpnState);
        assertNull(off.credentials);
        // After a stop the config keeps an empty virtual location rather than null.
        assertEquals("", off.config.getVirtualLocation());
    }

    @Test
    public void notificationFollowsUpdatesAndCallbackCompletes() throws Exception {
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // Even a null update must produce a notification, titled with the current state's name.
        UnifiedVpnSdk.postNotificationUpdate(null);
        idleUntil(() -> shadowOf(manager).getNotification(VpnNotifier.NOTIFICATION_ID) != null);
        assertEquals("IDLE", shadowOf(manager).getNotification(VpnNotifier.NOTIFICATION_ID).extras.getString(Notification.EXTRA_TITLE));

        connect("us");
        idleUntil(() -> "CONNECTED".equals(shadowOf(manager).getNotification(VpnNotifier.NOTIFICATION_ID).extras.getString(Notification.EXTRA_TITLE)));

        heard.clear();
        // No idling follows, so the completion with a null error must reach `complete()`
        // synchronously.
        UnifiedVpnSdk.completeCallback(recorder(), null);
        assertEquals(List.of("complete"), heard);
    }

    @Test
    public void coreRefreshesConfigAndRestartsOnlyForItsCarrier() throws Exception {
        PreferenceStore prefs = ServiceLocator.getInstance().get(PreferenceStore.class, null);
        // The key ends with the app's own carrier id, the only carrier whose login may write it.
        String key = "pref:remote:config:zentetro";
        sdk.eventBus.post(new CarrierLoginEvent("other"));
        // A fixed sleep, because the absence of a write cannot be polled for.
        Thread.sleep(300);
        assertTrue(prefs.getString(key, "").isEmpty());
        sdk.eventBus.post(new CarrierLoginEvent("zentetro"));
        idleUntil(() -> !prefs.getString(key, "").isEmpty());

        // Connect then stop leaves the runtime at IDLE, so any restart set off by the events below
        // would show up in lastState.
        connect("fr");
        core.getVpnController().stop(recorder());
        idleUntil(() -> sdk.sdkServices.runtime.lastState == VPNState.IDLE);
        // Neither event may restart: the first names another carrier, and the second is the app's
        // carrier but not CONNECTED; after a 300 ms sleep and a looper idle the state must still
        // be IDLE.
        sdk.eventBus.post(new StateSwitchEvent(new Pair<>(VPNState.CONNECTED, new ClientInfo("other", ""))));
        sdk.eventBus.post(new StateSwitchEvent(new Pair<>(VPNState.CONNECTING_VPN, core.vpnService.clientInfo)));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VPNState.IDLE, sdk.sdkServices.runtime.lastState);

        // CONNECTED for the app's own carrier restarts the session; the reloaded config carries
        // reason "a_network" and keeps "fr" from the last connect.
        sdk.eventBus.post(new StateSwitchEvent(new Pair<>(VPNState.CONNECTED, core.vpnService.clientInfo)));
        idleUntil(() -> sdk.sdkServices.runtime.lastState == VPNState.CONNECTED);
        assertEquals("a_network", sdk.vpnController.loadSessionConfig().reason);
        assertEquals("fr", sdk.vpnController.loadSessionConfig().getVirtualLocation());
    }

    @Test
    public void smallPiecesAndRules() throws Exception {
        SessionState.Builder builder = new SessionState.Builder();
        // `then` must hand back the same builder and copy the task's PAUSED result into it; a null
        // result on the next line leaves PAUSED in place.
        assertSame(builder, new ConnectCallback(builder).then(Task.forResult(VPNState.PAUSED)));
        assertEquals(VPNState.PAUSED, builder.vpnState);
        UnifiedVpnSdk.applyVpnState(builder, Task.forResult(null));
        assertEquals(VPNState.PAUSED, builder.vpnState);
        // Both helpers dereference the task result, so a null result surfaces as a
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> sdk.runPrepareStep(Task.forResult(null)));
        assertThrows(NullPointerException.class, () -> UnifiedVpnSdk.buildSessionState(Task.forResult(null)));

        // The argument order is value then pattern: "us" with "cfg_%s" gives "cfg_us".
        assertEquals("cfg_us", ServiceLocator.getInstance().get(TextFormatter.class, null).applyFormat("us", "cfg_%s"));

        List<Runnable> queued = new CopyOnWriteArrayList<>();
        // With the delegate as queued::add, "first" is only queued and never run; after the swap
        // to Runnable::run, "second" runs inline. That leaves `heard` holding just "second" and
        // the queue holding one task.
        ExecutorWrapper wrapper = new ExecutorWrapper(queued::add);
        wrapper.execute(() -> heard.add("first"));
        wrapper.delegate = Runnable::run;
        wrapper.execute(() -> heard.add("second"));
        assertEquals(List.of("second"), heard);
        assertEquals(1, queued.size());
    }
}
