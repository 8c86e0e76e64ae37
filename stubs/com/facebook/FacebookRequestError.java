// Stand-in for the Facebook SDK's com.facebook.FacebookRequestError: holds the code, type and message it is given.
package com.facebook;

public final class FacebookRequestError {
    public final int errorCode;
    public final String errorType;
    public final String errorMessage;

    public FacebookRequestError(int errorCode, String errorType, String errorMessage) {
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }
}
