/*
 * A static-only helper that fills a format string with one string value.
 */
package app.text.support.util;

public final class StringConcat {
    private StringConcat() {
    }

    /** String.format(format, value); count is the length of the compiled vararg array (always 1). */
    public static String concat(String format, int count, String value) {
        return String.format(format, value);
    }
}
