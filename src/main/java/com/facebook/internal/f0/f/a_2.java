/*
 * Holds one error report: a message, a timestamp in whole seconds and a file name of the form
 * error_log_<seconds>.json. It is built either fresh from a message or from an existing file, and
 * toString writes it back out as JSON text.
 */
package com.facebook.internal.f0.f;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.facebook.appevents.t;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class a_2 {
    @Nullable
    public String b;

    public String a;
    @Nullable
    public Long c;

    public a_2(String str) {
        // Whole seconds: 5,999 ms gives 5 and the name error_log_5.json.
        this.c = Long.valueOf(System.currentTimeMillis() / 1000);
        this.b = str;
        this.a = "error_log_" + this.c + ".json";
    }

    public a_2(File file) {
        this.a = file.getName();
        JSONObject json = t.C1(this.a, true);
        // When no JSON comes back, both c and b stay null.
        if (json != null) {
            this.c = Long.valueOf(json.optLong("timestamp", 0));
            this.b = json.optString("error_message", null);
        }
    }

    @Override
    @Nullable
    public String toString() {
        JSONObject json;
        try {
            json = new JSONObject();
            if (this.c != null) {
                json.put("timestamp", this.c);
            }
            json.put("error_message", this.b);
        } catch (JSONException e) {
            json = null;
        }
        if (json == null) {
            return null;
        }
        return json.toString();
    }
}
