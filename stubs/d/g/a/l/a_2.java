// Stand-in for the shrunk name of Glide 4.11.0's DataSource (com.bumptech.glide.load): holds the real value a.
package d.g.a.l;

import com.bumptech.glide.load.DataSource;

public final class a_2 {
  public final DataSource a;

  public a_2(DataSource a) {
    this.a = a;
  }
}
