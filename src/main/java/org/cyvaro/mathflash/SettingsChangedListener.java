package org.cyvaro.mathflash;

// Interface for any fragments that want to be notified when settings need to be updated
public interface SettingsChangedListener {
    // Update any program settings that have changed
    void onSettingsChanged();
}
