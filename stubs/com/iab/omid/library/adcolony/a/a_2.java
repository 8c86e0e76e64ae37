// Stand-in for OMID's device-volume settings value (shrunk name, as bundled in the ad SDK).
package com.iab.omid.library.adcolony.a;

public final class a_2 {
}
