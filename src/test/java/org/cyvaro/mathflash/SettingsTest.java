/*
 * Drives the settings screen through the toolbar and drawer menus, and SettingsViewModel directly.
 * It checks what the screen shows, what is saved into Funcs and how home then uses it. The first
 * test walks the whole screen, leaves it with back, then destroys the activity and relaunches it
 * to see which values were kept. The other tests each build a fresh model with model() and feed it
 * values. They check how a range is saved, how fields are corrected on Done, and the rule that the
 * last operation cannot be unchecked.
 */
package org.cyvaro.mathflash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;

import org.cyvaro.mathflash.ui.settings.SettingsViewModel;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The settings screen and the rules SettingsViewModel applies to what it saves. */
public class SettingsTest extends AppTestBase {

    /**
     * Returns the id of the screen the navigation host shows now.
     */
    private int destination() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
                .getCurrentDestination().getId();
    }

    /**
     * The generic return type lets each caller choose the view type. Callers that need isChecked
     * name CheckBox or RadioButton explicitly.
     */
    private <T extends TextView> T view(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void settingsAreShownKeptSavedAndUsedByHome() {
        launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Opening settings from the toolbar hides the settings item while that screen is shown.
        toolbar.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        idle(0);
        assertEquals(R.id.nav_settings, destination());
        assertFalse(toolbar.getMenu().findItem(R.id.nav_settings).isVisible());
        assertTrue(this.<CheckBox>view(R.id.checkboxDivision).isChecked());
        assertFalse(this.<CheckBox>view(R.id.checkboxRemainders).isChecked());
        assertEquals("10", view(R.id.edit_through).getText().toString());
        // By default division is on, remainders are off, the range ends at 10, and the problem
        // count is disabled until drill mode is chosen.
        assertFalse(view(R.id.edit_num_problems).isEnabled());

        for (int id : new int[] {R.id.checkboxAddition, R.id.checkboxSubtraction, R.id.checkboxDivision,
                R.id.checkboxMultiplication}) {
            view(id).performClick();
        }
        idle(0);
        // Clicking all four operations off leaves the last one clicked still checked.
        assertTrue("the last operation stays checked", this.<CheckBox>view(R.id.checkboxMultiplication).isChecked());
        view(R.id.radio_drill).performClick();
        idle(0);
        assertTrue(view(R.id.edit_num_problems).isEnabled());
        view(R.id.edit_from).setText("5");
        // A from value above the through value is saved swapped, as 3 through 5.
        view(R.id.edit_through).setText("3");
        view(R.id.edit_num_problems).setText("4");
        EditText maxTries = view(R.id.edit_max_tries);
        maxTries.setText("0");
        maxTries.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(0);
        // Done turns a max-tries value of 0 into 1.
        assertEquals("1", maxTries.getText().toString());
        EditText minutes = view(R.id.edit_drill_minutes);
        minutes.requestFocus();
        // The focused minutes field gets no Done. Leaving the screen still corrects 99 to 30.
        minutes.setText("99");

        // Back returns home and saves the settings.
        activity.onBackPressed();
        idle(0);
        assertEquals(R.id.nav_home, destination());
        assertEquals(3, Funcs.getRangeFrom());
        assertEquals(5, Funcs.getRangeThrough());
        assertEquals(1, Funcs.getMaxTries());
        assertEquals("the focused field is corrected too", 30, Funcs.getDrillMinutes());
        assertTrue(Funcs.isDrillMode());
        MathProblem mp = shownProblem();
        assertEquals('\u00d7', mp.getOperator());
        // Only multiplication is left on, and both numbers fall within the saved 3 through 5.
        assertTrue(mp.toString(), mp.getLeftVal() >= 3 && mp.getRightVal() <= 5);

        // The activity is torn down and launched again, so the checks that follow read settings
        // that were stored rather than kept in the old screen.
        controller.pause().stop().destroy();
        launch();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        idle(0);
        assertFalse(this.<CheckBox>view(R.id.checkboxAddition).isChecked());
        assertTrue(this.<RadioButton>view(R.id.radio_drill).isChecked());
        assertEquals("3", view(R.id.edit_from).getText().toString());
        assertEquals("4", view(R.id.edit_num_problems).getText().toString());

        view(R.id.checkboxAddition).performClick();
        // Going home through the drawer saves too, so the newly checked addition is on.
        drawer.getMenu().performIdentifierAction(R.id.nav_home, 0);
        idle(0);
        assertEquals(R.id.nav_home, destination());
        assertTrue(Funcs.isAddition());
    }

    private SettingsViewModel model() {
        Application app = RuntimeEnvironment.getApplication();
        Funcs.setAppContext(app);
        // Each call gives Funcs the application first, then builds a model that no other test has
        // touched.
        return new SettingsViewModel(app);
    }

    /** Saves a from..through range and gives back the range that was stored. */
    private int[] savedRange(int from, int through, boolean division, boolean remainders) {
        SettingsViewModel model = model();
        model.mFieldFrom.set(String.valueOf(from));
        model.mFieldThrough.set(String.valueOf(through));
        model.mbDivision.set(division);
        model.mbRemainders.set(remainders);
        model.saveSettings();
        // The range is read back through the Funcs getters, so it is what was stored and not what
        // the model holds.
        return new int[] {Funcs.getRangeFrom(), Funcs.getRangeThrough()};
    }

    @Test
    public void savedRangeIsOrderedClampedAndWidenedForEvenDivision() {
        // Unequal values are ordered. Equal values fall back to 1 through 10, -200 is raised to
        // -100, and ranges lying wholly past the bounds fall back to 1 through 10.
        assertArrayEquals(new int[] {3, 5}, savedRange(5, 3, false, false));
        assertArrayEquals(new int[] {1, 10}, savedRange(4, 4, false, false));
        assertArrayEquals(new int[] {-100, 50}, savedRange(-200, 50, false, false));
        assertArrayEquals(new int[] {1, 10}, savedRange(200, 300, false, false));
        assertArrayEquals(new int[] {1, 10}, savedRange(-300, -100, false, false));
        // With division and no remainders, narrow ranges are stretched. 3 to 5 becomes 3 to 8 and
        // 0 to 3 becomes 0 to 6, while -5 to -3 becomes -8 to -3 and -4 to -1 becomes -6 to -1.
        // With remainders on, 3 to 5 is kept.
        assertArrayEquals(new int[] {3, 5}, savedRange(3, 5, true, true));
        assertArrayEquals(new int[] {3, 8}, savedRange(3, 5, true, false));
        assertArrayEquals(new int[] {3, 9}, savedRange(3, 9, true, false));
        assertArrayEquals(new int[] {-8, -3}, savedRange(-5, -3, true, false));
        assertArrayEquals(new int[] {-3, 6}, savedRange(-3, 4, true, false));
        assertArrayEquals(new int[] {-6, -1}, savedRange(-4, -1, true, false));
        assertArrayEquals(new int[] {0, 6}, savedRange(0, 3, true, false));
        assertArrayEquals(new int[] {1, 10}, savedRange(60, 70, true, false));
    }

    /** Types a value into a field and presses Done, giving back what the field then holds. */
    private String validated(int fieldId, String value) {
        SettingsViewModel model = model();
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // The field only carries the id. All four model fields get the same value, and the id
        // picks which one Done corrects.
        field.setId(fieldId);
        model.mFieldMaxTries.set(value);
        model.mFieldRepeat.set(value);
        model.mFieldNumProblems.set(value);
        model.mFieldDrillMinutes.set(value);
        model.getOnEditorActionListener().onEditorAction(field, EditorInfo.IME_ACTION_DONE, null);
        switch (fieldId) {
            case R.id.edit_max_tries: return model.mFieldMaxTries.get();
            case R.id.edit_repeat: return model.mFieldRepeat.get();
            case R.id.edit_num_problems: return model.mFieldNumProblems.get();
            default: return model.mFieldDrillMinutes.get();
        }
    }

    @Test
    public void fieldsAreCorrectedOnDone() {
        // Worked corrections: max tries has a minimum of 1. For repeat, a negative value becomes
        // 0, 2 becomes 5, and 0 and 8 are kept. A problem count of 0 or a non-number becomes 10.
        // Drill minutes of -1 becomes 3, 99 becomes 30, and 0 is kept.
        assertEquals("1", validated(R.id.edit_max_tries, "0"));
        assertEquals("7", validated(R.id.edit_max_tries, "7"));
        assertEquals("0", validated(R.id.edit_repeat, "-2"));
        assertEquals("0", validated(R.id.edit_repeat, "0"));
        assertEquals("5", validated(R.id.edit_repeat, "2"));
        assertEquals("8", validated(R.id.edit_repeat, "8"));
        assertEquals("10", validated(R.id.edit_num_problems, "0"));
        assertEquals("10", validated(R.id.edit_num_problems, "x"));
        assertEquals("4", validated(R.id.edit_num_problems, "4"));
        assertEquals("3", validated(R.id.edit_drill_minutes, "-1"));
        assertEquals("30", validated(R.id.edit_drill_minutes, "99"));
        assertEquals("0", validated(R.id.edit_drill_minutes, "0"));
    }

    @Test
    public void onlyTheLastOperationCannotBeUnchecked() {
        SettingsViewModel model = model();
        CheckBox box = new CheckBox(RuntimeEnvironment.getApplication());
        model.mbAddition.set(false);
        model.mbSubtraction.set(false);
        model.mbMultiplication.set(false);

        // The model touches the box only to undo unchecking the last operation. A check leaves the
        // box as it was.
        model.onCheckboxChanged(R.id.checkboxDivision, box, true);
        assertFalse(box.isChecked());
        model.onCheckboxChanged(R.id.checkboxDivision, box, false);
        assertTrue(box.isChecked());

        box.setChecked(false);
        model.onCheckboxChanged(R.id.checkboxRemainders, box, false);
        // Remainders is not an operation, so unchecking it is allowed even when division is the
        // only operation on.
        assertFalse(box.isChecked());
        model.mbAddition.set(true);
        model.onCheckboxChanged(R.id.checkboxDivision, box, false);
        // Once addition is on again, division is no longer the last operation and may be
        // unchecked.
        assertFalse(box.isChecked());
    }
}
