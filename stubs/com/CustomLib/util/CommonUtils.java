/* Stand-in for the maker's CustomLib library, which no registry serves: written from its callers. */
package com.CustomLib.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.CustomLib.callback.AsyncTaskCallback;
import com.CustomLib.callback.BackgroundTask;
import com.CustomLib.callback.MainThreadTask;
import com.CustomLib.callback.OnViewTouchListener;
import com.CustomLib.callback.TaskCreatedListener;

public class CommonUtils {
    private static CommonUtils instance;

    public static synchronized CommonUtils getInstance() {
        if (instance == null)
            instance = new CommonUtils();
        return instance;
    }

    /**
     * Calls the listener once per tap: when the finger lifts inside the view.
     */
    public void setTouchClickListener(View view, final OnViewTouchListener listener) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getX() >= 0 && event.getY() >= 0
                        && event.getX() <= v.getWidth() && event.getY() <= v.getHeight())
                    listener.onViewTouch(v, event);
                return true;
            }
        });
    }

    /**
     * Calls the listener when the finger goes down on the view.
     */
    public void setTouchListener(View view, final OnViewTouchListener listener) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
                    listener.onViewTouch(v, event);
                return true;
            }
        });
    }

    /**
     * Hands the task to created before it starts, so that it can be cancelled.
     */
    public void executeAsync(AsyncTaskCallback callback, TaskCreatedListener created) {
        BackgroundTask task = new BackgroundTask(callback);
        created.onTaskCreated(task);
        task.execute();
    }

    public void runOnMainThread(final MainThreadTask task) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    public Bitmap resizeBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
