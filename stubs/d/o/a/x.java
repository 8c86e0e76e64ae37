// Stand-in for the shrunk name of OkHttp 2.7.5's Response (com.squareup.okhttp, final): a = request, c = code,
// g = body of the real response.
package d.o.a;

import com.squareup.okhttp.Response;

public class x {
  public final u a;
  public final int c;
  public final y g;

  public x(Response response) {
    a = new u(response.request());
    c = response.code();
    g = new y(response.body());
  }
}
