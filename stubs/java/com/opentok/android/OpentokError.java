/*
 * Stand-in for com.opentok.android.OpentokError (the OpenTok Android SDK, whose native part is
 * not served here). The error handed to the session and publisher listeners.
 */
package com.opentok.android;

public class OpentokError {

    private final String message;

    OpentokError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "OpentokError: " + message;
    }
}
