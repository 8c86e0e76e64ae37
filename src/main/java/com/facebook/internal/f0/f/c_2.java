/*
 * Response callback for a batch of reports: when the response's c is null and its b says success,
 * t.g0 gets each report's file name. A JSONException, such as one from a missing success key, is
 * swallowed and nothing happens.
 */
package com.facebook.internal.f0.f;

import com.facebook.GraphRequest;
import com.facebook.appevents.t;

import d.i.k;

import java.util.ArrayList;

import org.json.JSONException;

public final class c_2 implements GraphRequest.d_2 {
    public final ArrayList a;

    public c_2(ArrayList reports) {
        this.a = reports;
    }

    @Override
    public void b(k response) {
        try {
            if (response.c == null && response.b.getBoolean("success")) {
                for (int i = 0; this.a.size() > i; i++) {
                    t.g0(((a_2) this.a.get(i)).a);
                }
            }
        } catch (JSONException e) {
        }
    }
}
