// Stand-in for the shrunk name of Glide 4.11.0's ImageViewTarget (com.bumptech.glide.request.target): the common
// type of b and d_2.
package d.g.a.p.i;

public interface e_2<Z> extends h_2<Z> {
}
