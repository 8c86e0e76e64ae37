// Stand-in for the shrunk name of OkHttp 2.7.5's MediaType (com.squareup.okhttp, final): b = the charset name or null.
package d.o.a;

import com.squareup.okhttp.MediaType;

import java.nio.charset.Charset;

public class r {
  public final String b;

  public r(MediaType type) {
    Charset charset = type.charset();
    b = charset == null ? null : charset.name();
  }
}
