// Stand-in for OMID's ad-session registry (shrunk name, as bundled in the ad SDK): all sessions and the active ones.
package com.iab.omid.library.adcolony.b;

import java.util.ArrayList;
import java.util.Collection;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();
    public final ArrayList<com.iab.omid.library.adcolony.adsession.a_2> sessions = new ArrayList<>();
    public final ArrayList<com.iab.omid.library.adcolony.adsession.a_2> activeSessions = new ArrayList<>();

    public static a_2 a() {
        return INSTANCE;
    }

    public Collection<com.iab.omid.library.adcolony.adsession.a_2> b() {
        return sessions;
    }

    public Collection<com.iab.omid.library.adcolony.adsession.a_2> c() {
        return activeSessions;
    }
}
