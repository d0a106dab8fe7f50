/*
 * Stand-in for com.opentok.android.Subscriber (the OpenTok Android SDK, whose native part is not
 * served here). Built with Subscriber.Builder, or subclassed (the app's MySubscriber).
 */
package com.opentok.android;

import android.content.Context;

public class Subscriber extends SubscriberKit {

    public Subscriber(Context context, Stream stream) {
        super(context, stream);
    }

    public static class Builder {

        private final Context context;
        private final Stream stream;

        public Builder(Context context, Stream stream) {
            this.context = context;
            this.stream = stream;
        }

        public Subscriber build() {
            return new Subscriber(context, stream);
        }
    }
}
