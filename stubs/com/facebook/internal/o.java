// Stand-in for the Facebook SDK's com.facebook.internal.FetchedAppSettings (shrunk name): the smart-login options.
package com.facebook.internal;

import java.util.Set;

public final class o {
    public final Set<y> c;

    public o(Set<y> smartLoginOptions) {
        this.c = smartLoginOptions;
    }
}
