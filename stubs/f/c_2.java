// Stand-in for the shrunk name of kotlin-stdlib's kotlin.Lazy; wraps a real kotlin.Lazy.
package f;

import kotlin.Lazy;

public final class c_2 {
    private final Lazy lazy;

    public c_2(Lazy lazy) {
        this.lazy = lazy;
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
