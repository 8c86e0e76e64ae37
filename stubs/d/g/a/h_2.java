// Stand-in for the shrunk name of Glide 4.11.0's RequestManager (com.bumptech.glide): wraps the real manager c;
// a and b are its glide and context.
package d.g.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class h_2 {
  public final Glide a;
  public final Context b;
  public final RequestManager c;

  public h_2(RequestManager c, Context b) {
    this.c = c;
    this.b = b;
    a = Glide.get(b);
  }
}
