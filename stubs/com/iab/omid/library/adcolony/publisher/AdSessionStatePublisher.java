// Stand-in for OMID's ad-session state publisher (as bundled in the ad SDK): keeps the last screen state and
// volume published to the ad; there is no ad view here to send them to.
package com.iab.omid.library.adcolony.publisher;

public class AdSessionStatePublisher {
    public Boolean screenOn;
    public Float volume;

    public void a(boolean screenOn) {
        this.screenOn = screenOn;
    }

    public void a(float volume) {
        this.volume = volume;
    }
}
