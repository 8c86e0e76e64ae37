package app.overlay.model;

import android.graphics.drawable.Drawable;

public final class DrawableHolder
{
    /**
     * tintColor and mirrored can be changed later; drawable is fixed.
     */
    public Integer tintColor;
    public final Drawable drawable;
    public boolean mirrored;

    // defaultsMask: 2 gives tintColor its default (null), 4 gives mirrored its default (false)
    public DrawableHolder(Drawable drawable, Integer tintColor, boolean mirrored, int defaultsMask)
    {
        this.tintColor = (defaultsMask & 2) != 0 ? null : tintColor;
        this.mirrored = (defaultsMask & 4) != 0 ? false : mirrored;
        this.drawable = drawable;
    }
}
