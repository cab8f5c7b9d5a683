/*
 * Main screen: hosts the navigation drawer and action bar, and routes their selections either to
 * navigation destinations or to external activities (store page, feedback mail, help page in a
 * browser). onCreate wires the toolbar, drawer and NavController together and registers this
 * activity as both the drawer's item listener and its open/close listener. Drawer and options-menu
 * selections navigate with single-top and pop-up-to-home options, so the home screen stays at the
 * bottom of the back stack. Each selection calls invalidateOptionsMenu so onPrepareOptionsMenu can
 * re-decide whether the settings item is shown, and back or drawer actions first let an open
 * settings screen handle its own back step.
 */
package org.cyvaro.mathflash;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

import org.cyvaro.mathflash.databinding.ActivityMainBinding;
import org.cyvaro.mathflash.ui.settings.SettingsFragment;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, DrawerLayout.DrawerListener,
        Constants {

    private AppBarConfiguration mAppBarConfiguration;
    private DrawerLayout drawer;
    private ActivityMainBinding binding;
    /**
     * Request code for the help browser; onActivityResult matches it to reset the drawer's checked
     * item.
     */
    private final int RC_OPEN_HELP = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app context is handed to Funcs before the response manager is initialised, so that
        // setup runs with the context already in place.
        Funcs.setAppContext(getApplicationContext());
        Funcs.initResponseManager();

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appBarMain.toolbar);
        drawer = binding.drawerLayout;
        NavigationView navigationView = binding.navView;
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home,
                R.id.nav_help,
                R.id.nav_settings,
                R.id.nav_feedback,
                R.id.nav_about,
                R.id.nav_rateApp)
                .setDrawerLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

        // Set after setupWithNavController, so it replaces the listener NavigationUI installed;
        // every drawer tap therefore goes through onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
        drawer.setDrawerListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (isBetaExpired()) {
            Funcs.messageBox(this,
                    getString(R.string.app_name),
                    getString(R.string.beta_expired),
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bRet = super.onOptionsItemSelected(item);

        // Items without a title get only the default handling; titled items are treated as
        // navigation destinations whose ID equals the menu item ID.
        if (item.getTitle() == null) {
            return bRet;
        }

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        NavOptions.Builder bldr = new NavOptions.Builder();
        // Single top avoids stacking a second copy of the same screen, and popping up to home (not
        // inclusive) clears everything above home first, so the stack stays home plus the new
        // destination.
        bldr.setLaunchSingleTop(true);
        bldr.setPopUpTo(R.id.nav_home, false);
        NavOptions navOpts = bldr.build();
        navController.navigate(item.getItemId(), null, navOpts);
        // Forces onPrepareOptionsMenu to run again so the settings item is hidden now that the
        // screen is no longer home.
        invalidateOptionsMenu();
        return true;
    }


    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }


    @Override
    public void onBackPressed() {
        invalidateOptionsMenu();

        // An open drawer consumes the back press; only when it is closed does back reach the
        // settings screen and the default handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else {
            SettingsFragment sf = getSettingsFragment();
            if (sf != null) {
                // Gives the settings screen its own back step before the activity pops the
                // destination.
                sf.onBackPressed();
            }
            super.onBackPressed();
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        invalidateOptionsMenu();

        // Leaving the settings screen from the drawer runs the same settings back step as the back
        // button.
        SettingsFragment sf = getSettingsFragment();
        if (sf != null) {
            sf.onBackPressed();
        }

        // Rate, feedback and help open outside activities and never change the navigation stack.
        if (item.getItemId() == R.id.nav_rateApp) {
            rateThisApp();
        }
        else if (item.getItemId() == R.id.nav_feedback) {
            composeEmail();
        }
        else if (item.getItemId() == R.id.nav_help) {
            openHelp();
        }
        else {
            NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
            NavBackStackEntry currDestination = navController.getCurrentBackStackEntry();
            boolean bPerformNavigation = true;

            if (currDestination != null) {
                // Tapping the screen already shown does nothing, so it is not rebuilt.
                if (currDestination.getDestination().getId() == item.getItemId()) {
                    bPerformNavigation = false;
                }
            }
            if (currDestination != null) {
                // Home is reached by popping rather than navigating: because drawer navigation
                // pops up to home first, a stack of home then settings returns to home with one
                // pop.
                if ((item.getItemId() == R.id.nav_home) &&
                        (currDestination.getDestination().getId() != R.id.nav_home)) {
                    navController.popBackStack();
                    bPerformNavigation = false;
                }
            }
            if (bPerformNavigation) {
                NavOptions.Builder bldr = new NavOptions.Builder();
                bldr.setLaunchSingleTop(true);
                bldr.setPopUpTo(R.id.nav_home, false);
                NavOptions navOpts = bldr.build();
                navController.navigate(item.getItemId(), null, navOpts);
            }
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private SettingsFragment getSettingsFragment() {
        SettingsFragment fragment = null;

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // Only the settings destination can yield a fragment; on any other destination the result
        // is null.
        int id = navController.getCurrentDestination().getId();
        if (id == R.id.nav_settings) {
            // The activity's primary navigation fragment is the NavHostFragment, and its child's
            // primary navigation fragment is the destination now on screen, assumed here to be a
            // SettingsFragment.
            Fragment fr = getSupportFragmentManager().getPrimaryNavigationFragment();
            if (fr != null) {
                FragmentManager fm = fr.getChildFragmentManager();
                if (fm != null) {
                    fragment = (SettingsFragment) fm.getPrimaryNavigationFragment();
                }
            }
        }
        return fragment;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean bRet = super.onPrepareOptionsMenu(menu);

        MenuItem menuItem = menu.findItem(R.id.nav_settings);
        if (menuItem != null) {
            NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
            NavBackStackEntry currDestination = navController.getCurrentBackStackEntry();

            if (currDestination != null) {
                // The settings action-bar item is visible only on the home screen; with no back
                // stack entry it keeps its inflated visibility.
                if (currDestination.getDestination().getId() != R.id.nav_home) {
                    menuItem.setVisible(false);
                }
            }
        }
        return bRet;
    }


    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }


    @Override
    public void onDrawerStateChanged(int newState) {
    }


    @Override
    public void onDrawerClosed(View drawerView) {
        // Drawer open and close events are forwarded to Funcs; slide and state changes are
        // ignored.
        Funcs.onNavDrawerClosed();
    }


    @Override
    public void onDrawerOpened(View drawerView) {
        Funcs.onNavDrawerOpened();
    }


    private void composeEmail() {
        final String appName = getString(R.string.app_name);

        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        // The mail body starts with the app version from Funcs.getVersion so feedback can be
        // matched to a build.
        String uriText = "mailto:support@company.example" +
                "?subject=" + appName + " Feedback" +
                "&body=" + "Version " + Funcs.getVersion(this) +
                "\n\n\n";
        emailIntent.setData(Uri.parse(uriText));
        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            // No mail or browser app: there is nothing to open.
        }
    }


    private void rateThisApp() {
        String link = "market://details?id=";
        try {
            // If the store app's package is installed, the market scheme opens it directly;
            // otherwise the web store address is used.
            getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            link = "https://play.google.com/store/apps/details?id=";
        }
        try {
            // A missing handler for either link is ignored, so the tap simply does nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link + getPackageName())));
        } catch (ActivityNotFoundException e) {
        }
    }

    private void openHelp() {
        String sUrl = getString(R.string.help_link);
        Intent browserIntent = new Intent();
        browserIntent.setAction(Intent.ACTION_VIEW);
        // Browsable category restricts the match to apps that can open web links.
        browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(sUrl);
        browserIntent.setData(uri);
        try {
            startActivityForResult(browserIntent, RC_OPEN_HELP);
        } catch (ActivityNotFoundException e) {
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_OPEN_HELP) {
            // Help is not a navigation destination, so once the browser returns, whatever the
            // result code, the drawer's checked item is put back on home.
            binding.navView.setCheckedItem(R.id.nav_home);
        }
    }


    private boolean isBetaExpired() {
        // Always false, so the expiry dialog in onResume never appears.
        return false;
    }
}
