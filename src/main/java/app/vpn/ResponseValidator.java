/*
 * Hands the value and message to Checks.requireNonNull and returns its result.
 */
package app.vpn;

public final class ResponseValidator {
    private ResponseValidator() {
    }

    public static <T> T validate(T value, String message) {
        return Checks.requireNonNull(value, message);
    }
}
