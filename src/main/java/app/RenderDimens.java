/*
 * Converts fixed dp sizes to pixels once, at class load, using the system display density; at
 * density 3, STROKE_WIDTH is 6 and CORNER_RADIUS is 12.
 */
package app;

import android.content.res.Resources;

/**
 * Pixel sizes used when masking views: outline stroke width, placeholder icon size and the
 * corner radius of text blocks, from dp at the display density.
 */
public final class RenderDimens
{
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    public static final float STROKE_WIDTH = 2 * DENSITY;
    public static final float CENTER_OFFSET = 24 * DENSITY;
    public static final float CORNER_RADIUS = 4 * DENSITY;
}
