/*
 * Drawing helpers for rects and drawables. averageColor samples a grid of pixels over a bitmap
 * region. simplifyDrawables flattens a drawable tree into DrawableHolder leaves through the
 * recursive collect. The remaining methods wrap small Rect and tint operations.
 */
package core.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import app.overlay.model.DrawableHolder;

import java.util.ArrayList;
import java.util.List;

public final class GraphicsUtils
{
    /**
     * Average color of a columns x rows grid of pixels spread over the part of rect inside the
     * bitmap (one pixel at the center of each cell), or null when no pixel is there.
     */
    public static Integer averageColor(Bitmap bitmap, Rect rect, int columns, int rows)
    {
        Rect area = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // intersect clips area in place to the part of rect inside the bitmap, so no sample falls
        // outside the bitmap.
        if(!area.intersect(rect))
        {
            return null;
        }
        long a = 0, r = 0, g = 0, b = 0;
        for(int column = 0; column < columns; column++)
        {
            for(int row = 0; row < rows; row++)
            {
                // With a width of 100 and 4 columns, integer division gives x offsets of 12, 37,
                // 62 and 87.
                int pixel = bitmap.getPixel(area.left + (2 * column + 1) * area.width() / (2 * columns),
                        area.top + (2 * row + 1) * area.height() / (2 * rows));
                a += Color.alpha(pixel);
                r += Color.red(pixel);
                g += Color.green(pixel);
                b += Color.blue(pixel);
            }
        }
        // columns and rows must be positive. With either at zero the loops add nothing, n is 0,
        // and the long division throws ArithmeticException.
        int n = columns * rows;
        // Each channel is averaged on its own and truncated, so alphas of 255 and 0 give 127.
        return Color.argb((int) (a / n), (int) (r / n), (int) (g / n), (int) (b / n));
    }

    /**
     * Splits a drawable into the parts that are drawn: the layers of a LayerDrawable (with the
     * layer's gravity, mask layers left out) and the current child of a state or level container.
     * A button's drawable is not split into layers: its whole background shows the button.
     */
    public static Iterable<DrawableHolder> simplifyDrawables(Drawable drawable, boolean isButton)
    {
        List<DrawableHolder> parts = new ArrayList<>();
        collect(drawable, isButton, null, parts);
        return parts;
    }

    private static void collect(Drawable drawable, boolean isButton, Integer gravity, List<DrawableHolder> parts)
    {
        // Containers are checked first, so a state or level container holding a LayerDrawable is
        // still unwrapped to its current child. A null current child adds nothing.
        if(drawable instanceof DrawableContainer)
        {
            Drawable current = drawable.getCurrent();
            if(current != null)
            {
                collect(current, isButton, gravity, parts);
            }
        }
        else if(drawable instanceof LayerDrawable && !isButton)
        {
            LayerDrawable layers = (LayerDrawable) drawable;
            for(int i = 0; i < layers.getNumberOfLayers(); i++)
            {
                Drawable layer = layers.getDrawable(i);
                // Skipping the mask id keeps a ripple's mask out of the drawn parts.
                if(layer != null && layers.getId(i) != android.R.id.mask)
                {
                    int layerGravity = layers.getLayerGravity(i);
                    // Children always recurse with isButton false. NO_GRAVITY becomes null, so the
                    // holder gets no gravity.
                    collect(layer, false, layerGravity == Gravity.NO_GRAVITY ? null : layerGravity, parts);
                }
            }
        }
        else
        {
            // Leaves end up here, and so does a button's LayerDrawable, kept whole. Each carries
            // the gravity of its layer, or null at the top.
            parts.add(new DrawableHolder(drawable, gravity, false, 4));
        }
    }

    public static void setTintColor(Drawable drawable, int color)
    {
        drawable.setTint(color);
    }

    // shrinks rect in place by the given amounts on each side
    public static void inset(Rect rect, int left, int top, int right, int bottom)
    {
        rect.left += left;
        rect.top += top;
        rect.right -= right;
        // For example, rect (0,0,100,50) inset by 5 on each side becomes (5,5,95,45); negative
        // amounts grow it.
        rect.bottom -= bottom;
    }

    public static RectF toRectF(Rect rect)
    {
        return new RectF(rect);
    }

    // the overlap of the two rects as a new rect, or null when they do not overlap
    public static Rect intersection(Rect first, Rect second)
    {
        // Working on a copy leaves both arguments unchanged, since Rect.intersect writes into its
        // receiver.
        Rect result = new Rect(first);
        return result.intersect(second) ? result : null;
    }
}
