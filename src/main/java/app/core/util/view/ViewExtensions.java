/*
 * Gives a view's position in its window as a Point.
 */
package app.core.util.view;

import android.graphics.Point;
import android.view.View;

public final class ViewExtensions
{
    // the view's top-left corner in its window, the space a window screenshot is drawn in
    public static Point getViewOffset(View view)
    {
        // getLocationInWindow fills this array with x at index 0 and y at index 1.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }
}
