/*
 * Stand-in for com.opentok.android.BaseAudioDevice (the OpenTok Android SDK, whose native part is
 * not served here). Keeps the chosen output (loudspeaker or handset); there is no call audio here.
 */
package com.opentok.android;

public class BaseAudioDevice {

    public enum OutputMode {
        SpeakerPhone,
        Handset
    }

    private OutputMode outputMode = OutputMode.SpeakerPhone;

    BaseAudioDevice() {
    }

    public void setOutputMode(OutputMode outputMode) {
        this.outputMode = outputMode;
    }
}
