/*
 * With division as the only operation and remainders on, checks when the keypad's 'r' key is
 * refused with ErrorBuzz.mp3 and when it is taken and echoed with keys/remainder.mp3. It then
 * checks that delete removes the 'r' and that a quotient-r-remainder answer is scored as right.
 */
package org.cyvaro.mathflash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The keypad's remainder key on a division problem. */
public class RemainderKeyTest extends AppTestBase {

    @Test
    public void remainderKeyIsCheckedEchoedAndParsed() throws Exception {
        // These settings are stored before launch, so the first problem shown is a division.
        setting(R.string.key_settings_addition, false);
        setting(R.string.key_settings_subtraction, false);
        setting(R.string.key_settings_multiplication, false);
        setting(R.string.key_settings_remainders, true);
        launch();
        MathProblemAnswer answer = shownProblem().calculate();
        String quotient = String.valueOf(answer.getAnswer());

        // An 'r' with no digits before it is refused.
        type("r");
        assertEquals("", answerText());
        assertArrayEquals(clips("ErrorBuzz.mp3"), lastPlayed());

        type("-r");
        // After a lone minus sign the 'r' is refused too, and the minus stays in the answer.
        assertEquals("-", answerText());
        assertArrayEquals(clips("ErrorBuzz.mp3"), lastPlayed());
        activity.findViewById(R.id.button_delete).performClick();

        type(quotient + "r");
        assertEquals(quotient + "r", answerText());
        assertArrayEquals(clips("keys/remainder.mp3"), lastPlayed());
        type("r");
        // A second 'r' is refused, and the answer keeps only the first one.
        assertEquals(quotient + "r", answerText());
        assertArrayEquals(clips("ErrorBuzz.mp3"), lastPlayed());

        activity.findViewById(R.id.button_delete).performClick();
        idle(0);
        // Delete removes the 'r' and leaves the quotient.
        assertEquals(quotient, answerText());
        assertArrayEquals(clips("keys/remainder.mp3"), lastPlayed());

        // The remainder is typed after the 'r', and Enter scores the whole answer.
        type("r" + answer.getRemainder() + "\n");
        assertTrue(isNews("GoodNews", lastPlayed()));
    }
}
