// Stand-in for the shrunk name of kotlin-stdlib's kotlin.ranges.IntProgressionIterator (field b is hasNext, private in
// the real class); the real iterator does the work.
package f.m;

import kotlin.collections.IntIterator;

public final class b extends f.i.i {
    private final IntIterator iterator;
    public boolean b;

    public b(IntIterator iterator) {
        this.iterator = iterator;
        this.b = iterator.hasNext();
    }

    @Override
    public boolean hasNext() {
        return b;
    }

    @Override
    public int a() {
        int value = iterator.nextInt();
        b = iterator.hasNext();
        return value;
    }
}
