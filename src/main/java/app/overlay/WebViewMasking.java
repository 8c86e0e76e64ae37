package app.overlay;

import android.content.res.Resources;

import com.facebook.appevents.t;

/**
 * Shared values for masking page elements inside a WebView.
 */
public final class WebViewMasking
{
    public static final String TAG = "WebViewMasking";

    // CSS pixels to view pixels: the display density
    public static final f.c_2 scaleFactor = t.k1(new f.l.b.a_2<Float>()
    {
        @Override
        public Float a()
        {
            return Resources.getSystem().getDisplayMetrics().density;
        }
    });

    /**
     * An element's box as the page reports it (x, y, width, height) and its edges.
     */
    public static final class ElementRect
    {
        public final double x, y, width, height, left, top, right, bottom;

        public ElementRect(double x, double y, double width, double height, double left, double top, double right,
                double bottom)
        {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
