/*
 * Stand-in for com.opentok.android.PublisherKit (the OpenTok Android SDK, whose native part is not
 * served here). The local party's stream: Session.publish makes it a Stream the other parties
 * receive. There is no camera, microphone or rendering: getView() is a plain View.
 */
package com.opentok.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class PublisherKit {

    public interface PublisherListener {

        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError opentokError);
    }

    private final View view;
    final String name;
    final boolean videoTrack;
    boolean publishAudio = true;
    boolean publishVideo = true;
    PublisherListener publisherListener;
    Session session;
    Stream stream;

    PublisherKit(Context context, String name, boolean videoTrack) {
        this.name = name;
        this.videoTrack = videoTrack;
        view = new View(context);
        view.setBackgroundColor(Color.BLACK);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPublisherListener(PublisherListener publisherListener) {
        this.publisherListener = publisherListener;
    }

    public View getView() {
        return view;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }

    /** A renderer style; nothing is rendered here, so it changes nothing. */
    public void setStyle(String key, String value) {
    }

    /** Unpublishes the stream if it is still published. */
    public void destroy() {
        if (session != null) {
            session.unpublish(this);
        }
    }
}
