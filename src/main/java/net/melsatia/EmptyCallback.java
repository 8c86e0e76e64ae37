/*
 * Callback whose response and failure handlers both do nothing, usable where a request's result is
 * not needed.
 */
package net.melsatia;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public final class EmptyCallback implements Callback {

  @Override
  public void onResponse(Response response) throws IOException {

  }

  @Override
  public void onFailure(Request request, IOException e) {

  }
}
