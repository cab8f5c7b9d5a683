package org.cyvaro.mathflash;

/**
 * Data-binding property ids, in the form the data-binding compiler generates them.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
