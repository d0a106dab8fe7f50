/*
 * Stand-in for com.opentok.android.SubscriberKit (the OpenTok Android SDK, whose native part is
 * not served here). A remote party's stream as this party sees it; nothing is rendered:
 * getView() is a plain View.
 */
package com.opentok.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class SubscriberKit {

    private final View view;
    private final Stream stream;
    Session session;

    SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        view = new View(context);
        view.setBackgroundColor(Color.BLACK);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Stream getStream() {
        return stream;
    }

    public View getView() {
        return view;
    }

    /** A renderer style; nothing is rendered here, so it changes nothing. */
    public void setStyle(String key, String value) {
    }

    /** Unsubscribes if still subscribed. */
    public void destroy() {
        if (session != null) {
            session.unsubscribe(this);
        }
    }
}
