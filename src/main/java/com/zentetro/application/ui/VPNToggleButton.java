/*
 * Animated connect button that mirrors the VPN state and turns taps into connect or disconnect
 * requests on its host, a HomeFragment. State arrives from the SDK listener list, from an initial
 * fetchState in the constructor and from vpnError, and setState picks an animation segment and
 * sets clickLocked. A single tap runs onClick, which either disconnects or connects, with an
 * optional ad shown first. A long press always disconnects. The listener is registered on
 * construction and on attach, and removed on detach.
 */
package com.zentetro.application.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.appodeal.ads.Appodeal;
import com.facebook.appevents.t;
import com.services.cloud.config.RemoteConfig;
import com.zentetro.application.ui.fragment.home.HomeFragment;

import app.vpn.UnifiedVpnSdk;
import app.vpn.VpnStateListeners;
import app.vpn.VpnStateProvider;
import app.vpn.core.callback.Callback;
import app.core.callbacks.StateListener;
import app.ui.home.callback.HomeStaticCallback;
import app.ui.home.callback.HomeEventCallback;
import app.ads.AdManager;
import app.ads.RewardedAdCallback;
import app.ads.InterstitialAdCallback;

import java.util.Timer;
import java.util.TimerTask;

public class VPNToggleButton extends LottieAnimationView implements StateListener, View.OnClickListener, GestureDetector.OnGestureListener {
    /**
     * True while an animation segment that ignores taps is playing; it is set from setState, from
     * the Timer thread and from the fetch error path.
     */
    public boolean clickLocked = false;
    public GestureDetectorCompat gestureDetector;
    /**
     * Set from outside; taps are ignored while it is null, and it is always cast to HomeFragment.
     */
    public ToggleHost host;
    /**
     * Starts at IDLE, so a first reported IDLE changes nothing in setState.
     */
    public VPNState state = VPNState.IDLE;

    public VPNToggleButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    // Picks the animation segment for the new state
    private void setState(VPNState state) {
        // Repeats of the current state are ignored, so an animation already running is not
        // restarted.
        if (this.state != state) {
            this.state = state;
            int ordinal = state.ordinal();
            // Ordinal 1 gets a slow loop on frames 107 to 108, locked for one second. Ordinals 4,
            // 5 and 6 get a half-speed loop on frames 10 to 15, locked until the next change. Any
            // other state gets a still frame 0 with taps allowed.
            if (ordinal != 1) {
                if (!(ordinal == 4 || ordinal == 5 || ordinal == 6)) {
                    setSpeed(1.0f);
                    setProgress(0.0f);
                    setMinAndMaxFrame(0, 0);
                    setRepeatMode(1);
                    setRepeatCount(0);
                    this.clickLocked = false;
                    return;
                }
                setRepeatMode(2);
                setRepeatCount(-1);
                setMinAndMaxFrame(10, 15);
                setSpeed(0.5f);
                playAnimation();
                this.clickLocked = true;
                return;
            }
            setRepeatMode(2);
            setRepeatCount(-1);
            setMinAndMaxFrame(107, 108);
            setSpeed(0.05f);
            playAnimation();
            // A new Timer is made for each such change, and after 1,000 ms it unlocks taps from
            // its own thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    VPNToggleButton.this.clickLocked = false;
                    // Ends the Timer's thread, which has no other task.
                    timer.cancel();
                }
            }, 1000);
        }
    }

    @Override
    public void vpnStateChanged(@NonNull VPNState state) {
        setState(state);
    }

    @Override
    public void vpnError(@NonNull VpnException vpnException) {
        // Errors are folded into the ERROR state, so the animation and tap handling follow it.
        setState(VPNState.ERROR);
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped while locked, and before the home screen takes them (as a long press is).
        if (!this.clickLocked && this.host != null) {
            VPNState state = this.state;
            // States outside these two groups leave a tap with no effect.
            if (state == VPNState.CONNECTED || state == VPNState.UNKNOWN) {
                ((HomeFragment) this.host).disconnect();
            } else if (state == VPNState.IDLE || state == VPNState.PAUSED || state == VPNState.ERROR) {
                HomeFragment fragment = (HomeFragment) this.host;
                AdManager.getInstance(fragment.getActivity()).logEvent("click_connect", null);
                // An ad is skipped when none is loaded or one was shown within "connect_ad_each"
                if (RemoteConfig.getInstance().getBoolean("use_rewarded_ads")) {
                    AdManager adManager = AdManager.getInstance(fragment.getActivity());
                    FragmentActivity activity = fragment.getActivity();
                    HomeEventCallback callback = new HomeEventCallback(fragment);
                    // When no ad of that type is loaded, connecting goes ahead at once.
                    if (!Appodeal.isLoaded(128)) {
                        callback.onAdResult(true);
                    } else {
                        // A missing entry reads as 0, so the first tap shows a loaded ad as soon
                        // as connect_ad_each is no more than t.b().
                        long lastShown = adManager.preferences.getLong("rewarded", 0L);
                        // With connect_ad_each 300 and lastShown 1000, a t.b() of 1200 gives 1300
                        // > 1200, so the ad is skipped; at 1300 it is shown.
                        if (RemoteConfig.getInstance().getLong("connect_ad_each") + lastShown > t.b()) {
                            callback.onAdResult(true);
                        } else {
                            Appodeal.setRewardedVideoCallbacks(new RewardedAdCallback(adManager, callback));
                            Appodeal.show(activity, 128);
                        }
                    }
                } else {
                    AdManager adManager = AdManager.getInstance(fragment.getActivity());
                    FragmentActivity activity = fragment.getActivity();
                    HomeStaticCallback callback = HomeStaticCallback.INSTANCE;
                    if (!Appodeal.isLoaded(3)) {
                        callback.onAdResult(true);
                    } else {
                        long lastShown = adManager.preferences.getLong("interstitial", 0L);
                        if (RemoteConfig.getInstance().getLong("connect_ad_each") + lastShown > t.b()) {
                            callback.onAdResult(true);
                        } else {
                            Appodeal.setInterstitialCallbacks(new InterstitialAdCallback(adManager, callback));
                            Appodeal.show(activity, 3);
                            // The time is stored right after showing, so the next tap measures
                            // connect_ad_each from this moment.
                            SharedPreferences.Editor editor = adManager.preferences.edit();
                            editor.putLong("interstitial", t.b());
                            editor.apply();
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning true on down lets the detector report the rest of the gesture, including taps
        // and long presses.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        // Disconnects whatever the state, even while clicks are locked.
        if (this.host != null) {
            ((HomeFragment) this.host).disconnect();
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Goes through performClick, so the click listener, onClick, handles the tap.
        performClick();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    public VPNToggleButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        VpnStateListeners.add(this);
        setOnClickListener(this);
        // Asks for the current state so the animation matches it before the first change arrives;
        // on error the tap lock is cleared.
        VpnStateProvider.fetchState(new Callback() {
            @Override
            public void onError(@NonNull VpnException exception) {
                VPNToggleButton.this.clickLocked = false;
            }

            @Override
            public void onStateChanged(@NonNull Object value) {
                VPNState state = (VPNState) value;
                VPNToggleButton.this.vpnStateChanged(state);
            }
        });
        this.gestureDetector = new GestureDetectorCompat(context, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens again when attached anew; detaching stops it, so a toggle that is gone is not kept.
        if (!UnifiedVpnSdk.getInstance().stateListeners.contains(this))
            VpnStateListeners.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removed from the SDK's list so that a detached button gets no more state callbacks.
        UnifiedVpnSdk.getInstance().stateListeners.remove(this);
    }

    public interface ToggleHost {}
}
