// Stand-in for the shrunk name of com.google.gson.FieldNamingPolicy (gson 2.8.6, an enum): holds the real constant.
package d.k.d;

import com.google.gson.FieldNamingPolicy;

public final class d_2 {
    public static final FieldNamingPolicy IDENTITY = FieldNamingPolicy.IDENTITY;
}
