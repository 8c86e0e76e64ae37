// Stand-in for the shrunk name of kotlin-stdlib's kotlin.text.StringsKt; the real class does the work.
package f.p;

import kotlin.text.StringsKt;

public final class h_2 {
    // replace$default: the last argument is the defaults mask of the Kotlin call
    public static String m(String text, String oldValue, String newValue, boolean ignoreCase, int defaults) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    // contains$default: the last argument is the defaults mask of the Kotlin call
    public static boolean a(CharSequence text, CharSequence other, boolean ignoreCase, int defaults) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
