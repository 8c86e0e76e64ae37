// Stand-in for the shrunk name of kotlin-stdlib's kotlin.jvm.internal.Intrinsics; the real class does the work.
package f.l.c;

import kotlin.jvm.internal.Intrinsics;

public final class f_2 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    // always throws NullPointerException naming the null parameter
    public static void e(String name) {
        Intrinsics.checkNotNullParameter(null, name);
    }
}
