// Stand-in for the shrunk name of kotlin-stdlib's kotlin.sequences.TransformingSequence (source a, mapper b).
package f.o;

import java.util.Iterator;

public final class d_2 implements b {
    public final b a;
    public final f.l.b.l b;

    public d_2(b source, f.l.b.l mapper) {
        this.a = source;
        this.b = mapper;
    }

    @Override
    public Iterator iterator() {
        final Iterator source = a.iterator();
        return new Iterator() {
            public boolean hasNext() {
                return source.hasNext();
            }

            public Object next() {
                return b.c(source.next());
            }
        };
    }
}
