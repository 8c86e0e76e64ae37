/*
 * Immutable value pairing a gravity int with the Rect of a compound drawable, with field-wise
 * equality and a matching hash.
 */
package app.overlay.model;

import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

import support.CommonExtensions;

public final class CompoundDrawableMetrics
{
    public final int gravity;
    public final Rect compoundRect;

    public CompoundDrawableMetrics(int gravity, Rect compoundRect)
    {
        this.gravity = gravity;
        this.compoundRect = compoundRect;
    }

    public boolean equals(Object object)
    {
        if(this != object)
        {
            if(object instanceof CompoundDrawableMetrics)
            {
                CompoundDrawableMetrics compoundDrawableMetrics = (CompoundDrawableMetrics) object;
                // Two instances are equal only when the gravity values match and the rects are
                // equal or both null.
                return (this.gravity == compoundDrawableMetrics.gravity ? 1 : 0) != 0 && Intrinsics.areEqual(this.compoundRect, compoundDrawableMetrics.compoundRect);
            }
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        // The hash is gravity * 31 plus the rect hash, with a null rect counting as 0. For
        // example, gravity 3 with no rect gives 93.
        int i = this.gravity * 31;
        Rect rect = this.compoundRect;
        return i + (rect != null ? rect.hashCode() : 0);
    }

    public String toString()
    {
        StringBuilder builder = CommonExtensions.stringBuilderOf("CompoundDrawableMetrics(gravity=");
        builder.append(this.gravity);
        builder.append(", compoundRect=");
        builder.append(this.compoundRect);
        builder.append(")");
        return builder.toString();
    }
}
