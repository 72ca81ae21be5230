/* Stand-in for the maker's CustomLib library, which no registry serves: written from its callers. */
package com.CustomLib.callback;

import android.view.MotionEvent;
import android.view.View;

public interface OnViewTouchListener {
    void onViewTouch(View view, MotionEvent event);
}
