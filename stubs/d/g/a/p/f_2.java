// Stand-in for the shrunk name of Glide 4.11.0's RequestOptions (com.bumptech.glide.request): m = signature(key).
package d.g.a.p;

import com.bumptech.glide.request.RequestOptions;

import d.g.a.l.l;

public class f_2 extends a_2 {
  public f_2() {
    super(new RequestOptions());
  }

  public a_2 m(l key) {
    return w(r().signature(key.a));
  }
}
