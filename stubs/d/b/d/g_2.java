// Stand-in for the shrunk name of bolts.Continuation (bolts-tasks 1.4.0), over the h_2 wrapper of bolts.Task.
package d.b.d;

public interface g_2<I, O> {
    O a(h_2<I> task) throws Exception;
}
