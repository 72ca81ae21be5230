/* Stand-in for the maker's CustomLib library, which no registry serves: written from its callers. */
package com.CustomLib.callback;

import android.os.AsyncTask;

/**
 * Runs an {@link AsyncTaskCallback}. Once cancelled, its onPostExecute is never called.
 */
public class BackgroundTask extends AsyncTask<Void, Void, Void> {
    private final AsyncTaskCallback callback;

    public BackgroundTask(AsyncTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        callback.doInBackground(true);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onPostExecute(this);
    }
}
