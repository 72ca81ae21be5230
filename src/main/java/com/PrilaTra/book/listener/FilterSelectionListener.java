/*
 * Callback through which a picked filter is reported by its number.
 */
package com.PrilaTra.book.listener;

public interface FilterSelectionListener {
    /**
     * @param filterNumber the number of the picked filter, as in the asset filter/filter{n}.png.
     */
    void onFilterSelected(int filterNumber);
}
