// Stand-in for the Facebook SDK's com.facebook.internal.Utility (shrunk name): its debug log of an exception.
package com.facebook.internal;

import android.util.Log;

public final class z {
    /**
     * Logs every time, while the Facebook SDK's Utility logs only when its debug mode is on.
     */
    public static void x(String tag, Exception e) {
        Log.d(tag, e.getClass().getSimpleName() + ": " + e.getMessage());
    }
}
