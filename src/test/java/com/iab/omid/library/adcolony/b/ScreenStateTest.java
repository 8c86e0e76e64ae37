/*
 * Sends screen and user-present broadcasts through the Robolectric application. It checks their
 * effect on ad-session publishers, on a boolean listener, on TreeWalker's state and on volumes.
 * setUp replaces b.f with a fresh instance, clears f_2.f, resets the walker to "stopped", and puts
 * one session in `sessions` and another in `activeSessions`, so each test can tell which list a
 * change reaches. `send` idles the main looper so the receivers have run before any assertion.
 */
package com.iab.omid.library.adcolony.b;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Looper;
import com.iab.omid.library.adcolony.publisher.AdSessionStatePublisher;
import com.iab.omid.library.adcolony.walking.TreeWalker;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowKeyguardManager;

@RunWith(RobolectricTestRunner.class)
public class ScreenStateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Boolean> heard = new ArrayList<>();
    private final TreeWalker walker = TreeWalker.getInstance();
    private AdSessionStatePublisher all, active;

    @Before
    public void setUp() {
        b.f = new b();
        b.f.a(app);
        f_2.f = null;
        walker.state = "stopped";
        var s = new com.iab.omid.library.adcolony.adsession.a_2();
        var t = new com.iab.omid.library.adcolony.adsession.a_2();
        a_2.a().sessions.clear();
        a_2.a().sessions.add(s);
        a_2.a().activeSessions.clear();
        a_2.a().activeSessions.add(t);
        all = s.getAdSessionStatePublisher();
        active = t.getAdSessionStatePublisher();
    }

    private void send(String action) {
        // Only the last part of the action is passed, for example "SCREEN_OFF" becomes
        // android.intent.action.SCREEN_OFF.
        app.sendBroadcast(new Intent("android.intent.action." + action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void broadcastsReachSessionsAndListener() {
        b m = b.a();
        m.a(heard::add);
        m.b();
        assertEquals(true, all.screenOn);
        send("SCREEN_OFF");
        assertFalse(m.d());
        assertEquals(false, all.screenOn);
        // A repeated SCREEN_OFF adds nothing to `heard`, which ends as exactly [false, true] after
        // USER_PRESENT.
        send("SCREEN_OFF");
        send("USER_PRESENT");
        assertTrue(m.d());
        assertEquals(List.of(false, true), heard);
        // After m.c() a SCREEN_OFF neither changes m.d() nor reaches the listener; the size stays
        // 2.
        m.c();
        send("SCREEN_OFF");
        assertTrue(m.d());
        assertEquals(2, heard.size());
    }

    @Test
    public void keyguardAndUnregisteredChanges() {
        b m = b.a();
        m.a(heard::add);
        // With b.a(m, true) applied before m.b(), the sessions are told the screen is off.
        b.a(m, true);
        m.b();
        assertEquals(false, all.screenOn);
        ShadowKeyguardManager keyguard = shadowOf(app.getSystemService(KeyguardManager.class));
        // While the keyguard reports restricted input mode, SCREEN_ON leaves m.d() false; only the
        // second SCREEN_ON, with the keyguard cleared, flips it and reaches the listener once.
        keyguard.setinRestrictedInputMode(true);
        send("SCREEN_ON");
        assertFalse(m.d());
        keyguard.setinRestrictedInputMode(false);
        send("SCREEN_ON");
        assertTrue(m.d());
        assertEquals(List.of(true), heard);
    }

    @Test
    public void coordinatorDrivesWalkerObserverVolume() {
        f_2 c = f_2.a();
        c.a(app);
        c.b();
        assertEquals("started", walker.state);
        assertTrue(c.d.started);
        send("SCREEN_OFF");
        assertEquals("paused", walker.state);
        send("USER_PRESENT");
        assertEquals("started", walker.state);
        // The volume reaches the session in `activeSessions` only; the one held only in `sessions`
        // keeps a null volume.
        c.a(0.5f);
        assertEquals(0.5f, c.d(), 0);
        assertEquals(0.5f, active.volume, 0);
        assertNull(all.volume);
        c.c();
        assertEquals("stopped", walker.state);
        assertFalse(c.d.started);
        assertFalse(b.a().c);
    }

    @Test
    public void walkerWaitsForScreenOn() {
        f_2 c = f_2.a();
        c.a(app);
        // Here the walker stays "stopped" through c.b() and starts only once c.a(true) is called.
        b.a(b.a(), true);
        c.b();
        assertEquals("stopped", walker.state);
        c.a(true);
        assertEquals("started", walker.state);
    }
}
