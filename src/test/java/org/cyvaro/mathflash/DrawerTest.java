/*
 * Drives the navigation drawer of a launched MainActivity. choose fires a menu item as a tap would
 * and then drains the main looper. Items that leave the app are checked through Robolectric's
 * record of started activities, and About is checked through the NavController's destination. The
 * last test reads the home fragment's private repeat timer by reflection. It shows that opening
 * the drawer stops speech and repeats, and closing it starts them again.
 */
package org.cyvaro.mathflash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The drawer's items, the toolbar's menu and the pause while the drawer is open. */
public class DrawerTest extends AppTestBase {

    private void choose(int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Runs the item through the menu's action path, as a tap would, without sliding the drawer
        // open first.
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle(0);
    }

    private NavController navController() {
        // Looked up on each call, so it always reports the current destination.
        return Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
    }

    @Test
    public void helpOpensTheHelpLinkAndHomeIsCheckedOnReturn() {
        launch();
        choose(R.id.nav_help);
        // Help is started for a result, so coming back from the browser reaches the activity's
        // result handling.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        assertTrue(started.intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(activity.getString(R.string.help_link), started.intent.getDataString());

        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Checks Help by hand, as a tap would leave it, so the asserts below show the result
        // handling moving the check back to Home.
        nav.setCheckedItem(R.id.nav_help);
        // A cancelled result, as coming back from the browser with Back gives.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(R.id.nav_home, nav.getCheckedItem().getItemId());
        assertEquals(R.id.nav_home, navController().getCurrentDestination().getId());
    }

    @Test
    public void feedbackMailCarriesTheVersion() {
        launch();
        choose(R.id.nav_feedback);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The data string is also the assert message, so a failure prints the whole mailto URI.
        assertTrue(mail.getDataString(), mail.getDataString().contains("Version 1.0.0"));
    }

    @Test
    public void withNoMailOrBrowserAppTheAppStaysOnHome() {
        launch();
        // With checkActivities on, starting an intent that no activity resolves throws, as on a
        // device without a mail app or browser. The test passes only if the app absorbs each
        // failure and stays on home.
        shadowOf(activity.getApplication()).checkActivities(true);
        choose(R.id.nav_feedback);
        choose(R.id.nav_help);
        choose(R.id.nav_rateApp);
        assertEquals(R.id.nav_home, navController().getCurrentDestination().getId());
    }

    @Test
    public void rateUsesTheStoreAppWhenInstalledElseTheWeb() {
        launch();
        choose(R.id.nav_rateApp);
        // No store package is installed yet, so Rate falls back to the web URL.
        assertEquals("https://play.google.com/store/apps/details?id=org.cyvaro.mathflash",
                shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // With com.android.vending installed, the next Rate opens the market URI instead.
        shadowOf(activity.getPackageManager()).installPackage(store);
        choose(R.id.nav_rateApp);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=org.cyvaro.mathflash", rate.getDataString());
    }

    @Test
    public void aboutShowsNameAndVersionAndHomeReturns() {
        launch();
        choose(R.id.nav_about);
        assertEquals(R.id.nav_about, navController().getCurrentDestination().getId());
        assertEquals("Version 1.0.0", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The settings action is hidden while About shows and comes back on home.
        assertFalse(toolbar.getMenu().findItem(R.id.nav_settings).isVisible());

        // Choosing About while on About leaves the destination unchanged.
        choose(R.id.nav_about);
        assertEquals(R.id.nav_about, navController().getCurrentDestination().getId());
        choose(R.id.nav_home);
        assertEquals(R.id.nav_home, navController().getCurrentDestination().getId());
        // Going home pops About rather than stacking home on top, so home has no earlier
        // back-stack entry.
        assertNull(navController().getPreviousBackStackEntry());
        assertTrue(toolbar.getMenu().findItem(R.id.nav_settings).isVisible());
        assertNotNull(activity.findViewById(R.id.text_home));
    }

    /** The repeat timer's first tick comes at once, from java.util.Timer's own thread. */
    private static void awaitPlayedMoreThan(int played) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about two seconds, draining the main looper each time so
        // posted playback runs. It stops early once more than the given number of clips have
        // played, and does not fail on timeout, which leaves that to the caller's asserts.
        for (int i = 0; i < 100 && HostMediaPlayer.played.size() <= played; i++) {
            Thread.sleep(20);
            idle(0);
        }
    }

    @Test
    public void openDrawerStopsSpeechAndRepeatsClosingResumesThem() throws Exception {
        // A repeat time is set so that launch starts the home screen's repeat timer.
        setting(R.string.key_settings_repeat_time, 5);
        launch();
        // The home fragment is the primary navigation fragment of the nav host's child manager,
        // and the nav host is the activity's own primary one.
        Fragment home = activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        Field repeatTimer = home.getClass().getDeclaredField("mRepeatTimer");
        repeatTimer.setAccessible(true);
        // The problem is spoken by the timer's first tick, so wait for a clip before checking that
        // the queue runs.
        awaitPlayedMoreThan(0);
        assertTrue(Funcs.isMP3QueueRunning());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // false skips the animation, so the drawer is fully open without waiting on its slide.
        drawer.openDrawer(GravityCompat.START, false);
        idle(0);
        assertTrue(Funcs.isNavDrawerOpen());
        assertFalse(Funcs.isMP3QueueRunning());
        // Opening the drawer sets the home fragment's timer field to null.
        assertNull(repeatTimer.get(home));

        // Counted before closing, so the wait below needs a clip that plays after the drawer
        // closes.
        int played = HostMediaPlayer.played.size();
        drawer.closeDrawer(GravityCompat.START, false);
        idle(0);
        assertFalse(Funcs.isNavDrawerOpen());
        assertNotNull(repeatTimer.get(home));
        awaitPlayedMoreThan(played);
        // The newest clip must speak the problem still on screen, so the repeat resumes with the
        // same problem.
        assertArrayEquals(spoken(shownProblem()), lastPlayed());
    }
}
