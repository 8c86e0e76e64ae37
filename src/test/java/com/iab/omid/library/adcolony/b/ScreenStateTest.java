package com.iab.omid.library.adcolony.b;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Looper;
import com.iab.omid.library.adcolony.publisher.AdSessionStatePublisher;
import com.iab.omid.library.adcolony.walking.TreeWalker;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenStateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final com.iab.omid.library.adcolony.adsession.a_2 all = new com.iab.omid.library.adcolony.adsession.a_2();
    private final com.iab.omid.library.adcolony.adsession.a_2 active = new com.iab.omid.library.adcolony.adsession.a_2();
    private final List<Boolean> heard = new ArrayList<>();
    private final TreeWalker walker = TreeWalker.getInstance();

    @Before
    public void setUp() {
        b.f = new b();
        f_2.f = null;
        walker.state = "stopped";
        a_2.a().sessions.clear();
        a_2.a().sessions.add(all);
        a_2.a().activeSessions.clear();
        a_2.a().activeSessions.add(active);
    }

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AdSessionStatePublisher pub(com.iab.omid.library.adcolony.adsession.a_2 s) {
        return s.getAdSessionStatePublisher();
    }

    @Test
    public void broadcastsChangeTheStateAndReachSessionsAndListener() {
        b m = b.a();
        m.a(app);
        m.a(heard::add);
        m.b();
        assertEquals(Boolean.TRUE, pub(all).screenOn);
        send(Intent.ACTION_SCREEN_OFF);
        assertFalse(m.d());
        assertEquals(Boolean.FALSE, pub(all).screenOn);
        send(Intent.ACTION_SCREEN_OFF);
        send(Intent.ACTION_USER_PRESENT);
        assertTrue(m.d());
        assertEquals(List.of(false, true), heard);
        m.c();
        send(Intent.ACTION_SCREEN_OFF);
        assertTrue(m.d());
        assertEquals(2, heard.size());
    }

    @Test
    public void screenOnCountsOnlyWithoutKeyguardAndUnregisteredChangesStaySilent() {
        b m = b.a();
        m.a(app);
        m.a(heard::add);
        b.a(m, true);
        assertTrue(heard.isEmpty());
        m.b();
        assertEquals(Boolean.FALSE, pub(all).screenOn);
        shadowOf(app.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
        send(Intent.ACTION_SCREEN_ON);
        assertFalse(m.d());
        shadowOf(app.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(false);
        send(Intent.ACTION_SCREEN_ON);
        assertTrue(m.d());
        assertEquals(List.of(true), heard);
        m.c();
    }

    @Test
    public void coordinatorDrivesWalkerObserverAndVolume() {
        f_2 c = f_2.a();
        c.a(app);
        b.a().a(app);
        c.b();
        assertEquals("started", walker.state);
        assertTrue(c.d.started);
        send(Intent.ACTION_SCREEN_OFF);
        assertEquals("paused", walker.state);
        send(Intent.ACTION_USER_PRESENT);
        assertEquals("started", walker.state);
        c.a(0.5f);
        assertEquals(0.5f, c.d(), 0);
        assertEquals(0.5f, pub(active).volume, 0);
        assertNull(pub(all).volume);
        c.c();
        assertEquals("stopped", walker.state);
        assertFalse(c.d.started);
        assertFalse(b.a().c);
    }

    @Test
    public void walkerWaitsWhenTheScreenIsOffAtStart() {
        f_2 c = f_2.a();
        c.a(app);
        b.a().a(app);
        b.a(b.a(), true);
        c.b();
        assertEquals("stopped", walker.state);
        c.a(true);
        assertEquals("started", walker.state);
        c.c();
    }
}
