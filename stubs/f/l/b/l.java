// Stand-in for the shrunk name of kotlin-stdlib's kotlin.jvm.functions.Function1 (invoke is c(Object)).
package f.l.b;

public interface l {
    Object c(Object value);
}
