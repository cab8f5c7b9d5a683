/*
 * Launches the app and checks the screen it opens on.
 */
package org.cyvaro.mathflash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.navigation.Navigation;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void opensOnHomeWithAProblem() {
        launch();

        assertEquals(R.id.nav_home, Navigation.findNavController(activity,
                R.id.nav_host_fragment_content_main).getCurrentDestination().getId());
        // The whole text must be digits, a space, one of plus, minus sign, times or division sign,
        // a space, then digits, such as "12 × 3"; on failure the message shows the actual text.
        assertTrue(problemText(), problemText().matches("\\d+ [+\u2212\u00d7\u00f7] \\d+"));
        assertEquals(activity.getString(R.string.menu_home), activity.getSupportActionBar().getTitle().toString());
    }
}
