/*
 * Value tying a View to two rects, its full bounds and its visible part, with equality and hashing
 * over all three fields.
 */
package app.overlay.model;

import android.graphics.Rect;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import support.CommonExtensions;

public final class RenderingListItem
{
    public final Rect fullViewRect;
    public final Rect visibleViewRect;
    public final View view;

    public RenderingListItem(Rect fullViewRect, Rect visibleViewRect, View view)
    {
        this.fullViewRect = fullViewRect;
        this.visibleViewRect = visibleViewRect;
        this.view = view;
    }

    public boolean equals(Object object)
    {
        if(this != object)
        {
            if(object instanceof RenderingListItem)
            {
                RenderingListItem renderingListItem = (RenderingListItem) object;
                // The view comparison goes through areEqual, so it relies on the View's own
                // equals.
                return Intrinsics.areEqual(this.fullViewRect, renderingListItem.fullViewRect) && Intrinsics.areEqual(this.visibleViewRect, renderingListItem.visibleViewRect) && Intrinsics.areEqual(this.view, renderingListItem.view);
            }
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        Rect rect = this.fullViewRect;
        int i = 0;
        // Standard 31-multiplier hash over fullViewRect, then visibleViewRect, then view, with
        // each null contributing 0. With only the view null, the result is (h1 * 31 + h2) * 31.
        int hashCode = (rect != null ? rect.hashCode() : 0) * 31;
        Rect rect2 = this.visibleViewRect;
        int hashCode2 = (hashCode + (rect2 != null ? rect2.hashCode() : 0)) * 31;
        View view = this.view;
        if(view != null)
        {
            i = view.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString()
    {
        StringBuilder builder = CommonExtensions.stringBuilderOf("RenderingListItem(fullViewRect=");
        builder.append(this.fullViewRect);
        builder.append(", visibleViewRect=");
        builder.append(this.visibleViewRect);
        builder.append(", view=");
        builder.append(this.view);
        builder.append(")");
        return builder.toString();
    }
}
