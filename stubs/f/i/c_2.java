// Stand-in for the shrunk name of kotlin-stdlib's kotlin.collections.CollectionsKt; the real class does the work.
package f.i;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class c_2 {
    public static <T> T a(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T d(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    public static <T> List<T> f(List<? extends T> list) {
        return CollectionsKt.optimizeReadOnlyList(list);
    }

    public static <T> Iterable<T> j(Collection<? extends T> collection) {
        return CollectionsKt.toList(collection);
    }

    public static <T> List<T> l(Collection<? extends T> collection) {
        return CollectionsKt.toList(collection);
    }
}
