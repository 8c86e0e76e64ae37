package com.zentetro.application;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import d.o.a.s;

public class App extends MultiDexApplication {
    public static App instance;
    public static s httpClient = new s();

    /**
     * The static instance is set here, so it exists before attachBaseContext runs.
     */
    public App() {
        instance = this;
    }

    @Override
    public void attachBaseContext(Context context) {
        MultiDex.install(this);
        super.attachBaseContext(context);
    }
}
