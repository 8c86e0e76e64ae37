// Stand-in for the shrunk name of kotlin-stdlib's kotlin.ranges.IntProgression; wraps a real progression.
package f.m;

import kotlin.ranges.IntProgression;

public class a_2 implements Iterable<Integer> {
    private final IntProgression progression;

    public a_2(IntProgression progression) {
        this.progression = progression;
    }

    @Override
    public b iterator() {
        return new b(progression.iterator());
    }
}
