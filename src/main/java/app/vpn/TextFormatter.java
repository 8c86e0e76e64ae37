/*
 * Formats a value by passing the format, the number 1 and the value to StringConcat.concat and
 * returning what it builds.
 */
package app.vpn;

import androidx.annotation.NonNull;

import app.text.support.util.StringConcat;

public class TextFormatter {

    @NonNull
    public final PreferenceStore config;

    public TextFormatter(@NonNull PreferenceStore config) {
        this.config = config;
    }

    @NonNull
    public final String applyFormat(@NonNull String value, @NonNull String format) {
        return StringConcat.concat(format, 1, value);
    }
}
