// Stand-in for OMID's device-volume observer (shrunk name, as bundled in the ad SDK): keeps whether it is started;
// it watches nothing.
package com.iab.omid.library.adcolony.a;

public final class d_2 {
    public boolean started;

    public void a() {
        started = true;
    }

    public void b() {
        started = false;
    }
}
