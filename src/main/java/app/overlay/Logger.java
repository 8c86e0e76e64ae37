/*
 * Writes an exception to the Android log as a warning under the given tag.
 */
package app.overlay;

import android.util.Log;

public final class Logger
{
    // logs an exception under tag; mask -1 means always
    public static void logException(int mask, String tag, Exception e)
    {
        Log.w(tag, String.valueOf(e), e);
    }
}
