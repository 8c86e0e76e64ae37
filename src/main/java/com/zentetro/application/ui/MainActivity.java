/*
 * Main screen hosting a drawer, a toolbar and a navigation host. onCreate binds the toolbar and
 * the drawer menu to the NavController, and the options menu shows a flag for the region chosen in
 * VpnManager. Choosing a region in RegionChooserDialog calls back into onRegionSelected, which
 * invalidates the menu so that onPrepareOptionsMenu runs again. That method either starts an image
 * load whose listener sets the first menu item's icon, or falls back to the earth icon when the
 * country code is empty.
 */
package com.zentetro.application.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Executors;
import com.zentetro.application.R;
import com.google.android.material.navigation.NavigationView;

import com.vpnsdk.partner.api.data.RegionItem;
import d.g.a.g_2;
import d.g.a.h_2;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import app.ui.dialog.RegionChooserDialog;
import app.ads.BillingManager;
import app.ads.VpnManager;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements RegionChooserDialog.RegionSelectListener {
    public AppBarConfiguration appBarConfiguration;

    @Override
    public void onRegionSelected(RegionItem region) {
        invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ng_activity_drawer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Home and privacy are top-level destinations, so they show the drawer toggle rather than
        // an up arrow.
        AppBarConfiguration configuration = new AppBarConfiguration.Builder(R.id.nav_home, R.id.nav_privacy).setDrawerLayout(drawerLayout).build();
        this.appBarConfiguration = configuration;
        NavController findNavController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, findNavController, this.appBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, findNavController);
        // The result is discarded; only the call with this activity is needed here.
        BillingManager.getInstance(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.top_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_target_country) {
            return super.onOptionsItemSelected(menuItem);
        }
        // The selection made in this dialog comes back through onRegionSelected.
        new RegionChooserDialog().show(getSupportFragmentManager(), RegionChooserDialog.TAG);
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty code means no region is chosen, and the else branch then shows the earth icon.
        if (!VpnManager.getInstance().selectedRegion.countryCode.equals("")) {
            h_2 requestManager = d.g.a.b.c(this).g(this);
            g_2 requestBuilder = new g_2(requestManager.a, requestManager, Drawable.class, requestManager.b);
            // The country code fills the %s, so code de becomes that path segment.
            requestBuilder.F = String.format("https://www.countryflags.io/%s/flat/64.png", VpnManager.getInstance().selectedRegion.countryCode);
            requestBuilder.I = true;
            // Puts the loaded flag on the country menu item
            RequestListener<Object> listener = new RequestListener<Object>() {
                @Override
                public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                    Drawable drawable = (Drawable) resource;
                    // The icon change is posted to the UI thread, where menu items are meant to be
                    // changed.
                    MainActivity.this.runOnUiThread(() -> {
                        toolbar.getMenu().getItem(0).setIcon(drawable);
                    });
                    // Returning true tells the request that the listener has handled the resource,
                    // so the target itself is not given it.
                    return true;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                    // Returning true on failure likewise keeps the target out of it, and the icon
                    // stays as it was.
                    return true;
                }
            };
            requestBuilder.G = null;
            ArrayList list = new ArrayList<>();
            requestBuilder.G = list;
            list.add(listener);
            // Integer.MIN_VALUE for width and height asks for the image at its original size.
            RequestFutureTarget<Object> target = new RequestFutureTarget<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
            requestBuilder.t(target, target, requestBuilder, Executors.directExecutor());
        } else {
            toolbar.getMenu().getItem(0).setIcon(R.drawable.icon_earth);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Falls back to the default up handling when the NavController cannot navigate up.
        return NavigationUI.navigateUp(Navigation.findNavController(this, R.id.nav_host_fragment), this.appBarConfiguration) || super.onSupportNavigateUp();
    }
}
