// Stand-in for the shrunk name of Glide 4.11.0's Key (com.bumptech.glide.load): holds the real key a.
package d.g.a.l;

import com.bumptech.glide.load.Key;

public final class l {
  public final Key a;

  public l(Key a) {
    this.a = a;
  }
}
