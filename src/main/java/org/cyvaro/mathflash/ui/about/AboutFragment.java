/*
 * Shows the About screen: inflates fragment_about and fills its version line from the
 * about_version format string, with Funcs.getVersion for this fragment's context.
 */
package org.cyvaro.mathflash.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.cyvaro.mathflash.Funcs;
import org.cyvaro.mathflash.R;

/**
 * The drawer's About screen: the app's name and version.
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Not attached to container here, because the fragment manager adds the returned root
        // itself.
        View root = inflater.inflate(R.layout.fragment_about, container, false);
        TextView version = root.findViewById(R.id.about_version);
        // The version is the format argument; DrawerTest expects the line to read Version 1.0.0.
        version.setText(getString(R.string.about_version, Funcs.getVersion(getContext())));
        return root;
    }
}
