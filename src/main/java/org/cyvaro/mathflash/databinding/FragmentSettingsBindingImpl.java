/*
 * Keeps the settings screen's views and a SettingsViewModel in step in both directions. During
 * executeBindings, values flow from the view model's observable fields into six checkboxes, six
 * text fields, a radio group and the enabled state of five drill-related views. Inverse listeners
 * copy user edits back into the same observables, and check-change callbacks pass events to the
 * view model's handler methods. All paths share one dirty-flag bitmask: observable changes, a new
 * view model or invalidateAll set bits under a lock, and executeBindings takes and clears the
 * mask, then updates only views whose bits were set.
 */
package org.cyvaro.mathflash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.cyvaro.mathflash.R;

/**
 * The SettingsFragment's UI for user interaction preferences.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding implements org.cyvaro.mathflash.generated.callback.OnCheckedChangeListener1.Listener, org.cyvaro.mathflash.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views with no binding expression to fixed slots in the bindings array,
     * so mapBindings can still find them and pass them to the superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 17 through 26 go to views found by id. Slots 0 through 16 hold the root and the
        // sixteen views whose tags are cleared in the constructor, which gives the 27 slots
        // requested from mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.operations_heading, 17);
        sViewsWithIds.put(R.id.operations_advice, 18);
        sViewsWithIds.put(R.id.range_heading, 19);
        sViewsWithIds.put(R.id.prompt_range_from, 20);
        sViewsWithIds.put(R.id.prompt_range_through, 21);
        sViewsWithIds.put(R.id.prompt_max_tries, 22);
        sViewsWithIds.put(R.id.prompt_repeat, 23);
        sViewsWithIds.put(R.id.mode_heading, 24);
        sViewsWithIds.put(R.id.radio_practice, 25);
        sViewsWithIds.put(R.id.radio_drill, 26);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Each CompoundButton callback wraps this binding with a source id that
     * _internalCallbackOnCheckedChanged1 uses to pick a checkbox. Id 6 selects
     * checkboxObviousDivision.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback6;
    /**
     * Source id 2 selects checkboxSubtraction.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
    /**
     * Source id 5 selects checkboxRemainders.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback5;
    /**
     * Source id 1 selects checkboxAddition.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    /**
     * Source id 4 selects checkboxDivision.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback4;
    /**
     * The only RadioGroup callback. It is built from OnCheckedChangeListener with id 7 and reaches
     * _internalCallbackOnCheckedChanged.
     */
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback7;
    /**
     * Source id 3 selects checkboxMultiplication.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkboxAdditionandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The adapter installed in the 0x8000 block of executeBindings calls this when the checked
        // state changes. The new value returns to the view only through the observable's
        // notification, which sets bit 0x40 and leads to a later setChecked.
        @Override
        public void onChange() {
            // pushes the checkbox state back into viewModel.mbAddition
            boolean checkboxAdditionChecked = checkboxAddition.isChecked();
            // mViewModel is read at event time, not when the listener is built, so a view model
            // swapped in by setViewModel is used without reinstalling listeners.
            org.cyvaro.mathflash.ui.settings.SettingsViewModel viewModel = mViewModel;
            // With no view model, the change stays only in the checkbox. The next pass that covers
            // it writes false back, because the local defaults to false.
            if (viewModel != null) {
                androidx.databinding.ObservableBoolean viewModelMbAddition = viewModel.mbAddition;
                if (viewModelMbAddition != null) {
                    viewModelMbAddition.set(checkboxAdditionChecked);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener checkboxDivisionandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip for the division checkbox. The notification from the set call marks bit
        // 0x400.
        @Override
        public void onChange() {
            // pushes the checkbox state back into viewModel.mbDivision
            boolean checkboxDivisionChecked = checkboxDivision.isChecked();
            // Read fresh on each change, like the other inverse listeners, so it always targets
            // the current view model.
            org.cyvaro.mathflash.ui.settings.SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableBoolean viewModelMbDivision = viewModel.mbDivision;
                if (viewModelMbDivision != null) {
                    viewModelMbDivision.set(checkboxDivisionChecked);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener checkboxMultiplicationandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip for multiplication. The notification marks bit 0x8, and a rebind then
        // calls setChecked on checkboxMultiplication.
        @Override
        public void onChange() {
            // pushes the checkbox state back into viewModel.mbMultiplication
            boolean checkboxMultiplicationChecked = checkboxMultiplication.isChecked();
            org.cyvaro.mathflash.ui.settings.SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableBoolean viewModelMbMultiplication = viewModel.mbMultiplication;
                if (viewModelMbMultiplication != null) {
                    viewModelMbMultiplication.set(checkboxMultiplicationChecked);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener checkboxObviousDivisionandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip for obvious division. The notification marks bit 0x1000, which matches
        // the 0xd000 mask used later.
        @Override
        public void onChange() {
            // pushes the checkbox state back into viewModel.mbObviousDivision
            boolean checkboxObviousDivisionChecked = checkboxObviousDivision.isChecked();
            org.cyvaro.mathflash.ui.settings.SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableBoolean viewModelMbObviousDivision = viewModel.mbObviousDivision;
                if (viewModelMbObviousDivision != null) {
                    viewModelMbObviousDivision.set(checkboxObviousDivisionChecked);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener checkboxRemaindersandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip for remainders. The notification marks bit 0x80.
        @Override
        public void onChange() {
            // pushes the checkbox state back into viewModel.mbRemainders
            boolean checkboxRemaindersChecked = checkboxRemainders.isChecked();
            org.cyvaro.mathflash.ui.settings.SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableBoolean viewModelMbRemainders = viewModel.mbRemainders;
                if (viewModelMbRemainders != null) {
                    viewModelMbRemainders.set(checkboxRemaindersChecked);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener checkboxSubtractionandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip for subtraction. The notification marks bit 0x1, the lowest local field
        // slot.
        @Override
        public void onChange() {
            // pushes the checkbox state back into viewModel.mbSubtraction
            boolean checkboxSubtractionChecked = checkboxSubtraction.isChecked();
            org.cyvaro.mathflash.ui.settings.SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableBoolean viewModelMbSubtraction = viewModel.mbSubtraction;
                if (viewModelMbSubtraction != null) {
                    viewModelMbSubtraction.set(checkboxSubtractionChecked);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editDrillMinutesandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Installed as the text watcher's after-change hook in executeBindings, so it runs after
        // each edit to editDrillMinutes. The text is stored as a String and is never parsed here.
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.mFieldDrillMinutes
            java.lang.String editDrillMinutesText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editDrillMinutes);
            // For example, typing "5" sets mFieldDrillMinutes to "5". Its notification marks
            // 0x200, and the next pass calls setText with "5", which the adapter skips because the
            // text already matches, so the cursor is not reset.
            org.cyvaro.mathflash.ui.settings.SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelMFieldDrillMinutes = viewModel.mFieldDrillMinutes;
                if (viewModelMFieldDrillMinutes != null) {
                    viewModelMFieldDrillMinutes.set(editDrillMinutesText);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editFromandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same text round trip for editFrom. The notification marks bit 0x2.
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.mFieldFrom
            java.lang.String editFromText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editFrom);
            org.cyvaro.mathflash.ui.settings.SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelMFieldFrom = viewModel.mFieldFrom;
                if (viewModelMFieldFrom != null) {
                    viewModelMFieldFrom.set(editFromText);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editMaxTriesandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same text round trip for editMaxTries. The notification marks bit 0x800.
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.mFieldMaxTries
            java.lang.String editMaxTriesText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editMaxTries);
            org.cyvaro.mathflash.ui.settings.SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelMFieldMaxTries = viewModel.mFieldMaxTries;
                if (viewModelMFieldMaxTries != null) {
                    viewModelMFieldMaxTries.set(editMaxTriesText);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editNumProblemsandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same text round trip for editNumProblems. The notification marks bit 0x100.
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.mFieldNumProblems
            java.lang.String editNumProblemsText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editNumProblems);
            org.cyvaro.mathflash.ui.settings.SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelMFieldNumProblems = viewModel.mFieldNumProblems;
                if (viewModelMFieldNumProblems != null) {
                    viewModelMFieldNumProblems.set(editNumProblemsText);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editRepeatandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same text round trip for editRepeat. The notification marks bit 0x4.
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.mFieldRepeat
            java.lang.String editRepeatText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editRepeat);
            org.cyvaro.mathflash.ui.settings.SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelMFieldRepeat = viewModel.mFieldRepeat;
                if (viewModelMFieldRepeat != null) {
                    viewModelMFieldRepeat.set(editRepeatText);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editThroughandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same text round trip for editThrough. The notification marks bit 0x20.
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.mFieldThrough
            java.lang.String editThroughText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editThrough);
            org.cyvaro.mathflash.ui.settings.SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelMFieldThrough = viewModel.mFieldThrough;
                if (viewModelMFieldThrough != null) {
                    viewModelMFieldThrough.set(editThroughText);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener radioGroupModeandroidCheckedButtonAttrChanged = new androidx.databinding.InverseBindingListener() {
        // miMode stores the checked button's view id, not a position. getCheckedRadioButtonId
        // returns -1 when no button is checked, and the same id kind is later passed to
        // setCheckedButton.
        @Override
        public void onChange() {
            // pushes the checked radio button id back into viewModel.miMode
            int radioGroupModeCheckedButton = radioGroupMode.getCheckedRadioButtonId();
            // As with the checkboxes, a null view model drops the selection until the view model
            // side rewrites it.
            org.cyvaro.mathflash.ui.settings.SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableInt viewModelMiMode = viewModel.miMode;
                if (viewModelMiMode != null) {
                    viewModelMiMode.set(radioGroupModeCheckedButton);
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and fills a 27-slot array, using the binding tags for slots
     * 0 to 16 and sViewsWithIds for 17 to 26.
     */
    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 passed up is the number of observable slots, matching local field ids 0 through
        // 13 used by updateRegistration and onFieldChange. Each later cast pulls one view out of
        // its fixed slot.
        super(bindingComponent, root, 14
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the binding tags that mapBindings used to locate these views. Views found through
        // sViewsWithIds carry no such tag and are skipped.
        this.checkboxAddition.setTag(null);
        this.checkboxDivision.setTag(null);
        this.checkboxMultiplication.setTag(null);
        this.checkboxObviousDivision.setTag(null);
        this.checkboxRemainders.setTag(null);
        this.checkboxSubtraction.setTag(null);
        this.drillsHeading.setTag(null);
        this.editDrillMinutes.setTag(null);
        this.editFrom.setTag(null);
        this.editMaxTries.setTag(null);
        this.editNumProblems.setTag(null);
        this.editRepeat.setTag(null);
        this.editThrough.setTag(null);
        // Slot 0 is the root ScrollView. It is kept only here because the superclass constructor
        // does not receive it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.promptDrillMinutes.setTag(null);
        this.promptNumProblems.setTag(null);
        this.radioGroupMode.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback6 = new org.cyvaro.mathflash.generated.callback.OnCheckedChangeListener1(this, 6);
        mCallback2 = new org.cyvaro.mathflash.generated.callback.OnCheckedChangeListener1(this, 2);
        mCallback5 = new org.cyvaro.mathflash.generated.callback.OnCheckedChangeListener1(this, 5);
        mCallback1 = new org.cyvaro.mathflash.generated.callback.OnCheckedChangeListener1(this, 1);
        mCallback4 = new org.cyvaro.mathflash.generated.callback.OnCheckedChangeListener1(this, 4);
        mCallback7 = new org.cyvaro.mathflash.generated.callback.OnCheckedChangeListener(this, 7);
        mCallback3 = new org.cyvaro.mathflash.generated.callback.OnCheckedChangeListener1(this, 3);
        // Must run last, once views and callbacks exist. It replaces the all-ones starting mask
        // with 0x8000, so the first pass binds every value and installs every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x8000 instead of OR-ing is enough: every value mask in executeBindings
        // includes 0x8000, and it is the only bit that installs listeners.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. executeBindings clears the whole mask at its start, so
        // this becomes false once a pass begins.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is known, and it maps to the view model. Any other id returns false so
     * the caller can tell the variable was not accepted, and nothing is marked dirty.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((org.cyvaro.mathflash.ui.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.cyvaro.mathflash.ui.settings.SettingsViewModel ViewModel) {
        // The field is written before the lock is taken. The 0x4000 bit set next is part of every
        // value mask, so the next pass rereads all 14 observables and the two listener getters
        // from the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Notifies observers of this binding itself that property 1 changed, separately from the
        // view rebind requested next.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration, and each handler sets bit 1 shifted
     * left by that slot. For example, slot 13 (miMode) sets 0x2000. A true result tells the caller
     * a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMbSubtraction((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMFieldFrom((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMFieldRepeat((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMbMultiplication((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelMbIsDrill((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelMFieldThrough((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelMbAddition((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelMbRemainders((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelMFieldNumProblems((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelMFieldDrillMinutes((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelMbDivision((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelMFieldMaxTries((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelMbObviousDivision((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelMiMode((androidx.databinding.ObservableInt) object, fieldId);
        }
        // Slots outside 0 to 13 are never registered by executeBindings, so they fall through here
        // without marking anything.
        return false;
    }
    /**
     * fieldId 0 is the id an observable uses for a whole-value change, such as a set call. Any
     * other id leaves the flags alone and returns false, so no rebind follows.
     */
    private boolean onChangeViewModelMbSubtraction(androidx.databinding.ObservableBoolean ViewModelMbSubtraction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1. The bit 0x2 selects both the read of mFieldFrom and the setText on editFrom.
     */
    private boolean onChangeViewModelMFieldFrom(androidx.databinding.ObservableField<java.lang.String> ViewModelMFieldFrom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMFieldRepeat(androidx.databinding.ObservableField<java.lang.String> ViewModelMFieldRepeat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3. The bit 0x8 drives the multiplication checkbox.
     */
    private boolean onChangeViewModelMbMultiplication(androidx.databinding.ObservableBoolean ViewModelMbMultiplication, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4. The bit 0x10 is the only one that changes the enabled state of the five drill views.
     */
    private boolean onChangeViewModelMbIsDrill(androidx.databinding.ObservableBoolean ViewModelMbIsDrill, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMFieldThrough(androidx.databinding.ObservableField<java.lang.String> ViewModelMFieldThrough, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6. The bit 0x40 matches the 0xc040 masks for the addition checkbox.
     */
    private boolean onChangeViewModelMbAddition(androidx.databinding.ObservableBoolean ViewModelMbAddition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMbRemainders(androidx.databinding.ObservableBoolean ViewModelMbRemainders, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8. The bit 0x100 refreshes editNumProblems.
     */
    private boolean onChangeViewModelMFieldNumProblems(androidx.databinding.ObservableField<java.lang.String> ViewModelMFieldNumProblems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMFieldDrillMinutes(androidx.databinding.ObservableField<java.lang.String> ViewModelMFieldDrillMinutes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10. The bit 0x400 refreshes the division checkbox.
     */
    private boolean onChangeViewModelMbDivision(androidx.databinding.ObservableBoolean ViewModelMbDivision, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMFieldMaxTries(androidx.databinding.ObservableField<java.lang.String> ViewModelMFieldMaxTries, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12. The bit 0x1000 appears in the 0xd000 masks.
     */
    private boolean onChangeViewModelMbObviousDivision(androidx.databinding.ObservableBoolean ViewModelMbObviousDivision, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13. The bit 0x2000 is the highest observable bit and appears in the 0xe000 masks.
     */
    private boolean onChangeViewModelMiMode(androidx.databinding.ObservableInt ViewModelMiMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step. A change that arrives while views are
        // being written sets fresh bits and schedules another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (false, null, 0) are what views receive when the view model or one of its
        // fields is null.
        boolean viewModelMbIsDrill = false;
        boolean viewModelMbRemainders = false;
        android.view.View.OnFocusChangeListener viewModelOnFocusChangeListener = null;
        java.lang.String viewModelMFieldDrillMinutesGet = null;
        boolean viewModelMbDivisionGet = false;
        boolean viewModelMbMultiplication = false;
        java.lang.String viewModelMFieldNumProblemsGet = null;
        boolean viewModelMbAdditionGet = false;
        org.cyvaro.mathflash.ui.settings.SettingsViewModel viewModel = mViewModel;
        java.lang.String viewModelMFieldMaxTriesGet = null;
        android.widget.TextView.OnEditorActionListener viewModelOnEditorActionListener = null;
        java.lang.String viewModelMFieldFromGet = null;
        java.lang.String viewModelMFieldThroughGet = null;
        boolean viewModelMbSubtractionGet = false;
        boolean viewModelMbObviousDivisionGet = false;
        java.lang.String viewModelMFieldRepeatGet = null;
        int viewModelMiModeGet = 0;

        // 0xffff covers the 14 observable bits plus 0x4000 for a new model and 0x8000 for a full
        // refresh, so the reading block runs whenever anything is dirty.
        if ((dirtyFlags & 0xffffL) != 0) {

            // 0xc001 is 0x8000 | 0x4000 | 0x1. The subtraction value is reread on a full refresh,
            // a new view model or its own change. Every later mask follows the same pattern with
            // its own bit.
            if ((dirtyFlags & 0xc001L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelMbSubtractionField = null;
                    if (viewModel != null) {
                        // read viewModel.mbSubtraction
                        viewModelMbSubtractionField = viewModel.mbSubtraction;
                    }
                    // Moves slot 0's listener from the previously watched observable to this one.
                    // With null it only removes the old registration, so a discarded model stops
                    // triggering rebinds.
                    updateRegistration(0, viewModelMbSubtractionField);
                    if (viewModelMbSubtractionField != null) {
                        // read viewModel.mbSubtraction.get()
                        viewModelMbSubtractionGet = viewModelMbSubtractionField.get();
                    }
                }
            if ((dirtyFlags & 0xc002L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelMFieldFrom = null;
                    if (viewModel != null) {
                        // read viewModel.mFieldFrom
                        viewModelMFieldFrom = viewModel.mFieldFrom;
                    }
                    updateRegistration(1, viewModelMFieldFrom);
                    if (viewModelMFieldFrom != null) {
                        // read viewModel.mFieldFrom.get()
                        viewModelMFieldFromGet = viewModelMFieldFrom.get();
                    }
                }
            if ((dirtyFlags & 0xc004L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelMFieldRepeat = null;
                    if (viewModel != null) {
                        // read viewModel.mFieldRepeat
                        viewModelMFieldRepeat = viewModel.mFieldRepeat;
                    }
                    updateRegistration(2, viewModelMFieldRepeat);
                    if (viewModelMFieldRepeat != null) {
                        // read viewModel.mFieldRepeat.get()
                        viewModelMFieldRepeatGet = viewModelMFieldRepeat.get();
                    }
                }
            if ((dirtyFlags & 0xc008L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelMbMultiplicationField = null;
                    if (viewModel != null) {
                        // read viewModel.mbMultiplication
                        viewModelMbMultiplicationField = viewModel.mbMultiplication;
                    }
                    updateRegistration(3, viewModelMbMultiplicationField);
                    if (viewModelMbMultiplicationField != null) {
                        // read viewModel.mbMultiplication.get()
                        viewModelMbMultiplication = viewModelMbMultiplicationField.get();
                    }
                }
            // The drill flag is read only to drive setEnabled on five views further down, and is
            // not shown as a checked state anywhere.
            if ((dirtyFlags & 0xc010L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelMbIsDrillField = null;
                    if (viewModel != null) {
                        // read viewModel.mbIsDrill
                        viewModelMbIsDrillField = viewModel.mbIsDrill;
                    }
                    updateRegistration(4, viewModelMbIsDrillField);
                    if (viewModelMbIsDrillField != null) {
                        // read viewModel.mbIsDrill.get()
                        viewModelMbIsDrill = viewModelMbIsDrillField.get();
                    }
                }
            if ((dirtyFlags & 0xc020L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelMFieldThrough = null;
                    if (viewModel != null) {
                        // read viewModel.mFieldThrough
                        viewModelMFieldThrough = viewModel.mFieldThrough;
                    }
                    updateRegistration(5, viewModelMFieldThrough);
                    if (viewModelMFieldThrough != null) {
                        // read viewModel.mFieldThrough.get()
                        viewModelMFieldThroughGet = viewModelMFieldThrough.get();
                    }
                }
            if ((dirtyFlags & 0xc040L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelMbAddition = null;
                    if (viewModel != null) {
                        // read viewModel.mbAddition
                        viewModelMbAddition = viewModel.mbAddition;
                    }
                    updateRegistration(6, viewModelMbAddition);
                    if (viewModelMbAddition != null) {
                        // read viewModel.mbAddition.get()
                        viewModelMbAdditionGet = viewModelMbAddition.get();
                    }
                }
            if ((dirtyFlags & 0xc080L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelMbRemaindersField = null;
                    if (viewModel != null) {
                        // read viewModel.mbRemainders
                        viewModelMbRemaindersField = viewModel.mbRemainders;
                    }
                    updateRegistration(7, viewModelMbRemaindersField);
                    if (viewModelMbRemaindersField != null) {
                        // read viewModel.mbRemainders.get()
                        viewModelMbRemainders = viewModelMbRemaindersField.get();
                    }
                }
            // The two listeners come from getters, not observables. They are refetched only on a
            // full refresh or a new model, so changes the model makes to them in between are not
            // seen.
            if ((dirtyFlags & 0xc000L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onFocusChangeListener
                    viewModelOnFocusChangeListener = viewModel.getOnFocusChangeListener();
                    // read viewModel::onEditorActionListener
                    viewModelOnEditorActionListener = viewModel.getOnEditorActionListener();
                }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelMFieldNumProblems = null;
                    if (viewModel != null) {
                        // read viewModel.mFieldNumProblems
                        viewModelMFieldNumProblems = viewModel.mFieldNumProblems;
                    }
                    updateRegistration(8, viewModelMFieldNumProblems);
                    if (viewModelMFieldNumProblems != null) {
                        // read viewModel.mFieldNumProblems.get()
                        viewModelMFieldNumProblemsGet = viewModelMFieldNumProblems.get();
                    }
                }
            if ((dirtyFlags & 0xc200L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelMFieldDrillMinutes = null;
                    if (viewModel != null) {
                        // read viewModel.mFieldDrillMinutes
                        viewModelMFieldDrillMinutes = viewModel.mFieldDrillMinutes;
                    }
                    updateRegistration(9, viewModelMFieldDrillMinutes);
                    if (viewModelMFieldDrillMinutes != null) {
                        // read viewModel.mFieldDrillMinutes.get()
                        viewModelMFieldDrillMinutesGet = viewModelMFieldDrillMinutes.get();
                    }
                }
            if ((dirtyFlags & 0xc400L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelMbDivision = null;
                    if (viewModel != null) {
                        // read viewModel.mbDivision
                        viewModelMbDivision = viewModel.mbDivision;
                    }
                    updateRegistration(10, viewModelMbDivision);
                    if (viewModelMbDivision != null) {
                        // read viewModel.mbDivision.get()
                        viewModelMbDivisionGet = viewModelMbDivision.get();
                    }
                }
            if ((dirtyFlags & 0xc800L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelMFieldMaxTries = null;
                    if (viewModel != null) {
                        // read viewModel.mFieldMaxTries
                        viewModelMFieldMaxTries = viewModel.mFieldMaxTries;
                    }
                    updateRegistration(11, viewModelMFieldMaxTries);
                    if (viewModelMFieldMaxTries != null) {
                        // read viewModel.mFieldMaxTries.get()
                        viewModelMFieldMaxTriesGet = viewModelMFieldMaxTries.get();
                    }
                }
            // 0xd000 is 0x8000 | 0x4000 | 0x1000. It has the same structure as the other masks,
            // written differently because bit 0x1000 shares a hex digit with 0xc000.
            if ((dirtyFlags & 0xd000L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelMbObviousDivision = null;
                    if (viewModel != null) {
                        // read viewModel.mbObviousDivision
                        viewModelMbObviousDivision = viewModel.mbObviousDivision;
                    }
                    updateRegistration(12, viewModelMbObviousDivision);
                    if (viewModelMbObviousDivision != null) {
                        // read viewModel.mbObviousDivision.get()
                        viewModelMbObviousDivisionGet = viewModelMbObviousDivision.get();
                    }
                }
            // 0xe000 is 0x8000 | 0x4000 | 0x2000, covering the mode slot.
            if ((dirtyFlags & 0xe000L) != 0) {
                    androidx.databinding.ObservableInt viewModelMiMode = null;
                    if (viewModel != null) {
                        // read viewModel.miMode
                        viewModelMiMode = viewModel.miMode;
                    }
                    updateRegistration(13, viewModelMiMode);
                    if (viewModelMiMode != null) {
                        // read viewModel.miMode.get()
                        viewModelMiModeGet = viewModelMiMode.get();
                    }
            }
        }
        // View writes come after all reads and reuse the same masks, so each view is touched only
        // when the value read for it may have changed.
        if ((dirtyFlags & 0xc040L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxAddition, viewModelMbAdditionGet);
        }
        // Listeners are installed only on a full refresh. setViewModel does not reinstall them,
        // because every listener and callback reads mViewModel when it fires.
        if ((dirtyFlags & 0x8000L) != 0) {

            // Each checkbox gets its event callback and its inverse listener together, so the view
            // model hears about the change and the observable is updated from one check change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkboxAddition, mCallback1, checkboxAdditionandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkboxDivision, mCallback4, checkboxDivisionandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkboxMultiplication, mCallback3, checkboxMultiplicationandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkboxObviousDivision, mCallback6, checkboxObviousDivisionandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkboxRemainders, mCallback5, checkboxRemaindersandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkboxSubtraction, mCallback2, checkboxSubtractionandroidCheckedAttrChanged);
            // All three phase hooks are null, so the watcher's only job is to call the inverse
            // listener after each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editDrillMinutes, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editDrillMinutesandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editFrom, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editFromandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editMaxTries, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editMaxTriesandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editNumProblems, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editNumProblemsandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editRepeat, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editRepeatandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editThrough, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editThroughandroidTextAttrChanged);
            // The radio group gets callback 7 and the inverse listener together, mirroring the
            // checkbox setup.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroupMode, mCallback7, radioGroupModeandroidCheckedButtonAttrChanged);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxDivision, viewModelMbDivisionGet);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxMultiplication, viewModelMbMultiplication);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxObviousDivision, viewModelMbObviousDivisionGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxRemainders, viewModelMbRemainders);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxSubtraction, viewModelMbSubtractionGet);
        }
        // One flag controls five views. When it is false the drill heading, both drill prompts and
        // both drill edit fields are disabled, and also when no view model is bound.
        if ((dirtyFlags & 0xc010L) != 0) {

            this.drillsHeading.setEnabled(viewModelMbIsDrill);
            this.editDrillMinutes.setEnabled(viewModelMbIsDrill);
            this.editNumProblems.setEnabled(viewModelMbIsDrill);
            this.promptDrillMinutes.setEnabled(viewModelMbIsDrill);
            this.promptNumProblems.setEnabled(viewModelMbIsDrill);
        }
        // Only four text fields receive the focus and editor-action listeners, through static
        // setters on SettingsViewModel. editFrom and editThrough get none here. With no model,
        // both listeners passed are null.
        if ((dirtyFlags & 0xc000L) != 0) {

            org.cyvaro.mathflash.ui.settings.SettingsViewModel.setOnFocusChangeListener(this.editDrillMinutes, viewModelOnFocusChangeListener);
            org.cyvaro.mathflash.ui.settings.SettingsViewModel.setOnEditorActionListener(this.editDrillMinutes, viewModelOnEditorActionListener);
            org.cyvaro.mathflash.ui.settings.SettingsViewModel.setOnFocusChangeListener(this.editMaxTries, viewModelOnFocusChangeListener);
            org.cyvaro.mathflash.ui.settings.SettingsViewModel.setOnEditorActionListener(this.editMaxTries, viewModelOnEditorActionListener);
            org.cyvaro.mathflash.ui.settings.SettingsViewModel.setOnFocusChangeListener(this.editNumProblems, viewModelOnFocusChangeListener);
            org.cyvaro.mathflash.ui.settings.SettingsViewModel.setOnEditorActionListener(this.editNumProblems, viewModelOnEditorActionListener);
            org.cyvaro.mathflash.ui.settings.SettingsViewModel.setOnFocusChangeListener(this.editRepeat, viewModelOnFocusChangeListener);
            org.cyvaro.mathflash.ui.settings.SettingsViewModel.setOnEditorActionListener(this.editRepeat, viewModelOnEditorActionListener);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            // Each setText below passes the String read above. A null value from a missing model
            // or field reaches the adapter as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editDrillMinutes, viewModelMFieldDrillMinutesGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editFrom, viewModelMFieldFromGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editMaxTries, viewModelMFieldMaxTriesGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editNumProblems, viewModelMFieldNumProblemsGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editRepeat, viewModelMFieldRepeatGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editThrough, viewModelMFieldThroughGet);
        }
        // Writes the stored view id back as the checked button. With no model or no miMode field,
        // the default 0 is passed.
        if ((dirtyFlags & 0xe000L) != 0) {

            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radioGroupMode, viewModelMiModeGet);
        }
    }
    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel
        org.cyvaro.mathflash.ui.settings.SettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Computed once so that each case only has to check its own view for null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is the number given to OnCheckedChangeListener1 in the constructor. For
        // example, a tap on checkboxAddition arrives through mCallback1 with id 1 and reaches case
        // 1.
        switch(sourceId) {
            case 1: {
                if (viewModelJavaLangObjectNull && checkboxAddition != null) {
                    // Passes the view's id, the view and its current checked state, read from the
                    // field instead of the callback arguments. The arguments describe the same
                    // view, so the values agree.
                    viewModel.onCheckboxChanged(checkboxAddition.getId(), checkboxAddition, checkboxAddition.isChecked());
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull && checkboxSubtraction != null) {
                    // Same call for subtraction, reached through mCallback2.
                    viewModel.onCheckboxChanged(checkboxSubtraction.getId(), checkboxSubtraction, checkboxSubtraction.isChecked());
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull && checkboxMultiplication != null) {
                    // Same call for multiplication, reached through mCallback3.
                    viewModel.onCheckboxChanged(checkboxMultiplication.getId(), checkboxMultiplication, checkboxMultiplication.isChecked());
                }
                break;
            }
            case 4: {
                if (viewModelJavaLangObjectNull && checkboxDivision != null) {
                    // Same call for division, reached through mCallback4.
                    viewModel.onCheckboxChanged(checkboxDivision.getId(), checkboxDivision, checkboxDivision.isChecked());
                }
                break;
            }
            case 5: {
                if (viewModelJavaLangObjectNull && checkboxRemainders != null) {
                    // Same call for remainders, reached through mCallback5.
                    viewModel.onCheckboxChanged(checkboxRemainders.getId(), checkboxRemainders, checkboxRemainders.isChecked());
                }
                break;
            }
            case 6: {
                if (viewModelJavaLangObjectNull && checkboxObviousDivision != null) {
                    // Same call for obvious division, reached through mCallback6.
                    viewModel.onCheckboxChanged(checkboxObviousDivision.getId(), checkboxObviousDivision, checkboxObviousDivision.isChecked());
                }
                break;
            }
            // Ids outside 1 to 6 have no checkbox and are ignored.
            default:
                break;
        }
    }
    // callback impl #2
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // viewModel
        org.cyvaro.mathflash.ui.settings.SettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The only source here is mCallback7, so sourceId is not checked.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull && radioGroupMode != null) {

            // The checked id is read again from radioGroupMode instead of using callbackArg_1. The
            // view model receives the same view id that the inverse listener stores in miMode.
            viewModel.onRadioButtonChecked(radioGroupMode.getCheckedRadioButtonId());
        }
    }
}
