// Stand-in for the shrunk name of kotlin-stdlib's Iterable.asSequence() sequence; the real sequence does the work.
package f.i;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class d_2 implements f.o.b {
    private final Iterable iterable;

    public d_2(Iterable iterable) {
        this.iterable = iterable;
    }

    @Override
    public Iterator iterator() {
        return CollectionsKt.asSequence(iterable).iterator();
    }
}
