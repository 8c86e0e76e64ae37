// Stand-in for the shrunk name of kotlin-stdlib's kotlin.jvm.internal.Reflection; the real class does the work.
package f.l.c;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty1;

public class l {
    public static KClass a(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }

    public static KProperty1 b(i property) {
        return Reflection.property1(property);
    }
}
