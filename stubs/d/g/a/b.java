// Stand-in for the shrunk name of Glide 4.11.0's Glide (com.bumptech.glide): c(Context) = the private
// getRetriever, the real Glide's RequestManagerRetriever.
package d.g.a;

import android.content.Context;

import com.bumptech.glide.Glide;

import d.g.a.m.l;

public class b {
  public static l c(Context context) {
    // Builds a new wrapper on each call, so its maps start empty, while Glide's getRetriever hands
    // back the same retriever every time.
    return new l(Glide.get(context).getRequestManagerRetriever());
  }
}
