// Stand-in for the shrunk name of OkHttp 2.7.5's ResponseBody (com.squareup.okhttp): wraps the real body.
package d.o.a;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

public class y {
  final ResponseBody body;

  public y(ResponseBody body) {
    this.body = body;
  }

  // contentLength()
  public long t() throws IOException {
    return body.contentLength();
  }

  // contentType()
  public r u() {
    MediaType type = body.contentType();
    return type == null ? null : new r(type);
  }

  // source()
  public h.g_2 v() throws IOException {
    return new h.g_2(body.source());
  }
}
