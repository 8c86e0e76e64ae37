package net.melsatia;

import android.os.Handler;

import d.o.a.f_2;
import d.o.a.u;
import d.o.a.x;

import java.io.IOException;

/**
 * A Wrapper Class on {@link f_2} in order to make
 * decisions about final {@link f_2} response delivery.
 */
public final class CallbackDispatcher implements f_2 {

  /**
   * Executes the delivery tasks
   */
  public final Handler handler;
  /**
   * Internal delegate to call
   */
  public final f_2 callback;


  public CallbackDispatcher(Handler handler, f_2 callback) {
    this.handler = handler;
    this.callback = callback;
  }

  @Override
  public void a(x response) {
    // Delivery runs on the handler's thread, not on the calling thread.
    handler.post(() -> deliverResponse(response, callback));
  }

  /**
   * Responses without a 2xx status code are delivered as failures without an exception.
   */
  public static void deliverResponse(final x response,
                                     final f_2 callback) {
    try {
      int code = response.c;
      // For example, 404 goes to b with a null exception.
      if (!(code >= 200 && code < 300)) {
        callback.b(response.a, null);
        return;
      }
      callback.a(response);
    } catch (Exception e) {
      // Exceptions thrown by the delegate are printed and swallowed here.
      e.printStackTrace();
    }
  }

  @Override
  public void b(u request, IOException e) {
    // Failures are posted with a null request.
    handler.post(() -> callback.b(null, e));
  }
}
