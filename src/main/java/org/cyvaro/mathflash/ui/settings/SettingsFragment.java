package org.cyvaro.mathflash.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.cyvaro.mathflash.R;
import org.cyvaro.mathflash.databinding.FragmentSettingsBinding;

/**
 * Handles the behavior and views for the Settings screen of the Math Flash app.
 * Specifically, we use a FragmentSettingsBinding, located in 
 * res->layout->fragment_settings.xml, to bind the corresponding
 * SettingsViewModel so we can get and set the various settings.
 */
public class SettingsFragment extends Fragment {

    private SettingsViewModel settingsViewModel = null;
    
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		
		// Scoped to this fragment: it survives rotation with edits intact, and a new fragment gets
		// a fresh model loaded from Funcs.
		settingsViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);

		FragmentSettingsBinding binding =
				DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
		View root = binding.getRoot();
		
		binding.setViewModel(settingsViewModel);
		
		return root;
	}

	/**
	 * Settings are stored only through this call; it assumes onCreateView has already set
	 * settingsViewModel.
	 */
	public void onBackPressed() {
		// A field that still has focus is validated as it loses it, before the save.
		View focused = getView().findFocus();
		if (focused != null)
			focused.clearFocus();
		settingsViewModel.saveSettings();
	}
}
