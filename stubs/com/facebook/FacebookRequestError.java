// Stand-in for the Facebook SDK's com.facebook.FacebookRequestError: keeps the message it is given.
package com.facebook;

public final class FacebookRequestError {
    public final String errorMessage;

    /**
     * Drops errorCode and errorType, which the Facebook SDK's class keeps.
     */
    public FacebookRequestError(int errorCode, String errorType, String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
