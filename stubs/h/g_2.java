// Stand-in for the shrunk name of okio's BufferedSource (used by OkHttp 2.7.5): wraps the real source.
package h;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;

public class g_2 implements Closeable {
  final BufferedSource source;

  public g_2(BufferedSource source) {
    this.source = source;
  }

  // readByteArray()
  public byte[] K() throws IOException {
    return source.readByteArray();
  }

  @Override
  public void close() throws IOException {
    source.close();
  }
}
