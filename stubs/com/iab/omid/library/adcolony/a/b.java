// Stand-in for OMID's device-volume settings provider (shrunk name, as bundled in the ad SDK).
package com.iab.omid.library.adcolony.a;

public final class b {
    public a_2 a() {
        return new a_2();
    }
}
