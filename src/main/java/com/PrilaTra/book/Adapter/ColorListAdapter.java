/*
 * Builds a row of tappable colour swatches from R.array.listColor in a background task and, once
 * it is done, adds that row to the given container. A tap on a swatch reports its colour to
 * whatever listener is set by then. Loading starts in the constructor, and the created
 * BackgroundTask is kept so cancelLoading can stop it.
 */
package com.PrilaTra.book.Adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.PrilaTra.combine.photos.R;
import com.CustomLib.callback.AsyncTaskCallback;
import com.CustomLib.callback.BackgroundTask;
import com.CustomLib.callback.OnViewTouchListener;
import com.CustomLib.callback.TaskCreatedListener;
import com.CustomLib.util.CommonUtils;

/**
 * Fills a container with one swatch per color of R.array.listColor.
 */
public class ColorListAdapter {

    public interface ColorSelectionListener {
        void onColorSelected(int color);
    }

    private Context context;
    private LinearLayout container;
    private ColorSelectionListener listener;
    /**
     * Set by the TaskCreatedListener; until then it is null and cancelLoading does nothing.
     */
    private BackgroundTask loadTask;

    public ColorListAdapter(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        loadColorList();
    }

    /**
     * The swatches are built off the main thread and attached only in onPostExecute.
     */
    private void loadColorList() {
        CommonUtils.getInstance().executeAsync(new AsyncTaskCallback() {
            // Carries the row built in doInBackground over to onPostExecute, which attaches it.
            LinearLayout colorListLayout;
            @Override
            public void doInBackground(boolean isEnter) {
                int[] colors = context.getResources().getIntArray(R.array.listColor);
                // 48 dp in pixels, truncated to an int: at density 2.0 each swatch is 96 × 96 px,
                // at 1.5 it is 72 × 72.
                int size = (int) (48 * context.getResources().getDisplayMetrics().density);
                colorListLayout = (LinearLayout) View.inflate(context, R.layout.layout_linearlayout, null);

                for (final int color : colors) {
                    View swatch = new View(context);
                    swatch.setBackgroundColor(color);
                    CommonUtils.getInstance().setTouchClickListener(swatch, new OnViewTouchListener() {
                        @Override
                        public void onViewTouch(View view, MotionEvent event) {
                            // The listener is read at tap time, so one set after construction
                            // still gets taps; with none set, taps are ignored.
                            if (listener != null)
                                listener.onColorSelected(color);
                        }
                    });
                    colorListLayout.addView(swatch, new LinearLayout.LayoutParams(size, size));
                }
            }

            @Override
            public void onPostExecute(BackgroundTask task) {
                // The container gets exactly one child, the whole row, not the swatches
                // themselves.
                container.addView(colorListLayout);
            }
        }, new TaskCreatedListener() {
            @Override
            public void onTaskCreated(BackgroundTask task) {
                loadTask = task;
            }
        });
    }

    public void setColorSelectionListener(ColorSelectionListener listener) {
        this.listener = listener;
    }

    public void cancelLoading() {
        if (loadTask != null)
            loadTask.cancel(true);
    }
}
