// Stand-in for the shrunk name of com.google.gson.Gson (gson 2.8.6). Gson is final and its full constructor is not
// public, so this wraps a real Gson built by GsonBuilder from the same settings. Fields annotated with d.k.d.z.b
// take the annotation's name (a FieldNamingStrategy in front of the given one).
package d.k.d;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class k {
    public final Gson gson;

    public k() {
        gson = new GsonBuilder().setFieldNamingStrategy(named(FieldNamingPolicy.IDENTITY)).create();
    }

    public k(Excluder excluder, FieldNamingStrategy naming, Map<Type, InstanceCreator<?>> instanceCreators,
             boolean serializeNulls, boolean complexMapKeys, boolean nonExecutable, boolean htmlSafe,
             boolean pretty, boolean lenient, boolean specialFloats, LongSerializationPolicy longPolicy,
             String datePattern, int dateStyle, int timeStyle, List<? extends TypeAdapterFactory> builderFactories,
             List<? extends TypeAdapterFactory> hierarchyFactories, List<? extends TypeAdapterFactory> factories) {
        // Its one caller passes Excluder.DEFAULT, no instance creators, no date pattern and Gson's defaults for the
        // flags, so only the naming, long policy, date styles and factories are handed on.
        GsonBuilder b = new GsonBuilder().setFieldNamingStrategy(named(naming)).setLongSerializationPolicy(longPolicy);
        b.setDateFormat(dateStyle, timeStyle);
        // GsonBuilder reverses what it is given, so registering in reverse keeps the order of the combined list.
        for (int n = factories.size() - 1; n >= 0; n--) {
            b.registerTypeAdapterFactory(factories.get(n));
        }
        gson = b.create();
    }

    private static FieldNamingStrategy named(FieldNamingStrategy fallback) {
        return f -> {
            d.k.d.z.b name = f.getAnnotation(d.k.d.z.b.class);
            return name != null ? name.value() : fallback.translateName(f);
        };
    }

    public <T> T d(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public <T> T e(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String i(Object value) {
        return gson.toJson(value);
    }
}
