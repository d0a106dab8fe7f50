/*
 * Stand-in for com.opentok.android.Connection (the OpenTok Android SDK, whose native part is not
 * served here). One party's connection to a Session; only getData() is called.
 */
package com.opentok.android;

public class Connection {

    private final String data;

    Connection(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
