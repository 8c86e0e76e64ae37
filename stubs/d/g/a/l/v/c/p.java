// Stand-in for the shrunk name of Glide 4.11.0's FitCenter (com.bumptech.glide.load.resource.bitmap).
package d.g.a.l.v.c;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

public class p extends FitCenter {
}
