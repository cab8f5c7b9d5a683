/*
 * Resolves the app's one data-binding layout, fragment_settings. A layout id and a root view with
 * the right tag give a FragmentSettingsBindingImpl, and the tag gives back the layout id. A BR id
 * gives its variable name. Any other layout or tag falls through with null or 0, so the merged
 * mapper can ask other mappers, and collectDependencies adds the library's base-adapters mapper
 * for that.
 */
package org.cyvaro.mathflash;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import org.cyvaro.mathflash.databinding.FragmentSettingsBindingImpl;

/**
 * Maps the app's data-binding layout (fragment_settings) to its binding class, in the form the
 * data-binding compiler generates.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The tag the root view of fragment_settings must carry; getDataBinder and getLayoutId both
     * match on it.
     */
    private static final String TAG_FRAGMENT_SETTINGS = "layout/fragment_settings_0";
    /**
     * Indexed by BR id: 0 is _all and 1 is viewModel.
     */
    private static final String[] BR_NAMES = {"_all", "viewModel"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout is not this mapper's, and null lets the caller try another mapper.
        if (layoutId != R.layout.fragment_settings) {
            return null;
        }
        Object tag = view.getTag();
        // Calling equals on the constant also covers a null or non-string tag, which throws here
        // rather than binding a view of the wrong layout.
        if (!TAG_FRAGMENT_SETTINGS.equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        return new FragmentSettingsBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of the app has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Any other tag, null included, gives 0.
        return TAG_FRAGMENT_SETTINGS.equals(tag) ? R.layout.fragment_settings : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Bounds-checked: 1 gives viewModel, while 2 or -1 give null rather than an index
        // exception.
        return (localId >= 0 && localId < BR_NAMES.length) ? BR_NAMES[localId] : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
