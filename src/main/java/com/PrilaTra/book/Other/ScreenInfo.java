/*
 * Shares the screen width in pixels through one static field.
 */
package com.PrilaTra.book.Other;

public class ScreenInfo {
    /**
     * Width of the screen in px, set when the photo editor starts.
     */
    public static int screenSize;
}
