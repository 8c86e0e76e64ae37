package net.melsatia;

import android.os.Handler;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * A Wrapper Class on {@link Callback} in order to make
 * decisions about final {@link Callback} response delivery.
 */
public final class CallbackDispatcher implements Callback {

  /**
   * Executes the delivery tasks
   */
  public final Handler handler;
  /**
   * Internal delegate to call
   */
  public final Callback callback;


  public CallbackDispatcher(Handler handler, Callback callback) {
    this.handler = handler;
    this.callback = callback;
  }

  @Override
  public void onResponse(Response response) {
    // Delivery runs on the handler's thread, not on the calling thread.
    handler.post(() -> deliverResponse(response, callback));
  }

  /**
   * Responses without a 2xx status code are delivered as failures without an exception.
   */
  public static void deliverResponse(final Response response,
                                     final Callback callback) {
    try {
      int code = response.code();
      // For example, 404 goes to onFailure with a null exception.
      if (!(code >= 200 && code < 300)) {
        callback.onFailure(response.request(), null);
        return;
      }
      callback.onResponse(response);
    } catch (Exception e) {
      // Exceptions thrown by the delegate are printed and swallowed here.
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(Request request, IOException e) {
    // Failures are posted with a null request.
    handler.post(() -> callback.onFailure(null, e));
  }
}
