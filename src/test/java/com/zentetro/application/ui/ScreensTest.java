/*
 * Runs the app's screens through a MainActivity launched by Robolectric, with the local backend on
 * port 18089 and a LoopbackProxy answering outside HTTP. It checks status labels, toggle animation
 * frames, ad gating, the region chooser, purchases, feedback and drawer navigation. Before each
 * test the static VpnManager, BillingManager and AdManager instances and the Appodeal counters are
 * reset, so nothing carries over from an earlier test, and a listener copies every VPN state into
 * `states`. Helpers wait on the visible status label rather than on the SDK. Each call to row()
 * opens the chooser again.
 */
package com.zentetro.application.ui;

import static android.os.Looper.getMainLooper;
import static app.vpn.CredentialsChainTest.idleUntil;
import static app.vpn.CredentialsChainTest.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.partner.api.response.CredentialsServer;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.appodeal.ads.Appodeal;
import com.facebook.appevents.t;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.material.navigation.NavigationView;
import com.services.cloud.config.RemoteConfig;
import com.services.cloud.config.internal.ConfigContainer;
import com.vpnsdk.partner.api.data.RegionItem;
import com.zentetro.application.LoopbackProxy;
import com.zentetro.application.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.AdManager;
import app.ads.BillingManager;
import app.ads.VpnManager;
import app.vpn.SessionState;
import app.vpn.UnifiedVpnSdk;
import app.ui.dialog.RegionChooserDialog;
import server.BackendServer;
import ui.region.RegionAdapter;

