// Stand-in for the shrunk name of kotlin-stdlib's kotlin.sequences.TransformingSequence (source a, mapper b; private
// fields in the real class); the real sequence does the mapping.
package f.o;

import java.util.Iterator;

import kotlin.sequences.SequencesKt;

public final class d_2 implements b {
    public final b a;
    public final f.l.b.l b;

    public d_2(b source, f.l.b.l mapper) {
        this.a = source;
        this.b = mapper;
    }

    @Override
    public Iterator iterator() {
        Iterator<Object> source = a.iterator();
        return SequencesKt.map(SequencesKt.asSequence(source), b::c).iterator();
    }
}
