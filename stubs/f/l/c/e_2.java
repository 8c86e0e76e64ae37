// Stand-in for the shrunk name of kotlin-stdlib's kotlin.jvm.internal.DefaultConstructorMarker (a marker type, always null).
package f.l.c;

public final class e_2 {
}
