// Stand-in for the shrunk name of OkHttp 2.7.5's internal Util (com.squareup.okhttp.internal): c = UTF_8 and
// c(Closeable) = closeQuietly.
package d.o.a.b0;

import com.squareup.okhttp.internal.Util;

import java.io.Closeable;
import java.nio.charset.Charset;

public final class j_2 {
  public static final Charset c = Util.UTF_8;

  public static void c(Closeable closeable) {
    Util.closeQuietly(closeable);
  }
}
