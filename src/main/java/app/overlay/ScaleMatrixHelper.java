/*
 * Maps ImageView's fit scale types to the Matrix.ScaleToFit values that setRectToRect takes.
 */
package app.overlay;

import android.graphics.Matrix;

public final class ScaleMatrixHelper
{
    // indexed like ImageView's own table: FIT_XY, FIT_START, FIT_CENTER, FIT_END
    public static final Matrix.ScaleToFit[] SCALE_TO_FIT = {Matrix.ScaleToFit.FILL, Matrix.ScaleToFit.START,
            Matrix.ScaleToFit.CENTER, Matrix.ScaleToFit.END};
}
