/*
 * Builds the VPN home screen and keeps its status lines in step with the VPN and ad state.
 * onCreateView binds every required view, then either calls showAd at once or hands a
 * HomeUpdateCallback to the ad manager to do so later. showAd subscribes the fragment to
 * VpnManager state changes, links the toggle button and shows an Appodeal ad. onStateChanged
 * rewrites the status labels on each change, and on one state it starts an asynchronous geo-IP
 * request whose callbacks write the second status line and log events. The binding field is shared
 * by all of these and is cleared in onDestroyView, so late callbacks must check it.
 */
package com.zentetro.application.ui.fragment.home;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.appodeal.ads.Appodeal;
import com.google.gson.internal.Primitives;
import com.zentetro.application.App;
import com.zentetro.application.R;
import com.zentetro.application.ui.ErrorMessageButton;
import com.zentetro.application.ui.VPNToggleButton;

import net.melsatia.CallbackDispatcher;
import app.zentetro.core.databinding.FragmentHomeBinding;
import app.ads.AdManager;
import app.ads.VpnManager;
import app.ads.VpnStateLabels;
import net.pellatec.GeoLocationResponse;
import app.ui.home.callback.HomeUpdateCallback;

import com.google.gson.Gson;
import com.squareup.okhttp.internal.Util;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;

public class HomeFragment extends Fragment implements VPNToggleButton.ToggleHost, VpnManager.StateListener {

    /**
     * Set only once onCreateView has found every view, and reset to null in onDestroyView; showAd
     * and the geo-IP response check it before touching views.
     */
    public FragmentHomeBinding binding;

    public void disconnect() {
        // The click is logged before the session call, so it is recorded even if that call fails.
        AdManager.getInstance(getActivity()).logEvent("click_disconnect", null);
        VpnManager.getInstance().refreshSession(null);
    }

