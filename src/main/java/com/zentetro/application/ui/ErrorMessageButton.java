/*
 * Floating button that opens a feedback dialog and is shown by revealing its parent view. Each
 * attach hides the parent and schedules it to reappear after 60,000 ms, while a VPN ERROR state
 * from VpnManager reveals it at once. The button registers with VpnManager in the constructor, and
 * again on attach if it is missing. Detach both unregisters it and drops pending reveals.
 */
package com.zentetro.application.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ads.VpnManager;
import app.ui.dialog.FeedbackDialog;

public class ErrorMessageButton extends FloatingActionButton implements VpnManager.StateListener, View.OnClickListener {
    // Shows the hidden parent; posted on attach and removed on detach.
    private final Handler handler = new Handler();

    public ErrorMessageButton(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        VpnManager.getInstance().listeners.add(this);
        setOnClickListener(this);
    }

    private AppCompatActivity getActivity() {
        Context context = getContext();
        // Walks down the wrapper chain until an AppCompatActivity turns up, and returns null if
        // the chain ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void onStateChanged(VPNState state) {
        if (state == VPNState.ERROR) {
            // The parent is taken to be a View, and a null parent is skipped.
            View view = (View) getParent();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens again when attached anew; detaching stops it, so a button that is gone is not kept.
        if (!VpnManager.getInstance().listeners.contains(this))
            VpnManager.getInstance().listeners.add(this);
        View view = (View) getParent();
        // Hidden at first, shown after a minute
        handler.postDelayed(() -> view.setVisibility(View.VISIBLE), 60000);
        // Runs after the post, so the parent is hidden now and the delayed task brings it back.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VpnManager.getInstance().listeners.remove(this);
        // A null token clears every pending task, including the delayed reveal.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        new FeedbackDialog().show(getActivity().getSupportFragmentManager(),"feedback_dialog");
    }
}
