// Stand-in for the shrunk name of OkHttp 2.7.5's OkHttpClient (com.squareup.okhttp); the real client does the work.
package d.o.a;

import com.squareup.okhttp.OkHttpClient;

public class s extends OkHttpClient {
}
