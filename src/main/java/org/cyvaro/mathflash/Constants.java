package org.cyvaro.mathflash;

/**
 * Shared constants of the app. The classes that implement it use none of its members yet.
 */
public interface Constants {
}
