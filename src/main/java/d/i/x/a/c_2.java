/*
 * Final class with no members whose only role is implementing b.
 */
package d.i.x.a;

public final class c_2 implements b {
}
