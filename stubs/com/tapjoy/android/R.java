// Stand-in for the Tapjoy SDK's resource class (no Tapjoy library here): FeedbackDialog takes its "cancel" string,
// which is the framework's own.
package com.tapjoy.android;

public final class R {
    public static final class string {
        public static final int cancel = android.R.string.cancel;
    }
}
