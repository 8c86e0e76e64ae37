// Stand-in for the shrunk name of Glide 4.11.0's AndroidResourceSignature (com.bumptech.glide.signature): c = obtain.
package d.g.a.q;

import android.content.Context;

import com.bumptech.glide.signature.AndroidResourceSignature;

import d.g.a.l.l;

public final class a_2 {
  public static l c(Context context) {
    return new l(AndroidResourceSignature.obtain(context));
  }
}
