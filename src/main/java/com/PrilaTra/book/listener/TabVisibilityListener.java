/*
 * Callback telling a screen that one of its tabs has just been hidden.
 */
package com.PrilaTra.book.listener;

public interface TabVisibilityListener {
    void onTabHidden();
}
