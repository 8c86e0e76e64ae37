/*
 * Appends a value and then a suffix to the caller's builder and returns the full text, so the
 * builder itself keeps the appended text.
 */
package text;

public final class StringBuilderHelpers
{
    public static String finishWithString(StringBuilder builder, String value, String suffix)
    {
        return builder.append(value).append(suffix).toString();
    }

    public static String finishWithInt(StringBuilder builder, int value, String suffix)
    {
        return builder.append(value).append(suffix).toString();
    }
}