/** Issue 9: the app's screens as a user runs them, through MainActivity as Robolectric launches it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private LoopbackProxy outside;
    private MainActivity a;
    private VPNToggleButton toggle;
    private final List<VPNState> states = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Cleared before the activity is built so that it creates fresh instances.
        VpnManager.instance = null;
        BillingManager.instance = null;
        AdManager.instance = null;
        Appodeal.loaded = Appodeal.shown = 0;
        BackendServer.start(18089);
        outside = new LoopbackProxy();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        toggle = a.findViewById(R.id.btn_rocket);
        // Registered after setup, so only state changes from here on are recorded.
        VpnManager.getInstance().listeners.add(states::add);
    }

    @After
    public void stop() throws Exception {
        outside.close();
        // Restarted so that a test which stops the backend does not leave it down.
        BackendServer.start(18089);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void untilLabel(int label) throws InterruptedException {
        // Compared with the resource string, so the wait works whatever the label's wording.
        idleUntil(() -> text(R.id.tvStatus1).equals(a.getString(label)));
    }

    private void connect() throws InterruptedException {
        toggle.performClick();
        untilLabel(R.string.state_connected);
    }

    private MenuItem country() {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().getItem(0);
    }

    private RegionAdapter.RegionViewHolder row(int position) throws InterruptedException {
        // Each call opens the chooser again from the toolbar item, then waits until the holder at
        // that position has been bound.
        shadowOf(a).clickMenuItem(R.id.action_target_country);
        shadowOf(getMainLooper()).idle();
        RegionChooserDialog d = (RegionChooserDialog) a.getSupportFragmentManager().findFragmentByTag(RegionChooserDialog.TAG);
        idleUntil(() -> d.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return (RegionAdapter.RegionViewHolder) d.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** The drawable resource the row's icon was loaded from (the model of its Glide request). */
    private Object icon(RegionAdapter.RegionViewHolder h) throws Exception {
        // The icon is awaited first so that Glide has stored its request in the view tag; the
        // model is then read reflectively from a field named "model".
        idleUntil(() -> h.icon.getDrawable() != null);
        Object request = h.icon.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void startShowsDrawerToolbarEarthAndStateLabel() throws Exception {
        assertTrue(a.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        assertEquals(R.id.action_target_country, country().getItemId());
        assertEquals(R.drawable.icon_earth, shadowOf(country().getIcon()).getCreatedFromResId());
        untilLabel(R.string.state_idle);
        // the wait: a home screen made while the ad manager is not ready shows wait_loading, the label after 5 s
        AdManager.getInstance(a).configFetched = false;
        NavigationView nav = a.findViewById(R.id.nav_view);
        // Going away and back builds a new home fragment, which then sees the ad manager as not
        // ready.
        nav.getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals(a.getString(R.string.wait_loading), text(R.id.tvStatus1));
        // a tap during the wait is dropped
        a.findViewById(R.id.btn_rocket).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(a.getString(R.string.state_idle), text(R.id.tvStatus1));
        // a home screen left during the wait: the wait's end comes to a fragment without its views
        AdManager.getInstance(a).configFetched = false;
        nav.getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        shadowOf(getMainLooper()).idle();
        nav.getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        // No assertion follows: the test passes if the wait ending on a fragment without views
        // throws nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
    }


    @Test
    public void connectShowsLabelsFramesAndGeo() throws Exception {
        connect();
        assertTrue(states.containsAll(Arrays.asList(VPNState.CONNECTING_VPN, VPNState.CONNECTED)));
        // Frame 107 is the connected frame; a minimum of 107 and a maximum below 109 keep the
        // animation on it, and with Appodeal.loaded at 0 no ad is shown.
        assertEquals(107, toggle.getFrame());
        assertTrue(toggle.getMinFrame() == 107 && toggle.getMaxFrame() < 109 && Appodeal.shown == 0);
        // The label joins the proxy body's query and country fields with a comma and a space.
        idleUntil(() -> text(R.id.tvStatus2).equals("203.0.113.7, Netherlands"));
        assertTrue(outside.requests.contains("GET http://ip-api.com/json HTTP/1.1"));
        // the session names the app's transport; the optimal location is never served by the premium region
        SessionState on = result(UnifiedVpnSdk.getInstance().createStateTask());
        assertEquals("hydra", on.transport);
        assertFalse(on.credentials.servers.isEmpty());
        // None of the optimal location's servers may have the country "nl".
        for (CredentialsServer server : on.credentials.servers) assertNotEquals("nl", server.country);
        // leaving the home screen while the lookup waits (a held connection keeps the proxy busy) still logs it
        disconnect();
        // A connection held open and silent blocks the single-threaded proxy, so the geo lookup
        // stays pending. One second after leaving the home screen the last analytics event is
        // still "vpn_connect"; once the socket closes, the lookup is answered and "location_ok"
        // follows.
        try (Socket hold = new Socket(InetAddress.getLoopbackAddress(), Integer.getInteger("http.proxyPort"))) {
            connect();
            ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_privacy, 0);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("vpn_connect", FirebaseAnalytics.getInstance(a).a.lastEvent);
        }
        idleUntil(() -> "location_ok".equals(FirebaseAnalytics.getInstance(a).a.lastEvent));
    }

    private void disconnect() throws InterruptedException {
        // Waits until the toggle accepts clicks again before tapping it.
        idleUntil(() -> !toggle.clickLocked);
        toggle.performClick();
        untilLabel(R.string.state_idle);
    }

    @Test
    public void connectAdGateShowsALoadedAdOnlyWhenDue() throws Exception {
        untilLabel(R.string.state_idle);
        SharedPreferences prefs = AdManager.getInstance(a).preferences;
        // a rewarded video is loaded but one was shown within connect_ad_each: the connect goes ahead at once
        Appodeal.loaded = 128;
        prefs.edit().putLong("rewarded", t.b()).apply();
        connect();
        assertEquals(0, Appodeal.shown);
        disconnect();
        // due: the video shows and the connect waits for it; a finished video connects
        prefs.edit().putLong("rewarded", 0).apply();
        toggle.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(128, Appodeal.shown);
        // The show holds the connect back: the state stays IDLE until the finished callback on the
        // next line.
        assertEquals(VPNState.IDLE, VpnManager.getInstance().state);
        Appodeal.rewardedVideoCallbacks.onRewardedVideoFinished(1, "reward");
        untilLabel(R.string.state_connected);
        disconnect();
        // without use_rewarded_ads: an interstitial under the same rule, its show time saved; closing it connects
        ConfigContainer.Builder off = ConfigContainer.newBuilder();
        // org.json accepts the unquoted key. The container is put straight into the activated
        // cache, and the finally block removes it so later tests see the default config.
        off.configsJson = new JSONObject("{use_rewarded_ads:false}");
        RemoteConfig.getInstance().activatedConfigsCache.container = off.build();
        try {
            Appodeal.loaded = 3;
            toggle.performClick();
            assertEquals(3, Appodeal.shown);
            // The saved show time may lag t.b() by one unit, so the check allows for a tick
            // between the two reads.
            assertTrue(prefs.getLong("interstitial", 0) >= t.b() - 1);
            assertEquals(VPNState.IDLE, VpnManager.getInstance().state);
            Appodeal.interstitialCallbacks.onInterstitialClosed();
            untilLabel(R.string.state_connected);
        } finally {
            RemoteConfig.getInstance().activatedConfigsCache.container = null;
        }
    }

    @Test
    public void tapWhileConnectedOrLongPressDisconnects() throws Exception {
        connect();
        disconnect();
        // A disconnect brings the toggle back to frame 0.
        assertEquals(0, toggle.getFrame());
        connect();
        // Only ACTION_DOWN is sent, with no ACTION_UP. Held for a second of looper time, it counts
        // as a long press and disconnects.
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        untilLabel(R.string.state_idle);
    }

    @Test
    public void regionChooserListsOptimalThenCountriesWithVipOnNetherlands() throws Exception {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 7; i++) titles.add(row(i).title.getText().toString());
        assertEquals(Arrays.asList("Optimal location", "United States", "Germany", "United Kingdom", "France",
                "Netherlands", "Japan"), titles);
        // Row 1, United States, has no marker, so its icon is GONE.
        assertEquals(View.GONE, row(1).icon.getVisibility());
        RegionAdapter.RegionViewHolder nl = row(5);
        assertEquals(R.drawable.vip, icon(nl));
        // a holder recycled from the premium row to a plain one shows no marker
        ((RegionAdapter) ((RecyclerView) nl.itemView.getParent()).getAdapter()).onBindViewHolder(nl, 1);
        assertEquals(View.GONE, nl.icon.getVisibility());
    }

    @Test
    public void choosingACountryReconnectsAndRequestsItsFlag() throws Exception {
        // Row 2 is Germany, "de". The flag is requested over HTTPS, which the proxy refuses, so
        // the toolbar icon stays the earth.
        row(2).itemView.performClick();
        assertEquals("de", VpnManager.getInstance().selectedRegion.countryCode);
        untilLabel(R.string.state_connected);
        idleUntil(() -> outside.requests.contains("CONNECT www.countryflags.io:443 HTTP/1.1"));
        shadowOf(getMainLooper()).idle();
        assertEquals(R.drawable.icon_earth, shadowOf(country().getIcon()).getCreatedFromResId());
        states.clear();
        // Choosing the same country again must cause no state change within two seconds.
        row(2).itemView.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(states.isEmpty());
    }

    @Test
    public void premiumRowLaunchesThePurchaseUntilBought() throws Exception {
        // Without the purchase, tapping the premium row closes the chooser, leaves the region
        // empty and changes no state.
        row(5).itemView.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(a.getSupportFragmentManager().findFragmentByTag(RegionChooserDialog.TAG) == null);
        assertEquals("", VpnManager.getInstance().selectedRegion.countryCode);
        assertTrue(states.isEmpty());
        assertFalse(BillingManager.getInstance(a).isPurchased("premium_countries_1"));
        // Once the purchase is recorded, a newly opened chooser marks the row as purchased, and
        // the tap selects "nl" and connects.
        BillingManager.getInstance(a).store.recordPurchase("premium_countries_1");
        RegionAdapter.RegionViewHolder nl = row(5);
        assertEquals(R.drawable.purchased, icon(nl));
        nl.itemView.performClick();
        assertEquals("nl", VpnManager.getInstance().selectedRegion.countryCode);
        untilLabel(R.string.state_connected);
    }

    private void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private AlertDialog feedback(String typed) {
        // The feedback dialog is opened from the error button; its text is set before a button is
        // pressed.
        a.findViewById(R.id.fabError).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog d = (AlertDialog) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("feedback_dialog")).getDialog();
        ((EditText) d.findViewById(R.id.etFeedback)).setText(typed);
        return d;
    }

    @Test
    public void errorRowAfterAMinuteAndFeedback() throws Exception {
        View row = a.findViewById(R.id.llError);
        assertEquals(View.GONE, row.getVisibility());
        // The error row stays hidden until sixty seconds of looper time have passed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.VISIBLE, row.getVisibility());
        // "ok" gets the describe_problem toast; "no connection" gets thank_you and is sent over
        // HTTPS.
        press(feedback("ok"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(a.getString(R.string.describe_problem), ShadowToast.getTextOfLatestToast());
        press(feedback("no connection"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(a.getString(R.string.thank_you), ShadowToast.getTextOfLatestToast());
        idleUntil(() -> outside.requests.contains("CONNECT docs.google.com:443 HTTP/1.1"));
        // Exactly one request means nothing else in this test reached the proxy, since no connect
        // was made.
        assertEquals(1, outside.requests.size());
        AlertDialog d = feedback("");
        // The negative button closes the dialog even though the text is empty.
        press(d, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
    }

    @Test
    public void drawerDestinationsAndUp() throws Exception {
        NavigationView nav = a.findViewById(R.id.nav_view);
        View fab = a.findViewById(R.id.fabError);
        nav.getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        shadowOf(getMainLooper()).idle();
        // the error button and toggle of a home screen that is gone no longer listen to the VPN state
        assertFalse(VpnManager.getInstance().listeners.contains(fab) || UnifiedVpnSdk.getInstance().stateListeners.contains(toggle));
        assertEquals(R.id.nav_privacy, Navigation.findNavController(a, R.id.nav_host_fragment).getCurrentDestination().getId());
        TextView privacy = (TextView) a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment().getView();
        assertEquals(a.getString(R.string.privacy_text), privacy.getText().toString());
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        // Navigating up from the privacy screen opens the drawer; computeScroll inside the poll
        // moves its slide animation forward.
        assertTrue(a.onSupportNavigateUp());
        idleUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.nav_home, Navigation.findNavController(a, R.id.nav_host_fragment).getCurrentDestination().getId());
        // findViewById returns the new home screen's views, not the references taken before
        // navigation, and these must be registered again.
        assertTrue(VpnManager.getInstance().listeners.contains(a.findViewById(R.id.fabError)));
        assertTrue(UnifiedVpnSdk.getInstance().stateListeners.contains(a.findViewById(R.id.btn_rocket)));
    }

    @Test
    public void failuresShowTheirMessages() throws Exception {
        // With the geo lookup answered with 500, the connect still completes, but the second label
        // shows err_no_geoip.
        outside.code = 500;
        connect();
        idleUntil(() -> !toggle.clickLocked);
        idleUntil(() -> text(R.id.tvStatus2).equals(a.getString(R.string.err_no_geoip)));
        toggle.performClick();
        untilLabel(R.string.state_idle);
        // a connect that fails shows the error label and the error row at once
        VpnManager.getInstance().selectedRegion = new RegionItem("zz");
        toggle.performClick();
        untilLabel(R.string.state_error);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llError).getVisibility());
        // After 300 ms and a looper idle, ERROR must have been recorded exactly once.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, states.stream().filter(VPNState.ERROR::equals).count());
        // regions that cannot be loaded close the chooser
        BackendServer.stop();
        shadowOf(a).clickMenuItem(R.id.action_target_country);
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag(RegionChooserDialog.TAG) == null);
    }
}
