// Stand-in for the shrunk name of kotlin-stdlib's kotlin.ranges.IntRange; wraps a real range.
package f.m;

import kotlin.ranges.IntRange;

public final class c_2 extends a_2 {
    public c_2(IntRange range) {
        super(range);
    }
}
