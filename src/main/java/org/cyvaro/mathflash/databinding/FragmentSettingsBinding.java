/*
 * Holds the settings screen's views as final fields and the SettingsViewModel variable that a
 * subclass binds to them. The subclass finds each view in the inflated layout and passes them all
 * to the constructor, in alphabetical order of name. It also gives the base class a count of the
 * local fields it observes. Setting the view model is left to the subclass, and so is what a
 * change in mViewModel does to the views.
 */
package org.cyvaro.mathflash.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.cyvaro.mathflash.ui.settings.SettingsViewModel;

/**
 * Base of FragmentSettingsBindingImpl for layout/fragment_settings, in the form the data-binding
 * compiler generates: the layout's views with ids, and the viewModel variable.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
    /**
     * The views are public and final, so screen code can read and write them straight from the
     * binding, with no lookups by id.
     */
    @NonNull
    public final CheckBox checkboxAddition;

    @NonNull
    public final CheckBox checkboxDivision;

    @NonNull
    public final CheckBox checkboxMultiplication;

    @NonNull
    public final CheckBox checkboxObviousDivision;

    @NonNull
    public final CheckBox checkboxRemainders;

    @NonNull
    public final CheckBox checkboxSubtraction;

    @NonNull
    public final TextView drillsHeading;

    /**
     * Seven EditTexts carry the screen's numeric inputs; the binding only exposes them and does
     * not parse their text.
     */
    @NonNull
    public final EditText editDrillMinutes;

    @NonNull
    public final EditText editFrom;

    @NonNull
    public final EditText editMaxTries;

    @NonNull
    public final EditText editNumProblems;

    @NonNull
    public final EditText editRepeat;

    @NonNull
    public final EditText editThrough;

    @NonNull
    public final TextView modeHeading;

    @NonNull
    public final TextView operationsAdvice;

    @NonNull
    public final TextView operationsHeading;

    @NonNull
    public final TextView promptDrillMinutes;

    @NonNull
    public final TextView promptMaxTries;

    @NonNull
    public final TextView promptNumProblems;

    @NonNull
    public final TextView promptRangeFrom;

    @NonNull
    public final TextView promptRangeThrough;

    @NonNull
    public final TextView promptRepeat;

    /**
     * The two radio buttons are exposed apart from their group, so code can read either the
     * group's checked id or each button's own state.
     */
    @NonNull
    public final RadioButton radioDrill;

    @NonNull
    public final RadioGroup radioGroupMode;

    @NonNull
    public final RadioButton radioPractice;

    @NonNull
    public final TextView rangeHeading;

    @Bindable
    protected SettingsViewModel mViewModel;

    /**
     * Arguments are assigned to the fields with the same names. Many share a type, such as the
     * seven EditTexts, so passing two of them in swapped order still compiles but binds each field
     * to the other view.
     */
    protected FragmentSettingsBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount,
            CheckBox checkboxAddition,
            CheckBox checkboxDivision,
            CheckBox checkboxMultiplication,
            CheckBox checkboxObviousDivision,
            CheckBox checkboxRemainders,
            CheckBox checkboxSubtraction,
            TextView drillsHeading,
            EditText editDrillMinutes,
            EditText editFrom,
            EditText editMaxTries,
            EditText editNumProblems,
            EditText editRepeat,
            EditText editThrough,
            TextView modeHeading,
            TextView operationsAdvice,
            TextView operationsHeading,
            TextView promptDrillMinutes,
            TextView promptMaxTries,
            TextView promptNumProblems,
            TextView promptRangeFrom,
            TextView promptRangeThrough,
            TextView promptRepeat,
            RadioButton radioDrill,
            RadioGroup radioGroupMode,
            RadioButton radioPractice,
            TextView rangeHeading) {
        // The base ViewDataBinding takes the component, the root view and the number of observable
        // local fields it must track.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxAddition = checkboxAddition;
        this.checkboxDivision = checkboxDivision;
        this.checkboxMultiplication = checkboxMultiplication;
        this.checkboxObviousDivision = checkboxObviousDivision;
        this.checkboxRemainders = checkboxRemainders;
        this.checkboxSubtraction = checkboxSubtraction;
        this.drillsHeading = drillsHeading;
        this.editDrillMinutes = editDrillMinutes;
        this.editFrom = editFrom;
        this.editMaxTries = editMaxTries;
        this.editNumProblems = editNumProblems;
        this.editRepeat = editRepeat;
        this.editThrough = editThrough;
        this.modeHeading = modeHeading;
        this.operationsAdvice = operationsAdvice;
        this.operationsHeading = operationsHeading;
        this.promptDrillMinutes = promptDrillMinutes;
        this.promptMaxTries = promptMaxTries;
        this.promptNumProblems = promptNumProblems;
        this.promptRangeFrom = promptRangeFrom;
        this.promptRangeThrough = promptRangeThrough;
        this.promptRepeat = promptRepeat;
        this.radioDrill = radioDrill;
        this.radioGroupMode = radioGroupMode;
        this.radioPractice = radioPractice;
        this.rangeHeading = rangeHeading;
    }

    /**
     * Implemented by FragmentSettingsBindingImpl, the class DataBinderMapperImpl builds; null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);
}
