/*
 * Throws NullPointerException with the given message when the value is null; otherwise it returns
 * the value, so the call can be used inline.
 */
package app.vpn;

public final class Checks {
    private Checks() {
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
