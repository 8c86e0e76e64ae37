// Stand-in for the shrunk name of kotlin-stdlib's kotlin.jvm.internal.Lambda; the real class is the base.
package f.l.c;

import kotlin.jvm.internal.Lambda;

public abstract class g_2 extends Lambda {
    public g_2(int arity) {
        super(arity);
    }
}
