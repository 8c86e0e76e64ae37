package com.iab.omid.library.adcolony.b;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.adcolony.walking.TreeWalker;

/**
 * Singleton that links screen state to TreeWalker and pushes volume changes to the ad sessions.
 */
public class f_2 implements com.iab.omid.library.adcolony.a.c_2, b.a_2 {
    //region Variable
    public float a = 0.0F;
    public final com.iab.omid.library.adcolony.a.b c;
    public final com.iab.omid.library.adcolony.a.e_2 b_4;
    public com.iab.omid.library.adcolony.a.d_2 d;
    public a_2 e;
    public static f_2 f;
    //endregion

    //region Constructor
    public f_2(com.iab.omid.library.adcolony.a.e_2 observerFactory, com.iab.omid.library.adcolony.a.b settingsProvider){
        this.b_4 = observerFactory;
        this.c = settingsProvider;
    }
    //endregion

    //region Method

    public static f_2 a(){

        // Created on the first call with a new settings provider and observer factory.
        if(null == f){
            com.iab.omid.library.adcolony.a.b settingsProvider = new com.iab.omid.library.adcolony.a.b();
            com.iab.omid.library.adcolony.a.e_2 observerFactory = new com.iab.omid.library.adcolony.a.e_2();
            f = new f_2(observerFactory,settingsProvider);
        }
        return f;
    }

    /**
     * Gets the a_2 instance that provides the ad sessions.
     * @return a_2 instance.
     */
    private a_2 e() {
        if (e == null) {
            e = a_2.a();
        }

        return e;
    }

    @Override
    public void a(float volume) {
        // Stored before the fan-out, so d() returns the last volume even when there are no
        // sessions.
        a = volume;

        for (com.iab.omid.library.adcolony.adsession.a_2 session : e().c()) {
            session.getAdSessionStatePublisher().a(volume);
        }
    }

    /**
     * Creates the observer that reports its updates to this instance.
     * @param context context object
     */
    public void a(Context context){
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        Handler handler = new Handler();
        com.iab.omid.library.adcolony.a.a_2 settings = c.a();
        // b() and c() use d, so this must run before either of them.
        d = b_4.a(handler,context,settings,this);
    }

    @Override
    public void a(boolean screenOn) {
        // Screen on calls a(). Screen off calls c(), not the b() that c() below uses.
        if(screenOn){
            TreeWalker.getInstance().a();
        } else {
            TreeWalker.getInstance().c();
        }
    }

    /**
     * Registers listeners and starts the TreeWalker.
     */
    public void b(){
        //Register for screen updates.
        b.a().a(this);
        // The listener is set before registering, so the first change after registration reaches
        // it.
        b.a().b();
        //Start TreeWalker.
        if (b.a().d()) {
            // Started only if the screen is on now. Otherwise a later a(true) starts it.
            TreeWalker.getInstance().a();
        }
        //Start the observer.
        d.a();
    }

    /**
     * Unregisters listeners and stops the TreeWalker.
     */
    public void c(){
        //Stop the TreeWalker
        TreeWalker.getInstance().b();
        //Unregister screen updates.
        b.a().c();
        //Stop the observer.
        d.b();
    }

    public float d(){
        return a;
    }
    //endregion
}
