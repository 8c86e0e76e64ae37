/*
 * Marker interface with no members; c_2 implements it.
 */
package d.i.x.a;

public interface b {
}
