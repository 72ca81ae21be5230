/*
 * Lets the user type into a text field and restyle it from a font tab. The activity is handed to
 * TabFont as its listener: a picked typeface arrives in onFontSelected, and onTabHidden puts focus
 * back on the text field once the tab closes. Back closes an open tab before leaving, and
 * onDestroy cancels the tab's background load.
 */
package com.PrilaTra.book.ActivityAndroid;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.PrilaTra.book.AllTab.TabFont;
import com.PrilaTra.book.listener.FontSelectionListener;
import com.PrilaTra.book.listener.TabVisibilityListener;
import com.PrilaTra.combine.photos.R;

/**
 * A text field whose typeface is picked from the font tab.
 */
public class TextEditorActivity extends Activity implements FontSelectionListener, TabVisibilityListener {

    EditText editText;
    TabFont tabFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editor);

        editText = findViewById(R.id.editText);
        tabFont = new TabFont(this, editText, this);

        final View rootTabFont = findViewById(R.id.rootTabFont);
        findViewById(R.id.btnFont).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabFont.setTabVisibility(rootTabFont.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onFontSelected(Typeface typeface) {
        editText.setTypeface(typeface);
    }

    @Override
    public void onTabHidden() {
        editText.requestFocus();
    }

    @Override
    public void onBackPressed() {
        // hideIfShowing reports whether an open tab was closed; only when none was does back leave
        // the activity.
        if (!tabFont.hideIfShowing())
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        tabFont.cancelLoading();
        super.onDestroy();
    }
}
