// Stand-in for OMID's volume-change listener (shrunk name, as bundled in the ad SDK).
package com.iab.omid.library.adcolony.a;

public interface c_2 {
    void a(float volume);
}
