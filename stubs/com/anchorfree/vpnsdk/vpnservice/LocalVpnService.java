// Stand-in for the device side: the Android VPN service and its tunnel transport (no tunnel is opened).
// A state machine IDLE -> connecting states -> CONNECTED (or ERROR) that loads credentials through the source set on
// CredentialsContentProvider, keeps the last Credentials and reports states and errors to its listener.
package com.anchorfree.vpnsdk.vpnservice;

import android.os.Bundle;

import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.credentials.Credentials;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsResponse;

import app.vpn.callbacks.CredentialsListener;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class LocalVpnService {
    public interface Listener {
        void onStateChanged(VPNState state);

        void onError(VpnException e);
    }

    private final Executor worker = Executors.newSingleThreadExecutor();
    private final Listener listener;
    private volatile VPNState state = VPNState.IDLE;
    private volatile Credentials credentials;

    public LocalVpnService(Listener listener) {
        this.listener = listener;
    }

    public VPNState getState() {
        return state;
    }

    public Credentials getCredentials() {
        return credentials;
    }

    /** done gets null once CONNECTED, or the error that put the service into ERROR. */
    public void start(String requestKey, Bundle extras, Consumer<VpnException> done) {
        worker.execute(() -> {
            move(VPNState.CONNECTING_PERMISSIONS);
            move(VPNState.CONNECTING_CREDENTIALS);
            CredentialsContentProvider.getCredentialsSource().load(requestKey, new ConnectionAttemptId(UUID.randomUUID().toString()), extras,
                    new CredentialsListener<CredentialsResponse>() {
                        @Override
                        public void onSuccess(CredentialsResponse response) {
                            worker.execute(() -> {
                                credentials = new Credentials(response.customParams, response.config);
                                move(VPNState.CONNECTING_VPN);
                                move(VPNState.CONNECTED);
                                done.accept(null);
                            });
                        }

                        @Override
                        public void onError(VpnException e) {
                            worker.execute(() -> {
                                credentials = null;
                                move(VPNState.ERROR);
                                listener.onError(e);
                                done.accept(e);
                            });
                        }
                    });
        });
    }

    public void stop(Consumer<VpnException> done) {
        worker.execute(() -> {
            if (state != VPNState.IDLE) {
                move(VPNState.DISCONNECTING);
                credentials = null;
                move(VPNState.IDLE);
            }
            done.accept(null);
        });
    }

    private void move(VPNState next) {
        state = next;
        listener.onStateChanged(next);
    }
}
