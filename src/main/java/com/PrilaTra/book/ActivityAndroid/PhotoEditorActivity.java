/*
 * Shows the photo from the launching intent's data Uri under a coloured preview and a filter
 * overlay, with two buttons that toggle a colour tab and a filter list. onCreate records the
 * screen width, decodes the photo, then builds TabColorPhotoEditor and TabFilter. A picked filter
 * arrives in onFilterSelected, which decodes its asset into the overlay ImageView and hands the
 * same bitmap to the filter tab. Back first closes whichever tabs are open and only then leaves,
 * and onDestroy cancels both tabs' background loads.
 */
package com.PrilaTra.book.ActivityAndroid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.PrilaTra.book.AllTab.TabColorPhotoEditor;
import com.PrilaTra.book.AllTab.TabFilter;
import com.PrilaTra.book.Other.ScreenInfo;
import com.PrilaTra.book.listener.FilterSelectionListener;
import com.PrilaTra.combine.photos.R;
import com.CustomLib.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the photo of the intent's data Uri, with a colour tab and a filter list.
 */
public class PhotoEditorActivity extends Activity implements FilterSelectionListener {

    View preview;
    ImageView imageFilter;
    TabColorPhotoEditor tabColor;
    TabFilter tabFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        // Stored before either tab is constructed, so code that reads ScreenInfo.screenSize while
        // they are built sees this activity's width.
        ScreenInfo.screenSize = getResources().getDisplayMetrics().widthPixels;

        preview = findViewById(R.id.preview);
        imageFilter = findViewById(R.id.imageFilter);
        // Null when there is no Uri or it cannot be read; the photo view is then left empty and
        // the filter tab still gets the null bitmap.
        Bitmap photo = decodePhoto(getIntent().getData());
        ((ImageView) findViewById(R.id.imagePhoto)).setImageBitmap(photo);

        tabColor = new TabColorPhotoEditor(this);
        tabFilter = new TabFilter(this, imageFilter);
        tabFilter.showOriginalPreview(photo);

        final View rootTabColor = findViewById(R.id.rootTabColor);
        findViewById(R.id.btnColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles from the root view's current state: VISIBLE asks for GONE, and anything
                // else, GONE or INVISIBLE, asks for VISIBLE.
                tabColor.setTabVisibility(rootTabColor.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        final View layoutListFilter = findViewById(R.id.layoutListFilter);
        findViewById(R.id.btnFilter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabFilter.setFilterListVisibility(layoutListFilter.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    private Bitmap decodePhoto(Uri uri) {
        if (uri == null)
            return null;
        // Try-with-resources closes the stream; decodeStream gives null for data it cannot decode,
        // so the caller sees null for that case as well as for a failed read.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LogUtils.log("PHOTOEDITOR", "Cannot read " + uri + ": " + e);
            return null;
        }
    }

    public void applyColor(int color) {
        preview.setBackgroundColor(color);
    }

    public void setFilterVisible(boolean visible) {
        imageFilter.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void refreshPreview() {
        preview.invalidate();
    }

    @Override
    public void onFilterSelected(int filterNumber) {
        // Filter n is read from the asset filter/filter{n}.png, so 2 gives filter/filter2.png; a
        // missing asset is only logged and leaves the current overlay as it was.
        try (InputStream in = getAssets().open("filter/filter" + filterNumber + ".png")) {
            Bitmap filter = BitmapFactory.decodeStream(in);
            imageFilter.setImageBitmap(filter);
            setFilterVisible(true);
            tabFilter.setCurrentBitmap(filter);
        } catch (IOException e) {
            LogUtils.log("PHOTOEDITOR", "Cannot read filter " + filterNumber + ": " + e);
        }
    }

    @Override
    public void onBackPressed() {
        // Both tabs hide at once; only when neither was showing does the editor close.
        boolean hidden = tabColor.hideIfShowing() | tabFilter.hideIfShowing();
        if (!hidden)
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Both tabs' background loads are cancelled before the base class tears the activity down.
        tabColor.cancelLoading();
        tabFilter.cancelLoading();
        super.onDestroy();
    }
}
