package net.melsatia;

import d.o.a.f_2;
import d.o.a.u;
import d.o.a.x;

import java.io.IOException;

/**
 * Ignores both responses and failures.
 */
public final class EmptyCallback implements f_2 {

  @Override
  public void a(x response) throws IOException {

  }

  @Override
  public void b(u request, IOException e) {

  }
}
