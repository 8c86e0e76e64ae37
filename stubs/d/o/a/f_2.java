// Stand-in for the shrunk name of OkHttp 2.7.5's Callback (com.squareup.okhttp): a = onResponse, b = onFailure.
package d.o.a;

import java.io.IOException;

public interface f_2 {
  void a(x response) throws IOException;

  void b(u request, IOException e);
}
