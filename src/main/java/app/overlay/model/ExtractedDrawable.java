/*
 * Value holding a Drawable and whether it came from an ImageView, compared and hashed by both
 * fields.
 */
package app.overlay.model;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import support.CommonExtensions;

public final class ExtractedDrawable
{
    public final Drawable drawable;
    public final boolean isImageViewDrawable;

    /**
     * This constructor stores the drawable as given, null included.
     */
    public ExtractedDrawable(Drawable drawable, boolean isImageViewDrawable)
    {
        this.drawable = drawable;
        this.isImageViewDrawable = isImageViewDrawable;
    }

    // a defaultsMask with the value 2 set gives isImageViewDrawable its default, false
    public ExtractedDrawable(Drawable drawable, boolean isImageViewDrawable, int defaultsMask)
    {
        // Only bit 2 of the mask is read. When it is set, the passed flag is replaced by false, so
        // ExtractedDrawable(d, true, 2) stores false.
        if((defaultsMask & 2) != 0)
        {
            isImageViewDrawable = false;
        }
        // A null drawable fails here through the Kotlin null-parameter check, which throws before
        // the next line runs.
        if(drawable == null)
        {
            Intrinsics.checkNotNullParameter(null, "drawable");
            throw null;
        }
        this.drawable = drawable;
        this.isImageViewDrawable = isImageViewDrawable;
    }

    public boolean equals(Object object)
    {
        if(this != object)
        {
            if(object instanceof ExtractedDrawable)
            {
                ExtractedDrawable extractedDrawable = (ExtractedDrawable) object;
                return Intrinsics.areEqual(this.drawable, extractedDrawable.drawable) && (this.isImageViewDrawable == extractedDrawable.isImageViewDrawable ? 1 : 0) != 0;
            }
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        Drawable drawable = this.drawable;
        // The drawable hash is multiplied by 31 and the flag adds 1 when true, so a null drawable
        // gives 0 or 1.
        int hashCode = (drawable != null ? drawable.hashCode() : 0) * 31;
        boolean z = this.isImageViewDrawable;
        return hashCode + (z ? 1 : 0);
    }

    public String toString()
    {
        StringBuilder builder = CommonExtensions.stringBuilderOf("ExtractedDrawable(drawable=");
        builder.append(this.drawable);
        builder.append(", isImageViewDrawable=");
        builder.append(this.isImageViewDrawable);
        builder.append(")");
        return builder.toString();
    }
}
