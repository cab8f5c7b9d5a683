package org.cyvaro.mathflash;

import android.media.AudioTrack;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Host stand-in for the device's audio output, on top of Robolectric's AudioTrack: like a device
 * it takes 16-bit samples (Robolectric's own takes bytes only, so a static track never becomes
 * ready to play). The last samples written are kept in {@link #written}.
 */
@Implements(AudioTrack.class)
public class HostAudioTrack extends ShadowAudioTrack {
    public static short[] written;

    @Implementation
    protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts,
            int format, boolean isBlocking) {
        written = Arrays.copyOfRange(audioData, offsetInShorts, offsetInShorts + sizeInShorts);
        return sizeInShorts;
    }
}
