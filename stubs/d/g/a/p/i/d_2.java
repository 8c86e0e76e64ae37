// Stand-in for the shrunk name of Glide 4.11.0's DrawableImageViewTarget (com.bumptech.glide.request.target).
package d.g.a.p.i;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

public class d_2 extends DrawableImageViewTarget implements e_2<Drawable> {
  public d_2(ImageView view) {
    super(view);
  }
}
