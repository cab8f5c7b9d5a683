package org.cyvaro.mathflash.ui.settings;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import org.cyvaro.mathflash.Constants;
import org.cyvaro.mathflash.Funcs;
import org.cyvaro.mathflash.R;

/**
 * In conjunctions with the fragment_settings.xml file and the SettingsFragment, this class is used
 * to load in previously-stored settings for user preferences
 * and outputting them to the SettingsFragment for display.  This class also receives output from
 * the SettingsFragment for validating data from the various views and eventually sets them as 
 * values in the Funcs singleton.
 */
public class SettingsViewModel extends AndroidViewModel implements Constants {
	
	public final ObservableBoolean mbAddition = new ObservableBoolean();				// Addition checkbox is on
	public final ObservableBoolean mbSubtraction = new ObservableBoolean();			// Subtraction checkbox is on
	public final ObservableBoolean mbMultiplication = new ObservableBoolean();		// Multiplication checkbox is on
	public final ObservableBoolean mbDivision = new ObservableBoolean();				// Division checkbox is on
	public final ObservableBoolean mbRemainders = new ObservableBoolean();			// Remainders option is on (only meaningful if mbDivision is true)
	public final ObservableBoolean mbObviousDivision = new ObservableBoolean();		    // Obvious division option is on
	public final ObservableBoolean mbIsDrill = new ObservableBoolean();				// Should be set if the mode is set to Drill.
    /**
     * Holds a radio button view ID, not the 0/1 mode number; loadSettings and saveSettings
     * translate between them.
     */
    public final ObservableInt     miMode = new ObservableInt(R.id.radio_practice);	// Practice or Drill.	
	
	// Text fields stored as String so that we don't have to have individually-named TextEdit views
	public final ObservableField<String> mFieldFrom = new ObservableField<>();
	public final ObservableField<String> mFieldThrough = new ObservableField<>();
	public final ObservableField<String> mFieldMaxTries = new ObservableField<>();
	public final ObservableField<String> mFieldRepeat = new ObservableField<>();	// Seconds between spoken repeats of the problem.
	public final ObservableField<String> mFieldNumProblems = new ObservableField<>();	// Number of problems in a drill.
	public final ObservableField<String> mFieldDrillMinutes = new ObservableField<>();

	public SettingsViewModel(@NonNull Application app) {
		super(app);
		loadSettings(app);
	}
	
    public void saveSettings() {
    	saveSettings(getApplication());
    }
    
    public static void setOnFocusChangeListener(EditText view, View.OnFocusChangeListener listener) {
    	view.setOnFocusChangeListener(listener);
    }
    
