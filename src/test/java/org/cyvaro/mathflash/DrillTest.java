/*
 * Runs drill mode end to end on a launched MainActivity and checks its popups, the clips they
 * speak and the large view of a problem. Popups are reached through Robolectric's latest popup
 * window, and the home view model through the nav host's child fragment. fireDrillTimer gets the
 * view model's private drill task by reflection and runs it on the test thread, so time-up needs
 * no real wait. recreate takes the new activity, so later lookups go to it.
 */
package org.cyvaro.mathflash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.TimerTask;

import org.cyvaro.mathflash.ui.home.HomeViewModel;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

/** Drill mode, its time limit and results, and the large problem view. */
public class DrillTest extends AppTestBase {

    private void recreate() {
        controller.recreate();
        activity = controller.get();
        idle(0);
    }

    private static PopupWindow popup() {
        // Only the most recent popup is reachable, so each check sees whichever popup opened last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String popupText(int id) {
        return ((TextView) popup().getContentView().findViewById(id)).getText().toString();
    }

    private static void click(int id) {
        popup().getContentView().findViewById(id).performClick();
        idle(0);
    }

    private HomeViewModel homeViewModel() {
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        Fragment home = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The provider is scoped to the home fragment, so it returns the view model that fragment
        // already uses, not a new one.
        return new ViewModelProvider(home).get(HomeViewModel.class);
    }

    /** Runs the drill timer's task as java.util.Timer would once the drill minutes are up. */
    private void fireDrillTimer() throws Exception {
        Field task = HomeViewModel.class.getDeclaredField("mDrillTimerTask");
        task.setAccessible(true);
        ((TimerTask) task.get(homeViewModel())).run();
        // Drains anything the task posted to the main thread, so its popup and speech appear.
        idle(0);
    }

    @Test
    public void drillRunsItsProblemsInTurnThenGivesResults() {
        // A drill of 3 problems with a 2-minute limit, which these three answers never reach.
        mode(1, 3, 2);
        launch();
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            // Set.add returns false on a repeat, so each problem shown must be new.
            assertTrue(problemText(), seen.add(problemText()));
            type(rightAnswer() + "\n");
            // Waits two clip lengths, 2000 ms, for the answer's speech to play out before the next
            // problem.
            idle(2 * CLIP_MS);
        }

        assertTrue(popup().isShowing());
        assertEquals("3 out of 3 correct\nTime: 00:05", popupText(R.id.results_text));
        assertEquals("You answered 3 out of 3 correctly in 0 minutes and 5 seconds",
                popup().getContentView().findViewById(R.id.results_text).getContentDescription());
        // The results are spoken as one stream of clips; the time is under a minute, so it ends
        // with the Seconds clip.
        assertArrayEquals(clips("Mystical.mp3", "YouAnswered.mp3", "nums/3p.mp3", "OutOf.mp3",
                "nums/3p.mp3", "Correctly.mp3", "In.mp3", "nums/5p.mp3", "Seconds.mp3"), lastPlayed());

        click(R.id.results_ok_button);
        assertFalse(popup().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_home).getVisibility());
        // Closing the results sets the correct count back to 0 for the next drill.
        assertEquals(0, homeViewModel().getNumCorrect());

        // The drill's wake lock is held while the app is in front.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.pause().stop().destroy();
        // Set to null so closeApp does not destroy the activity a second time.
        controller = null;
        assertFalse("leaving the app ends the drill's wake lock", ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /** On a square display, which Android counts as portrait. */
    @Test
    @Config(qualifiers = "w400dp-h400dp-port")
    public void timeUpShowsTheTimeThenTheResults() throws Exception {
        mode(1, 3, 1);
        launch();
        // A full minute passes on the looper clock before the task is fired, so the results read
        // 01:00 and are spoken with the Minute clip.
        idle(60_000);
        fireDrillTimer();

        // Time-up comes first, as its own popup and clip, with a Continue label on the OK button.
        assertArrayEquals(clips("TimeUp.mp3"), lastPlayed());
        assertEquals(activity.getString(R.string.time_is_up), popupText(R.id.results_text));
        assertEquals(activity.getString(R.string.dlg_button_continue), popupText(R.id.results_ok_button));

        click(R.id.results_ok_button);
        // The same results_ok_button id closes the time-up popup, and the results popup opens in
        // its place.
        assertEquals(activity.getString(R.string.results_title), popupText(R.id.large_popup_title));
        assertEquals("0 out of 3 correct\nTime: 01:00", popupText(R.id.results_text));
        assertArrayEquals(clips("Mystical.mp3", "YouAnswered.mp3", "nums/0p.mp3", "OutOf.mp3",
                "nums/3p.mp3", "Correctly.mp3", "In.mp3", "nums/1p.mp3", "Minute.mp3"), lastPlayed());

        click(R.id.results_ok_button);
        assertFalse(popup().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_home).getVisibility());
    }

    @Test
    public void tappingTheProblemShowsItLargeUntilTappedAgain() {
        launch();
        MathProblem mp = shownProblem();
        // Tapping the problem opens the large view.
        activity.findViewById(R.id.text_home).performClick();
        idle(0);

        View large = popup().getContentView();
        TextView left = large.findViewById(R.id.left_value);
        TextView op = large.findViewById(R.id.operator);
        // Left value, operator and right value joined must read the same as the problem's own
        // string parts.
        assertEquals(mp.getLeftValAsString() + mp.getOperatorAsString() + mp.getRightValAsString(),
                left.getText().toString() + op.getText() + popupText(R.id.right_value));
        // The operator's content description is its word for screen readers, picked by the
        // operator's index among the four symbols.
        assertEquals(activity.getString(new int[] {R.string.desc_op_plus, R.string.desc_op_minus,
                R.string.desc_op_times, R.string.desc_op_divide}["+\u2212\u00d7\u00f7".indexOf(mp.getOperator())]),
                op.getContentDescription());
        // The operator is drawn at the same text size as the numbers.
        assertEquals(left.getTextSize(), op.getTextSize(), 0);
        // The large view asks for sensor landscape; closing it sets the orientation back to
        // UNSPECIFIED.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        // Tapping the operator closes the large view and speaks the problem.
        op.performClick();
        idle(0);
        assertFalse(popup().isShowing());
        assertArrayEquals(spoken(mp), lastPlayed());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void popupsComeBackWhenTheActivityIsRecreated() throws Exception {
        // The task is fired without the minute passing, so this test does not check the time
        // shown.
        mode(1, 3, 1);
        launch();
        fireDrillTimer();
        // After each recreate, the popup that was open must show again: time-up, then results,
        // then the large problem view.
        recreate();
        assertTrue(popup().isShowing());
        assertEquals(activity.getString(R.string.time_is_up), popupText(R.id.results_text));

        click(R.id.results_ok_button);
        recreate();
        assertTrue(popup().isShowing());
        assertEquals(activity.getString(R.string.results_title), popupText(R.id.large_popup_title));

        click(R.id.results_ok_button);
        activity.findViewById(R.id.text_home).performClick();
        idle(0);
        recreate();
        assertTrue(popup().isShowing());
        // The restored large view shows the same problem as the home screen.
        assertEquals(shownProblem().getLeftValAsString(), popupText(R.id.left_value));
    }
}
