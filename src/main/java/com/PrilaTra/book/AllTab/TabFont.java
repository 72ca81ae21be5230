/*
 * Builds the font tab of the text editor. The constructor binds the tab's views to the activity
 * and starts an async load, which creates a Typeface for each file in the fonts asset folder and
 * one touchable row per typeface, then adds the rows to containerListFont when done. Touching a
 * row highlights it and passes its typeface to the FontSelectionListener, while touching the
 * highlighted row again clears the highlight and sets the EditText back to the default typeface.
 * Hiding the tab to GONE notifies a TabVisibilityListener.
 */
package com.PrilaTra.book.AllTab;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.PrilaTra.book.ActivityAndroid.TextEditorActivity;
import com.PrilaTra.book.listener.FontSelectionListener;
import com.PrilaTra.book.listener.TabVisibilityListener;
import com.PrilaTra.combine.photos.R;
import com.CustomLib.callback.AsyncTaskCallback;
import com.CustomLib.callback.BackgroundTask;
import com.CustomLib.callback.OnViewTouchListener;
import com.CustomLib.callback.TaskCreatedListener;
import com.CustomLib.util.CommonUtils;
import com.CustomLib.util.LogUtils;
import com.CustomLib.util.ResourceUtils;

import java.io.IOException;
import java.util.ArrayList;

public class TabFont {

    @BindView(R.id.rootTabFont)
    LinearLayout rootTabFont;
    @BindView(R.id.containerListFont)
    LinearLayout containerListFont;

    /**
     * Replaced with a new list on each loadFontsFromAssets call; row i shows typeface i.
     */
    private ArrayList<Typeface> fontTypefaces;
    /**
     * The highlighted row, or null when no font is chosen; at most one row is highlighted at a
     * time.
     */
    private LinearLayout selectedItem;
    private int selectedColor;
    private int unselectedColor;

    private final String tag = "TabFont";

    private TextEditorActivity activity;
    private TabVisibilityListener listener;
    private EditText editText;
    private FontSelectionListener selectionListener;
    private BackgroundTask loadTask;

    /**
     * Initializes a new instance of the {@link TabFont} class.
     *
     * @param activity the activity.
     * @param editText the edit text.
     * @param selectionListener the selection listener.
     */
    public TabFont(TextEditorActivity activity, EditText editText, FontSelectionListener selectionListener) {
        this.activity = activity;
        this.editText = editText;
        this.selectionListener = selectionListener;
        selectedItem = null;
        selectedColor = ResourceUtils.getColor(activity, R.color.colorOnTabStyleTextEditor);
        unselectedColor = ResourceUtils.getColor(activity, R.color.colorOffTabStyleTextEditor);

        // The activity itself serves as the TabVisibilityListener.
        setListener(activity);

        // Binds before loadFontList so containerListFont is set when onPostExecute adds the rows.
        ButterKnife.bind(this, activity);

        loadFontList();
    }

    /**
     * Sets the tab visibility.
     *
     * @param visibility the new tab visibility
     */
    public void setTabVisibility(int visibility) {
        // A repeated value does nothing; INVISIBLE hides the tab without calling onTabHidden.
        if (rootTabFont.getVisibility() != visibility) {
            rootTabFont.setVisibility(visibility);

            if (listener != null && visibility == View.GONE)
                listener.onTabHidden();
        }
    }

    /**
     * Loads the font list.
     */
    private void loadFontList() {
        CommonUtils.getInstance().executeAsync(new AsyncTaskCallback() {
            LinearLayout fontListLayout;
            @Override
            public void doInBackground(boolean isEnter) {
                // Load fonts
                loadFontsFromAssets();

                int size = fontTypefaces.size();
                LayoutInflater inflater = LayoutInflater.from(activity);
                // Rows go into this holder layout, which onPostExecute adds to containerListFont
                // in one step.
                fontListLayout = (LinearLayout) inflater.inflate(R.layout.layout_linearlayout, null);

                for (int i = 0; i < size; i++) {
                    LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.item_font, null);
                    TextView textView = itemLayout.findViewById(R.id.txtFont);
                    // Copied into a final local so each row's listener keeps its own typeface.
                    final Typeface typeface = fontTypefaces.get(i);
                    textView.setTypeface(typeface);

                    CommonUtils.getInstance().setTouchClickListener(itemLayout, new OnViewTouchListener() {
                        @Override
                        public void onViewTouch(View view, MotionEvent event) {
                            // Without a selection listener, touches change nothing, not even the
                            // highlight.
                            if (selectionListener != null) {
                                if (selectedItem != null) {
                                    ((TextView) selectedItem.findViewById(R.id.txtFont)).setTextColor(unselectedColor);

                                    // Second touch on the highlighted row: the row stays dimmed,
                                    // the selection is cleared, and the EditText is reset directly
                                    // without calling the listener.
                                    if (selectedItem == view) {
                                        selectedItem = null;

                                        editText.setTypeface(Typeface.DEFAULT);
                                        return;
                                    }
                                }

                                // A new row: the previous one was dimmed above, this one is
                                // highlighted, and the listener gets its typeface.
                                selectedItem = (LinearLayout) view;
                                ((TextView) selectedItem.findViewById(R.id.txtFont)).setTextColor(selectedColor);

                                selectionListener.onFontSelected(typeface);
                            }
                        }
                    });

                    fontListLayout.addView(itemLayout);
                }
            }

            @Override
            public void onPostExecute(BackgroundTask task) {
                containerListFont.addView(fontListLayout);
            }
        }, new TaskCreatedListener() {
            @Override
            public void onTaskCreated(BackgroundTask task) {
                loadTask = task;
            }
        });
    }

    /**
     * Loads the fonts from assets.
     */
    private void loadFontsFromAssets(){
        // A fresh list each time, so a failed listing leaves it empty rather than null, and the
        // loop in loadFontList builds no rows.
        fontTypefaces = new ArrayList<Typeface>();

        try {
            String[] list = activity.getAssets().list("fonts");
            // Order follows what AssetManager.list returns; each entry is loaded from the fonts
            // folder by name and then logged.
            for (String fontName : list) {
                // Create Typeface from file and add it to list
                Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fontName);
                fontTypefaces.add(font);

                LogUtils.logInfo(tag, "FONT NAME: " + fontName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public TabVisibilityListener getListener() {
        return listener;
    }

    public void setListener(TabVisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * Hide this tab if this tab is showing
     *
     * @return true if the tab was hidden, false otherwise
     */
    public boolean hideIfShowing() {
        boolean wasHidden = false;
        // Only VISIBLE counts as showing, so an INVISIBLE tab returns false and stays as it is.
        if (rootTabFont.getVisibility() == View.VISIBLE) {
            setTabVisibility(View.GONE);
            wasHidden = true;
        }

        // Returns true when this call hid the tab, false when it was not visible.
        return wasHidden;
    }

    public void cancelLoading() {
        // Does nothing until onTaskCreated has stored the task.
        if (loadTask != null)
            loadTask.cancel(true);
    }
}
