// Stand-in for the shrunk name of kotlin-stdlib's kotlin.jvm.functions.Function0 (invoke is a()).
package f.l.b;

public interface a_2<R> {
    R a();
}
