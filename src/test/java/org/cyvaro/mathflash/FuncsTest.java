/*
 * Exercises the static helpers in Funcs: the app's resources, the two audio queues, the
 * square-wave beeps, message boxes and size text. The tests that need resources or audio call
 * launch first. The square-wave and size tests run without the app. Audio checks compare
 * lastPlayed, or the samples that HostAudioTrack kept, with the clips or waves that were asked
 * for. idle(CLIP_MS) lets one clip's worth of time pass, so a queue moves on to its next clip.
 */
package org.cyvaro.mathflash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Funcs' public calls, run in the started app. */
public class FuncsTest extends AppTestBase {

    @Test
    public void getResourcesIsTheAppsResources() {
        launch();
        // assertSame proves that Funcs returns the very Resources object the application context
        // holds, not merely an equal one.
        assertSame(activity.getApplicationContext().getResources(), Funcs.getResources());
        assertEquals("MathFlash", Funcs.getResources().getString(R.string.app_name));
    }

    @Test
    public void audioQueuePlaysAssetClipsOneAfterAnother() {
        launch();
        Funcs.queueAudioFile("keys/1.mp3");
        Funcs.queueAudioFile("keys/2.mp3");
        // Playing the queue reports true and sounds the first queued clip at once, before any time
        // passes.
        assertTrue(Funcs.playAudioQueue());
        assertArrayEquals(clips("keys/1.mp3"), lastPlayed());
        // Only after a clip's length of time does the queue move to the second clip.
        idle(CLIP_MS);
        assertArrayEquals(clips("keys/2.mp3"), lastPlayed());
        idle(CLIP_MS);

        // With the asset queue played out, an MP3 queue ends on its own.
        Funcs.queueMP3File("tube.mp3");
        assertTrue(Funcs.playMP3Queue());
        idle(CLIP_MS);
        // One clip's length after it starts, the MP3 queue reports itself stopped without any call
        // to stop it.
        assertFalse(Funcs.isMP3QueueRunning());
    }

    @Test
    public void beepsPlayTheirSquareWaves() {
        launch();
        Funcs.topBeep();
        // HostAudioTrack.written holds only the last write, so each beep is checked right after
        // its call. The top beep is 1760 Hz and the bottom one 880 Hz, both 25 ms at -15 dB and
        // 44100 samples a second.
        assertArrayEquals(ToneGen.squareWave(44100, 1760, 0.025f, -15f), HostAudioTrack.written);
        Funcs.bottomBeep();
        assertArrayEquals(ToneGen.squareWave(44100, 880, 0.025f, -15f), HostAudioTrack.written);
    }

    @Test
    public void messageBoxShowsItsButtonsAndTellsOfItsDismissal() {
        launch();
        AtomicBoolean dismissed = new AtomicBoolean();
        // This is the resource-id form with a dismiss listener and two null trailing arguments. It
        // still shows a negative button labelled Cancel.
        Funcs.messageBox(activity, R.string.app_name, R.string.time_is_up, d -> dismissed.set(true),
                null, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs the main-looper work posted by the click, so the dialog is closed and the
        // listener has run before the checks.
        idle(0);
        assertFalse(dialog.isShowing());
        assertTrue(dismissed.get());

        // The four-argument string form shows a single neutral OK button.
        Funcs.messageBox(activity, "T", "M", null);
        assertEquals("OK", ShadowAlertDialog.getLatestAlertDialog()
                .getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    }

    @Test
    public void squareWaveHasItsLevelsAndPeriod() {
        // 44100 / 1760 rounds to a 25-sample period: 12 high, 13 low; -15 dB is 32768 * 0.178.
        short[] wave = ToneGen.squareWave(44100, 1760, 0.025f, -15f);
        // 0.025 s at 44100 samples a second is 1102.5 samples, and the wave keeps 1102.
        assertEquals(1102, wave.length);
        // The expected level is worked out the same way: 10^(-15/20) is about 0.1778, times 32768
        // gives 5827.05, and the cast truncates it to 5827.
        short high = (short) (32768 * Math.pow(10, -15 / 20.0));
        for (int i = 0; i < wave.length; i++) {
            // Within each 25-sample period, indexes 0 to 11 are high and 12 to 24 are the negated
            // level.
            assertEquals("sample " + i, i % 25 < 12 ? high : -high, wave[i]);
        }
        // An even period splits evenly: 8000 / 1000 gives 4 high, 4 low; -6 dB is 16422.
        short[] even = ToneGen.squareWave(8000, 1000, 0.002f, -6f);
        // 0.002 s at 8000 samples a second is 16 samples, which is exactly two periods.
        assertArrayEquals(new short[] {16422, 16422, 16422, 16422, -16422, -16422, -16422, -16422,
                16422, 16422, 16422, 16422, -16422, -16422, -16422, -16422}, even);
        // 0 dB is full scale, the largest positive sample.
        assertEquals(Short.MAX_VALUE, ToneGen.squareWave(8000, 1000, 0.001f, 0f)[0]);
    }

    @Test
    public void sizeDescriptionUsesMegaOrGigabytes() {
        Locale locale = Locale.getDefault();
        // The locale is pinned so the decimal separator is a dot. The previous default is restored
        // in finally so later tests keep their own locale.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("0.0MB", Funcs.getSizeDescription(0));
            // 1572864 is 1.5 × 1048576.
            assertEquals("1.5MB", Funcs.getSizeDescription(1572864));
            // One byte under 2^30 is still given in MB: 1023.999999 rounds to 1024.0.
            assertEquals("1024.0MB", Funcs.getSizeDescription(1073741823));
            // Exactly 2^30 bytes is the first size given in GB.
            assertEquals("1.0GB", Funcs.getSizeDescription(1073741824));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
