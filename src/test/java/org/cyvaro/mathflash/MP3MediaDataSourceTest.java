/*
 * Tests MP3MediaDataSource as one growing byte stream. concatMP3File appends whole asset clips to
 * it, while getSize and readAt expose the result. The first test appends 40 number clips, more
 * than 2 × 32 × 1024 bytes in all, and checks that descriptors do not pile up. It then reads the
 * stream back whole and at its tail. The second test shows what close does with and without
 * waitForClose.
 */
package org.cyvaro.mathflash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The one stream that queued clips are appended to and a player reads. */
@RunWith(RobolectricTestRunner.class)
public class MP3MediaDataSourceTest {
    /**
     * Robolectric's application supplies the asset files the clips are read from.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void growsPastItsBlocksAndKeepsEveryClipInOrder() {
        MP3MediaDataSource source = new MP3MediaDataSource();
        List<String> names = new ArrayList<>();
        // Open descriptors are counted by listing /proc/self/fd, which exists only on Linux hosts.
        int openFiles = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 40; i++) {
            names.add("nums/" + i + "p.mp3");
            assertTrue(source.concatMP3File(context, names.get(i)));
        }
        // A missing asset makes concat report false.
        assertFalse(source.concatMP3File(context, "nums/none.mp3"));
        // Robolectric's asset host opens two descriptors for each openFd and keeps one of them.
        assertTrue("each clip's file is closed", new File("/proc/self/fd").list().length < openFiles + 60);

        byte[] expected = AppTestBase.clips(names);
        assertTrue(expected.length > 2 * 32 * 1024);
        assertEquals(expected.length, source.getSize());
        byte[] read = new byte[expected.length];
        // Asking for 100 bytes past the end returns only the stream's size, so readAt stops at the
        // end of the data.
        assertEquals(expected.length, source.readAt(0, read, 0, expected.length + 100));
        assertArrayEquals(expected, read);

        byte[] tail = new byte[10];
        // Reading from size - 4 into offset 2 copies the last 4 bytes into tail[2] through
        // tail[5].
        assertEquals(4, source.readAt(expected.length - 4, tail, 2, 10));
        assertArrayEquals(Arrays.copyOfRange(expected, expected.length - 4, expected.length),
                Arrays.copyOfRange(tail, 2, 6));
        // A read that starts exactly at the end returns -1.
        assertEquals(-1, source.readAt(expected.length, tail, 0, 10));
    }

    @Test
    public void closeFreesOnlyWhatAReaderOpened() {
        MP3MediaDataSource source = new MP3MediaDataSource();
        source.concatMP3File(context, "tube.mp3");
        source.close();
        // After close and waitForClose, the clip's bytes are still counted in getSize.
        source.waitForClose();
        assertEquals(AppTestBase.clips("tube.mp3").length, source.getSize());

        source.close();
        // A second close, with no wait, leaves the stream empty.
        assertEquals(0, source.getSize());
    }
}
