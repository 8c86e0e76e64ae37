// Stand-in for the shrunk name of Glide 4.11.0's RequestFutureTarget (com.bumptech.glide.request): the real one.
package d.g.a.p;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestFutureTarget;

import d.g.a.p.i.h_2;

public class d_2 extends RequestFutureTarget<Object> implements h_2<Object>, e_2 {
  public d_2(int width, int height) {
    super(width, height);
  }

  @Override
  public boolean f(Object resource, Object model, h_2 target, d.g.a.l.a_2 dataSource, boolean isFirstResource) {
    return onResourceReady(resource, model, target, dataSource.a, isFirstResource);
  }

  @Override
  public boolean d(GlideException e, Object model, h_2 target, boolean isFirstResource) {
    return onLoadFailed(e, model, target, isFirstResource);
  }
}
