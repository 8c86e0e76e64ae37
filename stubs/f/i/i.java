// Stand-in for the shrunk name of kotlin-stdlib's kotlin.collections.IntIterator (nextInt is a()).
package f.i;

import java.util.Iterator;

public abstract class i implements Iterator<Integer> {
    public abstract int a();

    @Override
    public final Integer next() {
        return a();
    }
}
