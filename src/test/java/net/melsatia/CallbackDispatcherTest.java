/*
 * Robolectric tests of CallbackDispatcher against a real OkHttp call to a loopback HttpServer that
 * answers /ok with 200 and every other path with 404. call() enqueues a request whose callback is
 * a dispatcher wrapping a main-looper Handler and a recording delegate. It then pumps the main
 * looper until the delegate records an outcome. The tests check which callback ran, its arguments
 * and its thread.
 */
package net.melsatia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherTest {
  HttpServer server;
  /**
   * This field is also the done flag for the wait loop in call: it holds "a" plus the status for
   * onResponse and "b" for onFailure.
   */
  volatile String got;
  volatile Thread thread;
  volatile Request request;
  volatile IOException error;
  boolean throwing;

  @Before
  public void start() throws IOException {
    // Port 0 takes a free port, and url() reads it back.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", ex -> {
      int code = ex.getRequestURI().getPath().equals("/ok") ? 200 : 404;
      // The length of 2 matches the two bytes of "hi".
      ex.sendResponseHeaders(code, 2);
      ex.getResponseBody().write("hi".getBytes());
      ex.close();
    });
    server.start();
  }

  @After
  public void stop() {
    server.stop(0);
  }

  void call(String url) throws Exception {
    Callback delegate = new Callback() {
      @Override
      public void onResponse(Response response) {
        thread = Thread.currentThread();
        got = "a" + response.code();
        if (throwing) throw new IllegalStateException("delegate");
      }

      @Override
      public void onFailure(Request r, IOException e) {
        thread = Thread.currentThread();
        got = "b";
        request = r;
        error = e;
      }
    };
    new OkHttpClient().newCall(new Request.Builder().url(url).build())
        .enqueue(new CallbackDispatcher(new Handler(Looper.getMainLooper()), delegate));
    // The loop waits at most 500 × 10 ms, about 5 s. Idling runs what the dispatcher posted to the
    // main looper, which is where the delegate is expected to run.
    for (int i = 0; got == null && i < 500; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  String url(String path) {
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }

  @Test
  public void successReachesDelegateOnHandlerThread() throws Exception {
    call(url("/ok"));
    assertEquals("a200", got);
    assertSame(Looper.getMainLooper().getThread(), thread);
  }

  @Test
  public void non2xxIsFailureWithNullException() throws Exception {
    call(url("/missing"));
    assertEquals("b", got);
    assertNull(error);
    assertTrue(request.urlString().endsWith("/missing"));
  }

  @Test
  public void delegateExceptionDoesNotEscape() throws Exception {
    // The delegate throws after it records. If the exception escaped, it would surface from idle()
    // and fail the test.
    throwing = true;
    call(url("/ok"));
    assertEquals("a200", got);
  }

  @Test
  public void failureIsPostedWithNullRequest() throws Exception {
    // Binding and then closing leaves a port with nothing listening, so connecting fails and
    // onFailure gets an IOException.
    ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    closed.close();
    call("http://127.0.0.1:" + closed.getLocalPort() + "/");
    assertEquals("b", got);
    assertNotNull(error);
    assertNull(request);
    assertSame(Looper.getMainLooper().getThread(), thread);
  }
}
