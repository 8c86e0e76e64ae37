/*
 * Implements Kotlin's Function1, so it can be passed where a lambda from a line index to a Rect is
 * expected.
 */
package app.overlay;

import android.graphics.Rect;
import android.text.Layout;

import kotlin.jvm.functions.Function1;

/**
 * Maps a line index of the layout to the line's box, relative to the layout.
 */
public final class LineBoundsMapper implements Function1
{
    private final Layout layout;

    public LineBoundsMapper(Layout layout)
    {
        this.layout = layout;
    }

    @Override
    public Object invoke(Object lineIndex)
    {
        int line = (Integer) lineIndex;
        // Left and right come back from the layout as floats and are truncated toward zero; an
        // argument that is not an Integer throws ClassCastException.
        return new Rect((int) layout.getLineLeft(line), layout.getLineTop(line), (int) layout.getLineRight(line),
                layout.getLineBottom(line));
    }
}
