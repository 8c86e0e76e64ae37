// Stand-in for the shrunk name of kotlin-stdlib's kotlin.reflect.KProperty.
package f.n;

import kotlin.reflect.KProperty;

public interface e_2<V> extends KProperty<V> {
}
