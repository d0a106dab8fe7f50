/*
 * Stand-in for com.opentok.android.Stream (the OpenTok Android SDK, whose native part is not
 * served here). A published stream, the same object for every party of the call; it has video
 * while its publisher has a video track and publishes video.
 */
package com.opentok.android;

import java.util.UUID;

public class Stream {

    private final String streamId = UUID.randomUUID().toString();
    private final PublisherKit publisher;

    Stream(PublisherKit publisher) {
        this.publisher = publisher;
    }

    public String getStreamId() {
        return streamId;
    }

    public boolean hasVideo() {
        return publisher.videoTrack && publisher.publishVideo;
    }
}
