// Stand-in for OMID's ad session (shrunk name, as bundled in the ad SDK): only its state publisher.
package com.iab.omid.library.adcolony.adsession;

import com.iab.omid.library.adcolony.publisher.AdSessionStatePublisher;

public class a_2 {
    private final AdSessionStatePublisher publisher = new AdSessionStatePublisher();

    public AdSessionStatePublisher getAdSessionStatePublisher() {
        return publisher;
    }
}
