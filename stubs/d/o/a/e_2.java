// Stand-in for the shrunk name of OkHttp 2.7.5's Call (com.squareup.okhttp): a real call; a(callback) = enqueue.
package d.o.a;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class e_2 extends Call {
  public e_2(s client, u request) {
    super(client, request.r);
  }

  public void a(final f_2 callback) {
    enqueue(new Callback() {
      @Override
      public void onFailure(Request request, IOException e) {
        callback.b(new u(request), e);
      }

      @Override
      public void onResponse(Response response) throws IOException {
        callback.a(new x(response));
      }
    });
  }
}
