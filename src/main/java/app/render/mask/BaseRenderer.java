/*
 * Subclasses supply two things: the drawing of overlay items onto a screenshot bitmap for one
 * render session, and the filter that decides which views are excluded or ignored.
 */
package app.render.mask;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.overlay.model.RenderingListItem;
import app.overlay.model.ViewFilter;

import java.util.List;

/**
 * Base of renderers that draw a masked copy of a view tree over a screenshot.
 */
public abstract class BaseRenderer
{
    public abstract void drawOverlays(Bitmap bitmap, Canvas canvas, int renderSessionId, List<RenderingListItem> items);

    public abstract ViewFilter createViewFilter();
}
