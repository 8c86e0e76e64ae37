// Stand-in for OMID's device-volume observer (shrunk name, as bundled in the ad SDK): holds what it was made with
// and whether it is started; it watches nothing.
package com.iab.omid.library.adcolony.a;

import android.content.Context;
import android.os.Handler;

public final class d_2 {
    public final Handler handler;
    public final Context context;
    public final a_2 settings;
    public final c_2 listener;
    public boolean started;

    public d_2(Handler handler, Context context, a_2 settings, c_2 listener) {
        this.handler = handler;
        this.context = context;
        this.settings = settings;
        this.listener = listener;
    }

    public void a() {
        started = true;
    }

    public void b() {
        started = false;
    }
}
