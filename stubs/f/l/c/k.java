// Stand-in for the shrunk name of kotlin-stdlib's kotlin.jvm.internal.Ref.ObjectRef (a mutable holder).
package f.l.c;

public final class k {
    public Object a;
}
