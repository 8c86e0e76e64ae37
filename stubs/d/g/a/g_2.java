// Stand-in for the shrunk name of Glide 4.11.0's RequestBuilder (com.bumptech.glide): its options are a real
// RequestBuilder from the manager; F/I (model, model set), G (listeners), A (context) and C (transcode class) are
// its fields, and t(...) is its private into(target, listener, options, executor), handed to the real one.
package d.g.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import d.g.a.p.a_2;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;

public class g_2 extends a_2 {
  public Object F;
  public boolean I;
  public List G;
  public final Context A;
  public final Class C;

  public g_2(Glide glide, h_2 requestManager, Class transcodeClass, Context context) {
    super(requestManager.c.as(transcodeClass));
    A = context;
    C = transcodeClass;
  }

  // apply(options)
  public g_2 a(BaseRequestOptions options) {
    w(r().apply(options));
    return this;
  }

  /**
   * Returns nothing, where Glide's private into returns the target it was given; the model F and
   * listeners G reach the real builder only here, not when they are set.
   */
  public void t(Target target, RequestListener listener, a_2 options, Executor executor) {
    RequestBuilder builder = (RequestBuilder) r();
    if (I) {
      builder.load(F);
    }
    if (G != null) {
      builder.listener(null);
      for (Object l : G) {
        builder.addListener((RequestListener) l);
      }
    }
    try {
      Method into = RequestBuilder.class.getDeclaredMethod("into", Target.class, RequestListener.class,
          BaseRequestOptions.class, Executor.class);
      into.setAccessible(true);
      into.invoke(builder, target, listener, options.r(), executor);
    } catch (ReflectiveOperationException e) {
      throw rethrow(e);
    }
  }
}
