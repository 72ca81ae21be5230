/* Stand-in for the maker's CustomLib library, which no registry serves: written from its callers. */
package com.CustomLib.callback;

public interface TaskCreatedListener {
    void onTaskCreated(BackgroundTask task);
}
