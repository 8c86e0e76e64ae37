// Stand-in for a shrunk helper that holds Glide 4.11.0's Preconditions.checkNotNull (com.bumptech.glide.util) as m1.
package c.a.a.a;

import com.bumptech.glide.util.Preconditions;

public final class g_2 {
  public static <T> T m1(T value, String message) {
    return Preconditions.checkNotNull(value, message);
  }
}
