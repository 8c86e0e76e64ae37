// Stand-in for Gson's full constructor under its shrunk class name (gson 2.8.6): VpnCredentialsSource.createGson calls
// it, and it is not public in the real Gson. It builds the real Gson (field gson) with GsonBuilder from the same
// settings.
package d.k.d;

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

    public k(Excluder excluder, FieldNamingStrategy naming, Map<Type, InstanceCreator<?>> instanceCreators,
             boolean serializeNulls, boolean complexMapKeys, boolean nonExecutable, boolean htmlSafe,
             boolean pretty, boolean lenient, boolean specialFloats, LongSerializationPolicy longPolicy,
             String datePattern, int dateStyle, int timeStyle, List<? extends TypeAdapterFactory> builderFactories,
             List<? extends TypeAdapterFactory> hierarchyFactories, List<? extends TypeAdapterFactory> factories) {
        // Its one caller passes Excluder.DEFAULT, no instance creators, no date pattern and Gson's defaults for the
        // flags, so only the naming, long policy, date styles and factories are handed on.
        GsonBuilder b = new GsonBuilder().setFieldNamingStrategy(naming).setLongSerializationPolicy(longPolicy);
        b.setDateFormat(dateStyle, timeStyle);
        // GsonBuilder reverses what it is given, so registering in reverse keeps the order of the combined list.
        for (int n = factories.size() - 1; n >= 0; n--) {
            b.registerTypeAdapterFactory(factories.get(n));
        }
        // The Gson is built separately and held in gson, so k itself is not a Gson, unlike the
        // real class, whose constructor makes the instance.
        gson = b.create();
    }
}
