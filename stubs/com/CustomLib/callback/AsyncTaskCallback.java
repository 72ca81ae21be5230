/* Stand-in for the maker's CustomLib library, which no registry serves: written from its callers. */
package com.CustomLib.callback;

/**
 * Work of a {@link BackgroundTask}: doInBackground runs off the main thread, onPostExecute on it.
 */
public interface AsyncTaskCallback {
    void doInBackground(boolean isEnter);

    void onPostExecute(BackgroundTask task);
}
