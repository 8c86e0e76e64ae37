// Stand-in for the shrunk name of Glide 4.11.0's Util (com.bumptech.glide.util): j = isOnBackgroundThread,
// a = assertMainThread.
package d.g.a.r;

import com.bumptech.glide.util.Util;

public final class j_2 {
  public static boolean j() {
    return Util.isOnBackgroundThread();
  }

  public static void a() {
    Util.assertMainThread();
  }
}
