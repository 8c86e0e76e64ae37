/*
 * Supplies a shared instance, a lazily created fill paint and a conversion from gravity to layout
 * alignment, used to draw masked text blocks.
 */
package app.overlay;

import android.graphics.Paint;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class TextLayoutHelper
{
    public static final TextLayoutHelper INSTANCE = new TextLayoutHelper();

    // fill paint for text blocks; the caller sets its color
    public static final Lazy fillPaint$delegate = LazyKt.lazy(new Function0<Paint>()
    {
        @Override
        public Paint invoke()
        {
            // Anti-aliased so rounded block corners stay smooth; the paint is made on the first
            // access through the delegate and reused afterwards.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            return paint;
        }
    });

    // the layout alignment matching the horizontal part of a view gravity
    public Layout.Alignment getAlignment(int gravity)
    {
        // Gravity is first resolved as left-to-right, so START becomes LEFT and END becomes RIGHT.
        // For example, CENTER masks to CENTER_HORIZONTAL and gives ALIGN_CENTER, while LEFT or no
        // horizontal bits give ALIGN_NORMAL.
        switch(Gravity.getAbsoluteGravity(gravity, View.LAYOUT_DIRECTION_LTR) & Gravity.HORIZONTAL_GRAVITY_MASK)
        {
            case Gravity.CENTER_HORIZONTAL:
                return Layout.Alignment.ALIGN_CENTER;
            case Gravity.RIGHT:
                return Layout.Alignment.ALIGN_OPPOSITE;
            default:
                return Layout.Alignment.ALIGN_NORMAL;
        }
    }
}
