package org.cyvaro.mathflash;

import android.media.MediaDataSource;
import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Host stand-in for the device's media player, on top of Robolectric's: like a device's player it
 * reads each data source it is given, and closes a MediaDataSource when it is reset or released.
 * What each player was given is kept in {@link #played}, so tests can tell which clips sounded.
 */
@Implements(MediaPlayer.class)
public class HostMediaPlayer extends ShadowMediaPlayer {
    public static final List<byte[]> played = new ArrayList<>();

    private MediaDataSource mediaDataSource;

    @Implementation
    protected void setDataSource(MediaDataSource source) throws IOException {
        byte[] bytes = new byte[(int) source.getSize()];
        if (bytes.length > 0) {
            source.readAt(0, bytes, 0, bytes.length);
        }
        played.add(bytes);
        mediaDataSource = source;
        super.setDataSource(source);
    }

    @Implementation
    protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        ByteBuffer bytes = ByteBuffer.allocate((int) length);
        // The stream is not closed: the descriptor belongs to the caller.
        new FileInputStream(fd).getChannel().read(bytes, offset);
        played.add(bytes.array());
        super.setDataSource(fd, offset, length);
    }

    @Implementation
    protected void _reset() {
        closeMediaDataSource();
        super._reset();
    }

    @Implementation
    protected void _release() {
        closeMediaDataSource();
        super._release();
    }

    private void closeMediaDataSource() {
        if (mediaDataSource != null) {
            try {
                mediaDataSource.close();
            } catch (IOException ignored) {
            }
            mediaDataSource = null;
        }
    }
}
