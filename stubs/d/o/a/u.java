// Stand-in for the shrunk name of OkHttp 2.7.5's Request (com.squareup.okhttp, final): wraps the real request;
// u.b stands in for Request.Builder.
package d.o.a;

import com.squareup.okhttp.Request;

public class u {
  public final Request r;

  public u(Request r) {
    this.r = r;
  }

  public static class b {
    final Request.Builder builder = new Request.Builder();

    // url(String)
    public b e(String url) {
      builder.url(url);
      return this;
    }

    // build()
    public u a() {
      return new u(builder.build());
    }
  }
}
