/*
 * Immutable pair of int width and height, compared and hashed by both values.
 */
package app.overlay.model;

import support.CommonExtensions;
import text.StringBuilderHelpers;

public final class Size
{
    public final int width;
    public final int height;

    public Size(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    public boolean equals(Object object)
    {
        if(this != object)
        {
            if(object instanceof Size)
            {
                Size size = (Size) object;
                return (this.width == size.width ? 1 : 0) != 0 && (this.height == size.height ? 1 : 0) != 0;
            }
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        // For example, a 1080 by 1920 size hashes to 1080 * 31 + 1920 = 35400.
        return (this.width * 31) + this.height;
    }

    public String toString()
    {
        StringBuilder builder = CommonExtensions.stringBuilderOf("Size(width=");
        builder.append(this.width);
        builder.append(", height=");
        // The helper appends the height and the closing parenthesis, giving text such as
        // Size(width=1080, height=1920).
        return StringBuilderHelpers.finishWithInt(builder, this.height, ")");
    }
}
