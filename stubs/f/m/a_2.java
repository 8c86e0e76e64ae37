// Stand-in for the shrunk name of kotlin-stdlib's kotlin.ranges.IntProgression.
package f.m;

public class a_2 implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public a_2(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public b iterator() {
        return new b(first, last, step);
    }
}
