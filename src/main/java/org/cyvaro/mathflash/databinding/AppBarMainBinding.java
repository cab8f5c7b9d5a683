/*
 * Binds the app bar layout: bind finds the toolbar under the given root and keeps both views.
 * ActivityMainBinding calls it for its included app bar.
 */
package org.cyvaro.mathflash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyvaro.mathflash.R;

/**
 * View binding of layout/app_bar_main, in the form the view-binding compiler generates.
 */
public final class AppBarMainBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarMainBinding bind(@NonNull View rootView) {
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        // A missing toolbar throws with the id's resource name rather than leaving a null in a
        // @NonNull field.
        if (toolbar == null) {
            String missingId = rootView.getResources().getResourceName(R.id.toolbar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root passed in must be a CoordinatorLayout, else the cast throws ClassCastException.
        return new AppBarMainBinding((CoordinatorLayout) rootView, toolbar);
    }
}
