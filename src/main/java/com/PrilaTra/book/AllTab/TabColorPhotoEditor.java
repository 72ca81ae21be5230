/*
 * Runs the color tab of the photo editor: it binds its views to the activity, hands
 * containerListColor to a ColorListAdapter, and opens a ColorPickerDialog when the choose button
 * is touched. Both color sources end in the same path, which stores the color in selectedColor and
 * passes it to PhotoEditorActivity.applyColor. Visibility changes reach a TabVisibilityListener,
 * but only when the tab goes to GONE.
 */
package com.PrilaTra.book.AllTab;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.PrilaTra.book.ActivityAndroid.PhotoEditorActivity;
import com.PrilaTra.book.Adapter.ColorListAdapter;
import com.PrilaTra.book.listener.TabVisibilityListener;
import com.PrilaTra.combine.photos.R;
import com.ColorPicker.ColorPickerDialog;
import com.CustomLib.callback.OnViewTouchListener;
import com.CustomLib.util.CommonUtils;
import com.CustomLib.util.ResourceUtils;

/*
 * Tab of the photo editor that lets the user pick a color.
 */
public class TabColorPhotoEditor implements ColorListAdapter.ColorSelectionListener, OnViewTouchListener{

    @BindView(R.id.rootTabColor)
    LinearLayout rootTabColor;
    @BindView(R.id.containerListColor)
    LinearLayout containerListColor;

    @BindView(R.id.btnChooseColorTextEditor)
    ImageView btnChooseColorTextEditor;

    /**
     * Created on the first showColorPicker call and reused afterwards, so later calls only show it
     * again.
     */
    private ColorPickerDialog colorPicker;
    /**
     * The start color until the user picks one.
     */
    private int selectedColor = Color.WHITE;

    /**
     * Told through onTabHidden when setTabVisibility moves the tab to GONE; may stay null.
     */
    private TabVisibilityListener listener;

    private ColorListAdapter colorAdapter;

    private PhotoEditorActivity activity;

    public TabColorPhotoEditor(PhotoEditorActivity activity){
        this.activity = activity;

        // Must run before the lines below, which read the bound view fields; those fields are null
        // until then.
        ButterKnife.bind(this, activity);

        int backgroundColor = ResourceUtils.getColor(activity, R.color.colorBackgroundTab);
        rootTabColor.setBackgroundColor(backgroundColor);

        CommonUtils.getInstance().setTouchClickListener(btnChooseColorTextEditor, this);

        // The adapter gets containerListColor and reports picks back to this class through
        // onColorSelected.
        colorAdapter = new ColorListAdapter(activity, containerListColor);
        colorAdapter.setColorSelectionListener(this);
    }

    public void setTabVisibility(int visibility){
        // Only a real change is applied, so setting the same value twice fires no callback;
        // INVISIBLE hides the tab without notifying the listener.
        if (rootTabColor.getVisibility() != visibility) {
            rootTabColor.setVisibility(visibility);

            if (listener != null && visibility == View.GONE)
                listener.onTabHidden();
        }
    }

    public TabVisibilityListener getListener() {
        return listener;
    }

    public void setListener(TabVisibilityListener listener) {
        this.listener = listener;
    }

    public void showColorPicker(Context context, int selected){
        // The selected argument only counts on the first call; once the dialog exists, this branch
        // is skipped and the dialog keeps its own color.
        if (colorPicker == null){
            selectedColor = selected;
            colorPicker = new ColorPickerDialog(context, selectedColor);
            colorPicker.setAlphaEnabled(true);
            colorPicker.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                    selectedColor = color;
                    activity.applyColor(selectedColor);
                }
            });
        }
        colorPicker.show();
    }

    @Override
    public void onViewTouch(View view, MotionEvent event) {
        // Passes the last color from either source, which seeds the dialog only if it has not been
        // created yet.
        showColorPicker(activity, selectedColor);
    }

    @Override
    public void onColorSelected(int color) {
        selectedColor = color;
        activity.applyColor(selectedColor);
    }

    /**
     * Hide this tab if this tab is showing
     */
    public boolean hideIfShowing() {
        // A tab that is INVISIBLE or already GONE counts as not showing, so the result is false
        // and nothing is changed.
        boolean wasHidden = false;
        if (rootTabColor.getVisibility() == View.VISIBLE) {
            setTabVisibility(View.GONE);
            wasHidden = true;
        }

        return wasHidden;
    }

    public void cancelLoading() {
        if (colorAdapter != null)
            colorAdapter.cancelLoading();
    }
}
