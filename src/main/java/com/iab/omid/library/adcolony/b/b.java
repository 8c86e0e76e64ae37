package com.iab.omid.library.adcolony.b;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

/**
 * Singleton that tracks whether the screen is on through system broadcasts and pushes the result
 * to the OMID sessions and to one listener.
 */
public class b {
   //region Variable
    @SuppressLint("StaticFieldLeak")
    public static b f = new b();
    public Context a;
    public a_2 e;
    public BroadcastReceiver b_4;
    // true while the receiver is registered
    public boolean c;
    // true while the screen is off
    public boolean d;
    //endregion

    //region Interface
    public interface a_2 {

        /**
         * Called when screen state changed.
         * @param screenOn Screen is on or not.
         */
        void a(boolean screenOn);
    }
    //endregion

    //region Method
    public static b a() {
        return f;
    }

    public static void a(b monitor, boolean screenOff){
        monitor.a(screenOff);
    }

    /**
     * Update screen state when screen state changes.
     * @param screenOff Screen is off or not.
     */
    private void a(boolean screenOff){
        // Repeated reports of the same state are ignored, so USER_PRESENT after SCREEN_ON does not
        // notify twice.
        if (this.d == screenOff) {
            return;
        }

        this.d = screenOff;

        // While unregistered, only the flag changes. Sessions and the listener are not told.
        if (c) {
            g();

            if(null != this.e){
                // The listener receives screen-on, the inverse of d.
                e.a(d());
            }
        }
    }

    /**
     * Register Broadcast Receiver to listen to screen state updates(on/off).
     */
    private void e(){
        b_4 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    b.a(b.this, true);
                } else {
                    if ((!"android.intent.action.USER_PRESENT"
                            .equals(intent.getAction())) &&
                            (!"android.intent.action.SCREEN_ON"
                                    .equals(intent.getAction()))) {
                        return;
                    } else if ("android.intent.action.SCREEN_ON"
                            .equals(intent.getAction())) {
                        KeyguardManager km = (KeyguardManager) context
                                .getSystemService(Context.KEYGUARD_SERVICE);

                        /* Screen is still locked, or the lock state is unknown */
                        if ((km == null) || km.inKeyguardRestrictedInputMode()) {
                            return;
                        }
                    }

                    // USER_PRESENT always counts as on. SCREEN_ON counts as on only when the
                    // keyguard is not restricting input.
                    b.a(b.this, false);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.USER_PRESENT");
        // Requires a(Context) first, otherwise a is null and this throws.
        a.registerReceiver(b_4, filter);
    }

    /**
     * Unregister Broadcast Receiver to listen to screen state updates(on/off).
     */
    private void f(){

        // Does nothing when no receiver is held. b_4 is cleared, so a second call is also a no-op.
        if((null != a) && (null != b_4)){
            a.unregisterReceiver(b_4);
            b_4 = null;
        }
    }

    /**
     * Get the active OMID Sessions and set screen state.
     */
    private void g(){
        boolean screenOn = !d;
        for (com.iab.omid.library.adcolony.adsession.a_2 session : com.iab.omid.library.adcolony.b.a_2.a().b()) {
            session.getAdSessionStatePublisher().a(screenOn);
        }
    }

    /**
     *
     *  Set application context.
     * @param context Application Context
     */
    public void a(@NonNull Context context) {
        this.a = context.getApplicationContext();
    }

    public void a(a_2 listener) {
        this.e = listener;
    }

    /**
     * Call to Register and start listener.
     */
    public void b(){
        //Register BroadcastReceiver
        e();
        // Set after registering, so later changes are forwarded by a(boolean).
        c = true;
        //Set Screen Status to OMID Sessions.
        g();
    }

    /**
     * Call to Unregister listener and stop listener.
     */
    public void c(){
        //Unregister BroadcastReceiver
        f();
        c = false;
        // Resets to screen-on and drops the listener, so the next b() starts from a clean state.
        d = false;
        this.e = null;
    }

    /**
     * Return the screen state is on or not.
     * @return screen on/off
     */
    public boolean d(){
        return !d;
    }
    //endregion
}
