// Stand-in for OMID's device-volume observer factory (shrunk name, as bundled in the ad SDK).
package com.iab.omid.library.adcolony.a;

import android.content.Context;
import android.os.Handler;

public final class e_2 {
    public d_2 a(Handler handler, Context context, a_2 settings, c_2 listener) {
        return new d_2();
    }
}
