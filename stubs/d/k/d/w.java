// Stand-in for the shrunk name of com.google.gson.LongSerializationPolicy (gson 2.8.6, an enum): holds the real constant.
package d.k.d;

import com.google.gson.LongSerializationPolicy;

public final class w {
    public static final LongSerializationPolicy DEFAULT = LongSerializationPolicy.DEFAULT;
}
