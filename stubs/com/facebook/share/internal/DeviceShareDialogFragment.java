// Stand-in for the Facebook SDK's com.facebook.share.internal.DeviceShareDialogFragment: keeps the error or the
// request state that its response handler hands it (shrunk accessors e and f).
package com.facebook.share.internal;

import com.facebook.FacebookRequestError;

public class DeviceShareDialogFragment {
    public FacebookRequestError error;
    public RequestState requestState;

    public static void e(DeviceShareDialogFragment fragment, FacebookRequestError error) {
        fragment.error = error;
    }

    public static void f(DeviceShareDialogFragment fragment, RequestState state) {
        fragment.requestState = state;
    }

    public static class RequestState {
        public String a;
        public long b;
    }
}
