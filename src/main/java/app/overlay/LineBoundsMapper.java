package app.overlay;

import android.graphics.Rect;
import android.text.Layout;

/**
 * Maps a line index of the layout to the line's box, relative to the layout.
 */
public final class LineBoundsMapper implements f.l.b.l
{
    private final Layout layout;

    public LineBoundsMapper(Layout layout)
    {
        this.layout = layout;
    }

    @Override
    public Object c(Object lineIndex)
    {
        int line = (Integer) lineIndex;
        return new Rect((int) layout.getLineLeft(line), layout.getLineTop(line), (int) layout.getLineRight(line),
                layout.getLineBottom(line));
    }
}
