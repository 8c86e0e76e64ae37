/*
 * Shared values for WebView masking: a log tag, a lazily read density for turning page coordinates
 * into view pixels, and a type holding an element's edges.
 */
package app.overlay;

import android.content.res.Resources;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Shared values for masking page elements inside a WebView.
 */
public final class WebViewMasking
{
    public static final String TAG = "WebViewMasking";

    // CSS pixels to view pixels: the display density
    public static final Lazy scaleFactor = LazyKt.lazy(new Function0<Float>()
    {
        @Override
        public Float invoke()
        {
            // Read from the system resources on first use and then cached; at density 2.75, an
            // edge at 100 CSS px lands at 275 view px.
            return Resources.getSystem().getDisplayMetrics().density;
        }
    });

    /**
     * An element's edges. The page's box (x, y, width, height) comes first in the constructor; only the edges are read.
     */
    public static final class ElementRect
    {
        public final double left, top, right, bottom;

        public ElementRect(double x, double y, double width, double height, double left, double top, double right,
                double bottom)
        {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
