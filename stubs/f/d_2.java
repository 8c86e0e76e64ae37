// Stand-in for the shrunk name of kotlin-stdlib's kotlin.Pair (fields first = a, second = b).
package f;

public final class d_2 {
    public final Object a;
    public final Object b;

    public d_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
