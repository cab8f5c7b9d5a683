package org.cyvaro.mathflash;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts MainActivity as the start command does, with Robolectric as the device and
 * HostMediaPlayer as its speaker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostMediaPlayer.class, HostAudioTrack.class, HostAssetManager.class})
public abstract class AppTestBase {
    /** Length of every clip stream that Robolectric's MediaPlayer plays. */
    protected static final int CLIP_MS = 1000;

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void setUpHost() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
        HostMediaPlayer.played.clear();
    }

    @After
    public void closeApp() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    protected MainActivity launch() {
        // A device gives the shown window focus; without it, key events are dropped.
        controller = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        activity = controller.get();
        idle(0);
        return activity;
    }

    /** Stores a setting as the settings screen does, before the app starts. */
    protected static void setting(int keyId, Object value) {
        Funcs.setAppContext(RuntimeEnvironment.getApplication());
        String key = RuntimeEnvironment.getApplication().getString(keyId);
        if (value instanceof Boolean) Funcs.saveAppSetting(key, (Boolean) value);
        else Funcs.saveAppSetting(key, (Integer) value);
    }

    /** Practice (mode 0) or drill (mode 1), with the drill's size and minutes. */
    protected static void mode(int mode, int problems, int minutes) {
        setting(R.string.key_settings_mode, mode);
        setting(R.string.key_settings_num_problems, problems);
        setting(R.string.key_settings_drill_minutes, minutes);
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected String problemText() {
        return ((TextView) activity.findViewById(R.id.text_home)).getText().toString();
    }

    protected MathProblem shownProblem() {
        String[] parts = problemText().replaceAll("[()]", "").split(" ");
        return new MathProblem(Integer.parseInt(parts[0]), parts[1].charAt(0),
                Integer.parseInt(parts[2]));
    }

    protected String answerText() {
        return ((EditText) activity.findViewById(R.id.editAnswer)).getText().toString();
    }

    /** Types on the keypad: digits, '-' and 'r'; '\n' is Enter. */
    protected void type(String keys) {
        for (char c : keys.toCharArray()) {
            int id;
            if (c == '-') id = R.id.button_negative;
            else if (c == 'r') id = R.id.button_remainder;
            else if (c == '\n') id = R.id.button_enter;
            else id = activity.getResources().getIdentifier("button_" + c, "id", activity.getPackageName());
            activity.findViewById(id).performClick();
            idle(0);
        }
    }

    /** The answer to the problem on screen, as the keypad types it. */
    protected String rightAnswer() {
        MathProblemAnswer answer = shownProblem().calculate();
        return answer.getAnswer() + (answer.getRemainder() != 0 ? "r" + answer.getRemainder() : "");
    }

    /** The bytes of the named asset clips, one after another. */
    protected static byte[] clips(String... names) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String name : names) {
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
                out.write(in.readAllBytes());
            } catch (IOException e) {
                throw new AssertionError(name, e);
            }
        }
        return out.toByteArray();
    }

    protected static byte[] clips(List<String> names) {
        return clips(names.toArray(new String[0]));
    }

    /** The clips that speak a problem: ListenUp, the left number, the operator, the right number. */
    protected static byte[] spoken(MathProblem mp) {
        String op = new String[] {"plus", "minus", "times", "div"}["+\u2212\u00d7\u00f7".indexOf(mp.getOperator())];
        List<String> names = new ArrayList<>();
        names.add("ListenUp.mp3");
        for (String n : new NPA().fileNamesForNumber(mp.getLeftVal(), false)) names.add("nums/" + n + ".mp3");
        names.add("ops/" + op + ".mp3");
        for (String n : new NPA().fileNamesForNumber(mp.getRightVal(), true)) names.add("nums/" + n + ".mp3");
        return clips(names);
    }

    /** Whether a stream is one of a folder's Sounds/ clips followed by one of its own phrases. */
    protected static boolean isNews(String folder, byte[] stream) throws IOException {
        String[] sounds = RuntimeEnvironment.getApplication().getAssets().list(folder + "/Sounds");
        String[] phrases = RuntimeEnvironment.getApplication().getAssets().list(folder);
        for (String sound : sounds) {
            for (String phrase : phrases) {
                if (phrase.endsWith(".mp3") && Arrays.equals(stream,
                        clips(folder + "/Sounds/" + sound, folder + "/" + phrase))) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static byte[] lastPlayed() {
        return HostMediaPlayer.played.get(HostMediaPlayer.played.size() - 1);
    }
}
