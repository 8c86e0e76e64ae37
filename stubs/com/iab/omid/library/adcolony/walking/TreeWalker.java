// Stand-in for OMID's TreeWalker (as bundled in the ad SDK): keeps whether it is started, paused or stopped; it walks
// no view tree.
package com.iab.omid.library.adcolony.walking;

public final class TreeWalker {
    private static final TreeWalker INSTANCE = new TreeWalker();
    public String state = "stopped";

    public static TreeWalker getInstance() {
        return INSTANCE;
    }

    public void a() {
        state = "started";
    }

    public void b() {
        state = "stopped";
    }

    public void c() {
        state = "paused";
    }
}
