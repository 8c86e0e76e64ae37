// Stand-in for the VPN vendor SDK's Gson factory that writes an android.os.Bundle as a JSON object and reads it back
// (strings, booleans, numbers and nested Bundles).
package com.anchorfree.sdk.gson;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BundleTypeAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return type.getRawType() == Bundle.class ? (TypeAdapter<T>) new BundleAdapter() : null;
    }

    static class BundleAdapter extends TypeAdapter<Bundle> {
        @Override
        public void write(JsonWriter out, Bundle b) throws IOException {
            if (b == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            for (String key : b.keySet()) {
                Object v = b.get(key);
                out.name(key);
                if (v instanceof Bundle) write(out, (Bundle) v);
                else if (v instanceof Boolean) out.value((Boolean) v);
                else if (v instanceof Number) out.value((Number) v);
                else if (v == null) out.nullValue();
                else out.value(v.toString());
            }
            out.endObject();
        }

        @Override
        public Bundle read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            Bundle b = new Bundle();
            in.beginObject();
            while (in.hasNext()) {
                String key = in.nextName();
                switch (in.peek()) {
                    case BEGIN_OBJECT: b.putBundle(key, read(in)); break;
                    case BOOLEAN: b.putBoolean(key, in.nextBoolean()); break;
                    case NULL: in.nextNull(); b.putString(key, null); break;
                    case NUMBER:
                        String n = in.nextString();
                        if (n.contains(".") || n.contains("e") || n.contains("E")) b.putDouble(key, Double.parseDouble(n));
                        else {
                            long l = Long.parseLong(n);
                            if (l == (int) l) b.putInt(key, (int) l); else b.putLong(key, l);
                        }
                        break;
                    default: b.putString(key, in.nextString());
                }
            }
            in.endObject();
            return b;
        }
    }
}
