/*
 * Chooses a system icon resource by the view's type and loads it through the view's context.
 */
package app.overlay.resolver;

import android.graphics.drawable.Drawable;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.VideoView;

/**
 * Picks the placeholder icon drawn over a view whose content is not rendered: a play sign for
 * video and surfaces, a map for map views, a lock for the rest.
 */
public final class DrawableResolver
{
    // a new, mutable drawable, so tinting it leaves other users of the icon alone
    public static Drawable resolve(View view)
    {
        int icon;
        // This check comes first, so a map view class that extends SurfaceView gets the play icon.
        if(view instanceof VideoView || view instanceof TextureView || view instanceof SurfaceView)
        {
            icon = android.R.drawable.ic_media_play;
        }
        else if(view.getClass().getSimpleName().contains("MapView"))
        {
            icon = android.R.drawable.ic_dialog_map;
        }
        else
        {
            icon = android.R.drawable.ic_secure;
        }
        Drawable drawable = view.getContext().getDrawable(icon);
        // getDrawable can return null, and in that case null is returned.
        return drawable != null ? drawable.mutate() : null;
    }
}
