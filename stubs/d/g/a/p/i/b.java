// Stand-in for the shrunk name of Glide 4.11.0's BitmapImageViewTarget (com.bumptech.glide.request.target).
package d.g.a.p.i;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class b extends BitmapImageViewTarget implements e_2<Bitmap> {
  public b(ImageView view) {
    super(view);
  }
}
