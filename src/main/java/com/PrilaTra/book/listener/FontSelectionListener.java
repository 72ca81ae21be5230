/*
 * Callback through which a picked font's typeface is reported.
 */
package com.PrilaTra.book.listener;

import android.graphics.Typeface;

public interface FontSelectionListener {
    void onFontSelected(Typeface typeface);
}
