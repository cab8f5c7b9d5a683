/*
 * Tests HomeViewModel with no screen. model stores the mode settings first and then builds a fresh
 * view model, which reads them. The tests follow its problem stepping, try count and drill timing,
 * with idle moving Robolectric's main looper clock forward.
 */
package org.cyvaro.mathflash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.cyvaro.mathflash.ui.home.HomeViewModel;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The drill's bookkeeping in HomeViewModel and the mm:ss it is shown with. */
public class DrillRulesTest extends AppTestBase {

    private HomeViewModel model(int mode, int problems, int minutes) {
        mode(mode, problems, minutes);
        return new HomeViewModel(RuntimeEnvironment.getApplication());
    }

    @Test
    public void drillWalksItsProblemsAndCountsTries() {
        // A drill of 3 problems with 0 minutes.
        HomeViewModel model = model(1, 3, 0);
        List<String> problems = new ArrayList<>();
        problems.add(model.getCurrentProblem().toString());
        model.incrementNumTries();
        assertTrue(model.nextProblem());
        // Moving to the next problem resets the try count.
        assertEquals(0, model.getNumTries());
        problems.add(model.getCurrentProblem().toString());
        assertTrue(model.nextProblem());
        problems.add(model.getCurrentProblem().toString());

        model.incrementNumTries();
        // On the third and last problem nextProblem returns false, keeps the same problem and
        // keeps its try count at 1.
        assertFalse(model.nextProblem());
        assertEquals(1, model.getNumTries());
        assertEquals(problems.get(2), model.getCurrentProblem().toString());
        // The three drill problems all differ.
        assertEquals(3, problems.stream().distinct().count());

        HomeViewModel practice = model(0, 3, 0);
        // Practice never runs out: five steps past a size of 3 all succeed.
        for (int i = 0; i < 5; i++) {
            assertTrue(practice.nextProblem());
        }
    }

    @Test
    public void drillTimeIsRoundedToTheNearestSecond() {
        HomeViewModel model = model(1, 3, 2);
        // 61,499 ms must show as 01:01, and 61,500 ms below as 01:02.
        idle(61_499);
        model.killDrillTimer();
        assertEquals("01:01", Funcs.getTimeElapsed(model.getLastDrillTime()));

        model.setupMode();
        idle(61_500);
        model.killDrillTimer();
        assertEquals("01:02", Funcs.getTimeElapsed(model.getLastDrillTime()));

        model.killDrillTimer();
        assertEquals(62_500, model.getLastDrillTime());
    }

    @Test
    public void timeElapsedIsMinutesAndSeconds() {
        // The part under a second is dropped, so 999 ms is 00:00. 125,000 ms is 2 minutes 5
        // seconds, and minutes are not capped at two digits: 6,000,000 ms is 100:00.
        assertEquals("00:00", Funcs.getTimeElapsed(0));
        assertEquals("00:00", Funcs.getTimeElapsed(999));
        assertEquals("02:05", Funcs.getTimeElapsed(125_000));
        assertEquals("100:00", Funcs.getTimeElapsed(6_000_000));
    }
}
