/*
 * Binds the main activity's layout. inflate builds the view tree without a parent and hands it to
 * bind. bind looks up the app bar include and the navigation view by id, stops at once if either
 * is absent, and wraps the app bar part in its own AppBarMainBinding. The root itself is the
 * drawer, so getRoot and drawerLayout return the same object.
 */
package org.cyvaro.mathflash.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import org.cyvaro.mathflash.R;

/**
 * View binding of layout/activity_main, in the form the view-binding compiler generates.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final AppBarMainBinding appBarMain;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final NavigationView navView;

    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding appBarMain,
            @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
        this.rootView = rootView;
        this.appBarMain = appBarMain;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must put getRoot() into a window
        // itself.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        View appBarMain = ViewBindings.findChildViewById(rootView, R.id.app_bar_main);
        NavigationView navView = ViewBindings.findChildViewById(rootView, R.id.nav_view);
        // Both views are required; when both are absent, app_bar_main is the one named in the
        // exception, because it is tested first.
        if (appBarMain == null || navView == null) {
            String missingId = rootView.getResources().getResourceName(
                    appBarMain == null ? R.id.app_bar_main : R.id.nav_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a DrawerLayout, or this cast throws ClassCastException.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;
        return new ActivityMainBinding(drawerLayout, AppBarMainBinding.bind(appBarMain), drawerLayout,
                navView);
    }
}
