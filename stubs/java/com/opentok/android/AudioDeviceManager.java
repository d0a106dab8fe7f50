/*
 * Stand-in for com.opentok.android.AudioDeviceManager (the OpenTok Android SDK, whose native part
 * is not served here). Hands out the one audio device of the process.
 */
package com.opentok.android;

public class AudioDeviceManager {

    private static final BaseAudioDevice AUDIO_DEVICE = new BaseAudioDevice();

    public static BaseAudioDevice getAudioDevice() {
        return AUDIO_DEVICE;
    }
}
