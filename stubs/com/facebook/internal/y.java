// Stand-in for the Facebook SDK's com.facebook.internal.SmartLoginOption (shrunk name).
package com.facebook.internal;

public enum y {
    Enabled
}
