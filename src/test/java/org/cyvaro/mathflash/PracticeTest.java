/*
 * Walks through the home screen the way a learner does. The problem is spoken, answers are typed
 * on the keypad or sent as hardware key events, and Enter submits them. Each step is checked
 * against the clip that sounded last, or against earlier entries in HostMediaPlayer.played.
 * idle(CLIP_MS) lets one clip's worth of time pass, so news, the tube sound and the next problem
 * follow in turn.
 */
package org.cyvaro.mathflash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

/** The practice loop: a problem is spoken, typed, checked and answered with sound. */
public class PracticeTest extends AppTestBase {

    @Test
    public void homeSpeaksItsProblem() {
        launch();

        // The first data the player receives after launch is the spoken form of the problem on
        // screen.
        assertArrayEquals(spoken(shownProblem()), HostMediaPlayer.played.get(0));
    }

    @Test
    public void keypadDigitsEchoAndEnterAsksForAnAnswer() {
        launch();

        type("7");
        assertEquals("7", answerText());
        // A digit shows in the answer and sounds its own key clip.
        assertArrayEquals(clips("keys/7.mp3"), lastPlayed());

        activity.findViewById(R.id.button_delete).performClick();
        idle(0);
        assertEquals("", answerText());

        type("\n");
        // Enter with an empty answer plays typans.mp3 instead of scoring the answer.
        assertArrayEquals(clips("typans.mp3"), lastPlayed());
    }

    @Test
    public void repeatButtonAndHardwareKeysGoThroughTheSameChecks() {
        launch();
        // The launch speech is allowed to finish before the repeat button is pressed.
        idle(CLIP_MS);
        activity.findViewById(R.id.btn_repeat).performClick();
        assertArrayEquals(spoken(shownProblem()), lastPlayed());

        for (int key : new int[] {KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_SPACE}) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("3", answerText());
        assertArrayEquals(spoken(shownProblem()), lastPlayed());
        // The 3 key lands in the answer and the space key repeats the problem. So the key clip is
        // second from last and the problem's speech comes last.
        assertArrayEquals(clips("keys/3.mp3"), HostMediaPlayer.played.get(HostMediaPlayer.played.size() - 2));
    }

    @Test
    public void rightAnswersPlayGoodNewsThenTheNextProblem() throws Exception {
        launch();
        MathProblem first = shownProblem();

        type(rightAnswer() + "\n");
        assertTrue(isNews("GoodNews", lastPlayed()));

        // The keypad is ignored while the good news plays.
        int before = HostMediaPlayer.played.size();
        type("5");
        assertEquals("", answerText());
        // A digit typed during the good news neither reaches the answer nor adds anything to the
        // played list.
        assertEquals(before, HostMediaPlayer.played.size());

        idle(CLIP_MS);
        assertArrayEquals(clips("tube.mp3"), lastPlayed());
        // The tube clip plays while the same problem is still shown. The next problem appears only
        // one clip later.
        assertEquals(first, shownProblem());

        idle(CLIP_MS);
        assertNotEquals(first, shownProblem());
        assertArrayEquals(spoken(shownProblem()), lastPlayed());

        // Each right answer in a row gets a sound and a phrase.
        for (int answers = 2; answers <= 4; answers++) {
            type(rightAnswer() + "\n");
            assertTrue(isNews("GoodNews", lastPlayed()));
            // Two clips' time covers the tube sound and the next problem's speech before the next
            // answer.
            idle(2 * CLIP_MS);
        }
    }

    @Test
    public void wrongAnswersPlayBadNewsUntilMaxTriesThenMoveOn() throws Exception {
        // The setting is stored before launch, so the home screen allows 4 tries.
        setting(R.string.key_settings_max_tries, 4);
        launch();
        MathProblem first = shownProblem();
        // One more than the right answer is always wrong.
        String wrong = String.valueOf(first.calculate().getAnswer() + 1);

        for (int tries = 1; tries < 4; tries++) {
            type(wrong + "\n");
            assertTrue(isNews("BadNews", lastPlayed()));
            idle(CLIP_MS);
            // After each of the first three wrong tries, the same problem stays and is spoken
            // again.
            assertEquals(first, shownProblem());
            assertArrayEquals(spoken(first), lastPlayed());
        }

        type(wrong + "\n");
        assertTrue(isNews("BadNews", lastPlayed()));
        idle(CLIP_MS);
        // The fourth wrong try uses up the tries. Bad news is followed by the tube clip and then a
        // new problem.
        assertArrayEquals(clips("tube.mp3"), lastPlayed());
        idle(CLIP_MS);
        assertNotEquals(first, shownProblem());
    }
}
