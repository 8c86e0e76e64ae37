// Stand-in for the shrunk name of Glide 4.11.0's BaseRequestOptions (com.bumptech.glide.request): wraps real options o;
// a = its private int fields, n = isTransformationAllowed(), y = its private isScaleOnlyOrNoTransform (read from o, y
// written back).
package d.g.a.p;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public class a_2 {
  /**
   * In Glide these are the options' own state; here a and n are copies taken in w and go stale as
   * the real options change, and only y is written back, by r().
   */
  public int a;
  public boolean n;
  public boolean y;
  BaseRequestOptions o;

  public a_2(BaseRequestOptions o) {
    w(o);
  }

  protected final a_2 w(BaseRequestOptions o) {
    this.o = o;
    try {
      a = field("fields").getInt(o);
      y = field("isScaleOnlyOrNoTransform").getBoolean(o);
    } catch (ReflectiveOperationException e) {
      throw rethrow(e);
    }
    n = o.isTransformationAllowed();
    return this;
  }

  // the real options as the caller left them
  public BaseRequestOptions r() {
    try {
      field("isScaleOnlyOrNoTransform").setBoolean(o, y);
    } catch (ReflectiveOperationException e) {
      throw rethrow(e);
    }
    return o;
  }

  static Field field(String name) throws NoSuchFieldException {
    Field f = BaseRequestOptions.class.getDeclaredField(name);
    f.setAccessible(true);
    return f;
  }

  protected static RuntimeException rethrow(ReflectiveOperationException e) {
    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
    if (cause instanceof Error) {
      throw (Error) cause;
    }
    return cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
  }

  // isSet(fields, flag)
  public static boolean e(int fields, int flag) {
    return (fields & flag) != 0;
  }

  // clone()
  public a_2 b_5() {
    return new a_2(r().clone());
  }

  // optionalTransform(strategy, transformation)
  public a_2 g(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
    return w(r().downsample(strategy).optionalTransform(transformation));
  }
}
