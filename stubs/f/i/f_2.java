// Stand-in for the shrunk name of kotlin-stdlib's kotlin.collections.EmptyList (field a is the shared empty list).
package f.i;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class f_2 {
    public static final List a = CollectionsKt.emptyList();
}
