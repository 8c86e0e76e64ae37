// Stand-in for the shrunk name of kotlin-stdlib's kotlin.sequences.Sequence.
package f.o;

import java.util.Iterator;

public interface b {
    Iterator iterator();
}