    public static void toggleConnection(final boolean status) {
        // The status argument is not read; every call starts a session.
        VpnManager.getInstance().startSession();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned root view.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // id of the view that is looked up, reported when it is missing
        int missingId = R.id.btn_rocket;
        // Each lookup is preceded by setting missingId, so the exception at the end names the
        // first view that was not found; for example, a missing glLeft leaves missingId at
        // R.id.glLeft.
        VPNToggleButton btnRocket = (VPNToggleButton) view.findViewById(R.id.btn_rocket);
        if (btnRocket != null) {
            missingId = R.id.fabError;
            ErrorMessageButton fabError = (ErrorMessageButton) view.findViewById(R.id.fabError);
            if (fabError != null) {
                // The layout root must itself be a ConstraintLayout, because it is cast here and
                // passed twice to the binding, as the root and as the layout.
                ConstraintLayout root = (ConstraintLayout) view;
                missingId = R.id.glBottom;
                Guideline glBottom = (Guideline) view.findViewById(R.id.glBottom);
                if (glBottom != null) {
                    missingId = R.id.glLeft;
                    Guideline glLeft = (Guideline) view.findViewById(R.id.glLeft);
                    if (glLeft != null) {
                        missingId = R.id.glRight;
                        Guideline glRight = (Guideline) view.findViewById(R.id.glRight);
                        if (glRight != null) {
                            missingId = R.id.glTop;
                            Guideline glTop = (Guideline) view.findViewById(R.id.glTop);
                            if (glTop != null) {
                                missingId = R.id.ivGradient;
                                ImageView ivGradient = (ImageView) view.findViewById(R.id.ivGradient);
                                if (ivGradient != null) {
                                    missingId = R.id.llError;
                                    LinearLayout llError = (LinearLayout) view.findViewById(R.id.llError);
                                    if (llError != null) {
                                        missingId = R.id.textView;
                                        TextView textView = (TextView) view.findViewById(R.id.textView);
                                        if (textView != null) {
                                            missingId = R.id.tvStatus1;
                                            TextView tvStatus1 = (TextView) view.findViewById(R.id.tvStatus1);
                                            if (tvStatus1 != null) {
                                                missingId = R.id.tvStatus2;
                                                TextView tvStatus2 = (TextView) view.findViewById(R.id.tvStatus2);
                                                if (tvStatus2 != null) {
                                                    // Created only when all twelve lookups succeed; a
                                                    // partial binding is never stored.
                                                    FragmentHomeBinding homeBinding = new FragmentHomeBinding(root, btnRocket, fabError, root, glBottom,
                                                            glLeft, glRight, glTop, ivGradient, llError, textView,
                                                            tvStatus1, tvStatus2);
                                                    binding = homeBinding;

                                                    ConstraintLayout rootView = homeBinding.rootView;
                                                    // Shows a loading text until showAd applies the
                                                    // first VPN state label.
                                                    homeBinding.tvStatus1.setText(R.string.wait_loading);

                                                    // continue at once when the ad manager is ready, otherwise wait for it up to five seconds
                                                    AdManager adManager = AdManager.getInstance(getActivity());
                                                    HomeUpdateCallback callback = new HomeUpdateCallback(this);
                                                    // All four readiness flags must be true to skip the
                                                    // wait; if any is false the callback is registered
                                                    // instead.
                                                    if (adManager.interstitialLoaded && adManager.configFetched && adManager.rewardedLoaded && adManager.bannerLoaded) {
                                                        callback.homeFragment.showAd(true);
                                                    } else {
                                                        adManager.completionListener = callback;
                                                        new Handler().postDelayed(() -> adManager.cancelCompletion(), 5000L);
                                                    }
                                                    // Returned only on the fully bound path; every other
                                                    // path ends in the exception below.
                                                    return rootView;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name, for example of R.id.tvStatus2, makes the error message say which
        // layout entry is missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void showAd(boolean completed)
    {
        // The wait can end after the user has left this screen; a new view waits anew.
        if (binding == null)
            return;
        // The fragment is added as a listener here rather than in onCreateView, so state updates
        // start only after the ad wait ends; onDestroyView removes it.
        VpnManager.getInstance().listeners.add(this);
        // Applies the current state at once, so the labels are correct without waiting for the
        // next change.
        onStateChanged(VpnManager.getInstance().state);
        // Makes the toggle button report to this fragment through the ToggleHost interface.
        binding.btnRocket.host = this;
        AdManager.getInstance(getActivity());
        Appodeal.show(getActivity(), 8);
    }

    public void onRewardedResult(boolean completed)
    {
        // Logged for every result, whether the ad was watched to the end or not.
        AdManager.getInstance(getActivity()).logEventFlag("rewarded_shown", "is_completed", completed);

        // A session starts only when the rewarded ad was completed; otherwise nothing else
        // happens.
        if (completed)
            VpnManager.getInstance().startSession();
    }

    @Override
    public void onStateChanged(VPNState state) {
        VpnManager manager = VpnManager.getInstance();
        // The label is looked up from the manager's current state, not from the state argument.
        binding.tvStatus1.setText(new VpnStateLabels(manager).get(manager.state).intValue());
        // ordinal 1 starts the geo lookup, ordinal 8 is reported as an error, all others clear the second line
        switch (state.ordinal()) {
            case 1:
                // The lookup needs the activity as its context and as its main looper, so it is
                // skipped when the fragment is detached.
                if (getActivity() == null)
                    break;

                AdManager.getInstance(getActivity()).logEvent("vpn_connect", null);

                // Placeholder text that stays until one of the callbacks below replaces it.
                binding.tvStatus2.setText(R.string.loading_geoip);
                final Context context = getActivity();
                Callback callback = new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // Any exception is ignored, so a failure that arrives after the view is
                        // gone does not crash the app.
                        try {
                            AdManager.getInstance(getActivity()).logEvent("location_error", null);
                            binding.tvStatus2.setText(R.string.err_no_geoip);
                        } catch (Exception e2) {

                        }
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        Gson gson = new Gson();

                        // read the whole response body
                        ResponseBody body = response.body();
                        // A length of -1 means the server did not send one; anything above
                        // Integer.MAX_VALUE cannot fit in a byte array.
                        long contentLength = body.contentLength();
                        if (contentLength > Integer.MAX_VALUE) {
                            throw new IOException("Cannot buffer entire body for content length: " + contentLength);
                        }
                        BufferedSource source = body.source();
                        byte[] bytes;
                        try {
                            // The source is read to the end and then closed whatever the outcome.
                            bytes = source.readByteArray();
                        } finally {
                            Util.closeQuietly(source);
                        }
                        // When the length is known, the bytes read must match it; for example, a
                        // declared 120 with 100 bytes read throws.
                        if (contentLength != -1L && contentLength != bytes.length) {
                            throw new IOException("Content-Length and stream length disagree");
                        }
                        MediaType contentType = body.contentType();
                        // Defaults to UTF-8 unless the response content type names a charset.
                        Charset charset = Util.UTF_8;
                        if (contentType != null) {
                            String charsetName = contentType.charset() == null ? null : contentType.charset().name();
                            if (charsetName != null) {
                                charset = Charset.forName(charsetName);
                            }
                        }

                        Object parsed = gson.fromJson(new String(bytes, charset.name()), GeoLocationResponse.class);
                        // Primitives.wrap leaves a non-primitive class unchanged, so this is a
                        // checked cast of the Gson result.
                        GeoLocationResponse output = Primitives.wrap(GeoLocationResponse.class).cast(parsed);
                        // geoip_format receives the address first and the country second. The view
                        // is gone once the user has left this screen; the location is still logged.
                        if (binding != null)
                            binding.tvStatus2.setText(String.format(getString(R.string.geoip_format), output.query, output.country));

                        // query is stored as the IP address alongside the country for the
                        // location_ok event.
                        Bundle params = new Bundle();
                        params.putString("country", output.country);
                        params.putString("ip", output.query);
                        AdManager.getInstance(getActivity()).logEvent("location_ok", params);
                    }
                };

                Request.Builder builder = new Request.Builder();
                builder.url("http://ip-api.com/json");
                Request request = builder.build();
                // results are delivered on the main thread
                Handler handler = new Handler(context.getMainLooper());
                // enqueue returns immediately, so this case ends before any response arrives.
                App.httpClient.newCall(request).enqueue(new CallbackDispatcher(handler, callback));

                break;
            case 8:
                AdManager.getInstance(getActivity()).logEvent("vpn_error", null);
                break;
            default:
                // The second status line is cleared for every ordinal other than the two handled
                // above.
                binding.tvStatus2.setText("");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared first so that callbacks still in flight skip their view updates.
        binding = null;
        // Stops state updates for this fragment; showAd adds it again when a new view ends its ad
        // wait.
        VpnManager.getInstance().listeners.remove(this);
    }
}
