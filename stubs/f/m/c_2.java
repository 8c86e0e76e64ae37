// Stand-in for the shrunk name of kotlin-stdlib's kotlin.ranges.IntRange (step 1).
package f.m;

public final class c_2 extends a_2 {
    public c_2(int first, int last) {
        super(first, last, 1);
    }
}
