/*
 * Stand-in for com.opentok.android.Publisher (the OpenTok Android SDK, whose native part is not
 * served here). Built with Publisher.Builder; only the name and whether it has a video track
 * matter here, as there is no camera (resolution, frame rate and cycleCamera change nothing).
 */
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    public enum CameraCaptureResolution {
        HIGH
    }

    public enum CameraCaptureFrameRate {
        FPS_30
    }

    private Publisher(Context context, String name, boolean videoTrack) {
        super(context, name, videoTrack);
    }

    public void cycleCamera() {
    }

    public static class Builder {

        private final Context context;
        private String name = "";
        private boolean videoTrack = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder videoTrack(boolean videoTrack) {
            this.videoTrack = videoTrack;
            return this;
        }

        public Builder resolution(CameraCaptureResolution resolution) {
            return this;
        }

        public Builder frameRate(CameraCaptureFrameRate frameRate) {
            return this;
        }

        public Publisher build() {
            return new Publisher(context, name, videoTrack);
        }
    }
}
