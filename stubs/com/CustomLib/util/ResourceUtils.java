/* Stand-in for the maker's CustomLib library, which no registry serves: written from its callers. */
package com.CustomLib.util;

import android.content.Context;

public class ResourceUtils {
    public static int getColor(Context context, int id) {
        return context.getResources().getColor(id, context.getTheme());
    }
}
