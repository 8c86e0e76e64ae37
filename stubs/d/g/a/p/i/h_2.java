// Stand-in for the shrunk name of Glide 4.11.0's Target (com.bumptech.glide.request.target).
package d.g.a.p.i;

import com.bumptech.glide.request.target.Target;

public interface h_2<R> extends Target<R> {
}
