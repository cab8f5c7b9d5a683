/*
 * Callbacks for views that react to the navigation drawer opening or closing.
 */
package org.cyvaro.mathflash;

public interface NavDrawerListener {
    void onNavDrawerOpened();
    void onNavDrawerClosed();
}
