// Stand-in for the shrunk name of Glide 4.11.0's CenterInside (com.bumptech.glide.load.resource.bitmap).
package d.g.a.l.v.c;

import com.bumptech.glide.load.resource.bitmap.CenterInside;

public class j_2 extends CenterInside {
}
