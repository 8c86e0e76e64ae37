// Stand-in for the shrunk name of Glide 4.11.0's DownsampleStrategy (com.bumptech.glide.load.resource.bitmap):
// the real FIT_CENTER (a), CENTER_INSIDE (b) and CENTER_OUTSIDE (c).
package d.g.a.l.v.c;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class k {
  public static final DownsampleStrategy a = DownsampleStrategy.FIT_CENTER;
  public static final DownsampleStrategy b = DownsampleStrategy.CENTER_INSIDE;
  public static final DownsampleStrategy c = DownsampleStrategy.CENTER_OUTSIDE;
}
