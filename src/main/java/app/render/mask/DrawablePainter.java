/*
 * Draws onto one canvas, fixed at construction.
 */
package app.render.mask;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Paints drawables into given rects on a canvas, leaving each drawable's own bounds as they were.
 */
public final class DrawablePainter
{
    private final Canvas canvas;

    public DrawablePainter(Canvas canvas)
    {
        this.canvas = canvas;
    }

    // a null destination paints nothing
    public void draw(Drawable drawable, Rect destination)
    {
        if(destination == null)
        {
            return;
        }
        // The bounds are copied first because setBounds changes the drawable in place, and the
        // drawable may be shared with views that rely on its own bounds.
        Rect bounds = new Rect(drawable.getBounds());
        drawable.setBounds(destination);
        drawable.draw(canvas);
        drawable.setBounds(bounds);
    }
}
