// Stand-in for the shrunk name of Glide 4.11.0's RequestListener (com.bumptech.glide.request): f = onResourceReady,
// d = onLoadFailed; the real listener methods hand on to them.
package d.g.a.p;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import d.g.a.p.i.h_2;

public interface e_2 extends RequestListener<Object> {
  boolean f(Object resource, Object model, h_2 target, d.g.a.l.a_2 dataSource, boolean isFirstResource);

  boolean d(GlideException e, Object model, h_2 target, boolean isFirstResource);

  @Override
  default boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource,
      boolean isFirstResource) {
    return f(resource, model, (h_2) target, new d.g.a.l.a_2(dataSource), isFirstResource);
  }

  @Override
  default boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
    return d(e, model, (h_2) target, isFirstResource);
  }
}