    /**
     * Returns a listener that validates an edit field when it loses focus.
     * @return the focus change listener
     */
    public View.OnFocusChangeListener getOnFocusChangeListener() {
     
    	// Validates when a field loses focus, so a typed value is clamped as soon as the user
    	// moves on.
    	return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
    		    	// We've lost focus, so validate user input.
                	validateEditField((EditText) v);
                }
            }

        };
    }
    
    public static void setOnEditorActionListener(EditText view, TextView.OnEditorActionListener listener) {
    	view.setOnEditorActionListener(listener);
    }
    
    public TextView.OnEditorActionListener getOnEditorActionListener() {
    	return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done validates the field; returning false lets the default Done handling go on.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                	validateEditField((EditText) v);
                }
                return false;
            }
        };
    }
    
    private void loadSettings(@NonNull Context context) {
    	mbAddition.set(Funcs.isAddition());
    	mbSubtraction.set(Funcs.isSubtraction());
    	mbMultiplication.set(Funcs.isMultiplication());
    	mbDivision.set(Funcs.isDivision());
    	mbRemainders.set(Funcs.isRemainders());
    	mbObviousDivision.set(Funcs.isObviousDivision());

    	mFieldFrom.set(String.valueOf(Funcs.getRangeFrom()));
    	mFieldThrough.set(String.valueOf(Funcs.getRangeThrough()));
    	
    	mFieldMaxTries.set(String.valueOf(Funcs.getMaxTries()));
    	mFieldRepeat.set(String.valueOf(Funcs.getRepeatTime()));
    	
    	int iMode = Funcs.getMode();
    	
   		// Any mode other than 0 or 1 leaves miMode at its initial practice button.
   		if (iMode == 0) {			// Practice
			miMode.set(R.id.radio_practice);
    	}
    	else if (iMode == 1) {		// Drill
    		miMode.set(R.id.radio_drill);
    	}
   		
   		mbIsDrill.set(iMode == 1);
   		
    	mFieldNumProblems.set(String.valueOf(Funcs.getNumProblems()));
    	mFieldDrillMinutes.set(String.valueOf(Funcs.getDrillMinutes()));
    }
    
    private void saveSettings(@NonNull Context context) {

    	Resources resources = context.getResources();
    	
    	// Every value is written before Funcs.onSettingsChanged, so listeners such as
    	// HomeViewModel.setupMode see the complete set.
    	Funcs.saveAppSetting(resources.getString(R.string.key_settings_addition), mbAddition.get());
    	Funcs.saveAppSetting(resources.getString(R.string.key_settings_subtraction), mbSubtraction.get());
    	Funcs.saveAppSetting(resources.getString(R.string.key_settings_multiplication), mbMultiplication.get());
    	Funcs.saveAppSetting(resources.getString(R.string.key_settings_division), mbDivision.get());
    	Funcs.saveAppSetting(resources.getString(R.string.key_settings_remainders), mbRemainders.get());
    	Funcs.saveAppSetting(resources.getString(R.string.key_settings_obvious_division), mbObviousDivision.get());
    	
    	// The range is checked here rather than on focus loss because it depends on the division
    	// and remainders flags.
    	int[] range = validFromThroughRange(Funcs.intFromString(mFieldFrom.get()),
    			Funcs.intFromString(mFieldThrough.get()), mbDivision.get(), mbRemainders.get());
    	Funcs.saveAppSetting(resources.getString(R.string.key_settings_range_from), range[0]);
    	Funcs.saveAppSetting(resources.getString(R.string.key_settings_range_through), range[1]);
    	
    	// These fields are saved as parsed; clamping happens in validateEditField, which also runs
    	// for a field that still has focus, as SettingsFragment clears it before saving.
    	Funcs.saveAppSetting(resources.getString(R.string.key_settings_max_tries), Funcs.intFromString(mFieldMaxTries.get()));

    	Funcs.saveAppSetting(resources.getString(R.string.key_settings_repeat_time), Funcs.intFromString(mFieldRepeat.get()));
    		
   		// -1 is saved when miMode matches neither radio button.
   		int iMode = -1;		// Bad mode number if either of the following is not the case.
    	if (miMode.get() == R.id.radio_practice)
    		iMode = 0;
    	else if (miMode.get() == R.id.radio_drill)
    		iMode = 1;

    	Funcs.saveAppSetting(resources.getString(R.string.key_settings_mode), iMode);
    	
    	Funcs.saveAppSetting(resources.getString(R.string.key_settings_num_problems), Funcs.intFromString(mFieldNumProblems.get()));

    	Funcs.saveAppSetting(resources.getString(R.string.key_settings_drill_minutes), Funcs.intFromString(mFieldDrillMinutes.get()));
 
    	Funcs.onSettingsChanged();
	}
    
    // Called every time one of the Operations checkboxes changes.
    // At least one checkbox in Operations must stay checked.
    public void onCheckboxChanged(int iId, CheckBox v, boolean checked) {
    	// Only the four operation checkboxes fall under the at-least-one rule; other checkboxes
    	// are ignored here.
    	int[] viewIds = {
    			R.id.checkboxAddition,
    			R.id.checkboxSubtraction,
    			R.id.checkboxMultiplication,
    			R.id.checkboxDivision
    	};
    	boolean bIdMatch = false;
    	for (int iViewId : viewIds ) {
    		if (iId == iViewId) {
    			bIdMatch = true;
    			break;
    		}
    	}
    	if (bIdMatch)
    		handleOperationsCheckboxChanged(iId, v, checked);

    }
    
    /**
     * iId:			The resource ID of the checkbox that changed.
     * 
     * v:			The CheckBox instance that has just been checked or unchecked.
     * 
     * checked:		This holds true if the user has just toggled on the checkbox, and false
     * 				otherwise.
     */
    private void handleOperationsCheckboxChanged(int iId, CheckBox v, boolean checked) {

    	// The changed box's state is taken from checked below rather than from its observable,
    	// which may not be updated yet.
    	boolean bAddition = mbAddition.get();							// Current state of the +, -, *, and / checkboxes
    	boolean bSubtraction = mbSubtraction.get();
    	boolean bMultiplication = mbMultiplication.get();
    	boolean bDivision = mbDivision.get();
    	
    	switch (iId) {
    	    case R.id.checkboxAddition:
    	    	bAddition = checked;
    	    	break;
    	    case R.id.checkboxSubtraction:
    	    	bSubtraction = checked;
    	    	break;
    	    case R.id.checkboxMultiplication:
    	    	bMultiplication = checked;
    	    	break;
    	    case R.id.checkboxDivision:
    	    	bDivision = checked;
    	    	break;
    	    default:
    	    	break;
    	}

    	if ( !checked && !(bAddition || bSubtraction || bMultiplication || bDivision) ) {
    		// Re-checks the last operation the user tried to clear; the resulting callback has
    		// checked set to true and passes.
    		v.setChecked(true);
    	}
    }
    
    // Validate numeric edit fields and make sure they contain sensible/allowed values.
    private void validateEditField(EditText editText) {
    	Resources resources = getApplication().getResources();
    	
    	int iValue = 0;

    	switch (editText.getId()) {
    	    case R.id.edit_max_tries:
    	    	iValue = Funcs.intFromString(mFieldMaxTries.get());
    	    	int iMinMaxTries = resources.getInteger(R.integer.min_max_tries);
    	       	// Raised to min_max_tries; there is no upper limit.
    	       	if (iValue < iMinMaxTries) {
    	       		iValue = iMinMaxTries;
    	    	}
    	       	mFieldMaxTries.set(Integer.toString(iValue));
    		    break;
    	    case R.id.edit_repeat:
    	    	// Negative values become 0; any other nonzero value is at least min_repeat_time.
    	    	int iRepeatTime = Funcs.intFromString(mFieldRepeat.get());
    	    	iValue = resources.getInteger(R.integer.min_repeat_time);
    	    	if (iRepeatTime < 0)	    // Can't be a negative number.
    	    		iRepeatTime = 0;
    	    	// Zero is kept; if min_repeat_time were 3, an entry of 1 would become 3.
    	    	if (iRepeatTime != 0 && iRepeatTime < iValue) {
    	    		iRepeatTime = iValue;
    	    	}
    	        mFieldRepeat.set(Integer.toString(iRepeatTime));
    	    	break;
    	    case R.id.edit_num_problems:
    	    	{
    	    	int iDefaultNumProbs = resources.getInteger(R.integer.default_num_problems);
  	       	    int iNumProbs = Funcs.intFromString(mFieldNumProblems.get());
    	    	// Zero, negative or unparsable-as-positive counts fall back to the default.
    	    	if (iNumProbs < 1) {
    	    		iNumProbs = iDefaultNumProbs;
    	    	}
    	    	mFieldNumProblems.set(Integer.toString(iNumProbs));
   		        break;
    	    	}
    	    case R.id.edit_drill_minutes:
    	    	{
    	    	int iDefaultDrillMinutes = resources.getInteger(R.integer.default_drill_minutes);
    	    	int iMaxDrillMinutes = resources.getInteger(R.integer.max_drill_minutes);
  	       	    int iDrillMinutes = Funcs.intFromString(mFieldDrillMinutes.get());
    	    	// Negative falls back to the default and anything above the maximum is capped; 0
    	    	// is kept, and HomeViewModel starts no timer for 0.
    	    	if (iDrillMinutes < 0) {
    	    		iDrillMinutes = iDefaultDrillMinutes;
    	    	}
    	    	else if (iDrillMinutes > iMaxDrillMinutes) {
    	    		iDrillMinutes = iMaxDrillMinutes;
    	    	}
    	    	mFieldDrillMinutes.set(Integer.toString(iDrillMinutes));
   		        break;
    	    	}
       	}

    }

    /**
     * Returns {from, through} with from <= through, clamped to min_range_value..max_range_value.
     */
    private int[] validFromThroughRange(int iRangeFrom, int iRangeThrough, boolean bDivisionOn, boolean bRemaindersOn) {
    	int[] range = new int[2];
  	
    	Resources resources = getApplication().getResources();
    	
    	int iMinRange = resources.getInteger(R.integer.min_range_value);
    	int iMaxRange = resources.getInteger(R.integer.max_range_value);
    	int iDefaultRangeFrom = resources.getInteger(R.integer.default_range_from);
    	int iDefaultRangeThrough = resources.getInteger(R.integer.default_range_through);
    	
    	// A range of a single value falls back to the defaults.
    	range[0] = iDefaultRangeFrom;
    	range[1] = iDefaultRangeThrough;
    	
    	// Swap so from <= through before any checks.
    	if (iRangeFrom > iRangeThrough) {
    		int iTmp = iRangeFrom;
    		iRangeFrom = iRangeThrough;
    		iRangeThrough = iTmp;
    	}
    	if (iRangeFrom != iRangeThrough) {
    		// Without division, or with remainders allowed, the given range is kept as is.
    		if (!bDivisionOn || bRemaindersOn) {
    			range[0] = iRangeFrom;
    			range[1] = iRangeThrough;
    		}
    		else {	// Division is on and remainders are off: widen the range where it is too narrow.
    			// Compare magnitudes so negative ranges are widened away from zero.
    			int iMinValue = Math.min(Math.abs(iRangeFrom), Math.abs(iRangeThrough));
    			int iMaxValue = Math.max(Math.abs(iRangeFrom), Math.abs(iRangeThrough));
    			
    			boolean isNegFrom = iRangeFrom < 0;
    			boolean isNegThrough = iRangeThrough < 0;
    			
    			// A range spanning zero with both ends inside -5..5 gets through raised to 6, e.g.
    			// -3..4 becomes -3..6.
    			if (isNegFrom && !isNegThrough) {
    				if (iRangeFrom > -6 && iRangeThrough < 6)
    					iRangeThrough = 6;
    			}
    			else if (iMinValue >= 2) {
    				// Same sign, smaller magnitude at least 2: the larger magnitude must reach
    				// 2*min + 2, e.g. 3..5 becomes 3..8 and -5..-3 becomes -8..-3.
    				int iNeeded = iMinValue * 2 + 2;
    				if (iNeeded > iMaxValue) {
    					if (isNegFrom)
    						iRangeFrom = -1 * iNeeded;
    					else
    						iRangeThrough = iNeeded;
    				}
    			}
    			else if (isNegFrom) {
    				// Negative range ending at -1: from is pushed to -6, e.g. -4..-1 becomes
    				// -6..-1.
    				if (iRangeFrom > -6)
    					iRangeFrom = -6;
    			}
    			else if (iRangeThrough < 6) {
    				// Range starting at 0 or 1: through is raised to 6, e.g. 0..3 becomes 0..6.
    				iRangeThrough = 6;
    			}
    			
    			// Keep the widened range only if it lies within the allowed limits.
    			if (iRangeFrom >= iMinRange && iRangeThrough <= iMaxRange) {
    				// If widening leaves the limits, the defaults set above stay.
    				range[0] = iRangeFrom;
    				range[1] = iRangeThrough;
    			}
    		}
    		
    		// Clamping applies to every branch, including the defaults. Both ends are kept within
    		// the limits, and a range clamped to a single value falls back to the defaults.
    		range[0] = Math.max(iMinRange, Math.min(iMaxRange, range[0]));
    		range[1] = Math.min(iMaxRange, Math.max(iMinRange, range[1]));
    		if (range[0] == range[1]) {
    			range[0] = iDefaultRangeFrom;
    			range[1] = iDefaultRangeThrough;
    		}
    	}

    	return range;
    }
    
	public void onRadioButtonChecked(int iId) {
		mbIsDrill.set(iId == R.id.radio_drill);
    }
}
