// Stand-in for the shrunk name of kotlin-stdlib's kotlin.ranges.IntProgressionIterator (field b is hasNext).
package f.m;

import java.util.NoSuchElementException;

public final class b extends f.i.i {
    private final int step;
    private final int finalElement;
    public boolean b;
    private int next;

    public b(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        this.b = step > 0 ? first <= last : first >= last;
        this.next = b ? first : last;
    }

    @Override
    public boolean hasNext() {
        return b;
    }

    @Override
    public int a() {
        int value = next;
        if (value == finalElement) {
            if (!b) {
                throw new NoSuchElementException();
            }
            b = false;
        } else {
            next += step;
        }
        return value;
    }
}
