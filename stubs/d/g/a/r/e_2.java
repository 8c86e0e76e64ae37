// Stand-in for the shrunk name of Glide 4.11.0's Executors (com.bumptech.glide.util): a = mainThreadExecutor(),
// b = directExecutor().
package d.g.a.r;

import com.bumptech.glide.util.Executors;

import java.util.concurrent.Executor;

public final class e_2 {
  public static final Executor a = Executors.mainThreadExecutor();
  public static final Executor b = Executors.directExecutor();
}
