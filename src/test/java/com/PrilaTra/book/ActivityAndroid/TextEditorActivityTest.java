/*
 * Robolectric tests for TextEditorActivity's font tab. start launches the activity, taps the Font
 * button, waits for the font list and returns the row whose children are the font items. Each test
 * checks what the text field and the font labels show after taps and back presses. The last test
 * holds the list load in a queue to check that a destroyed activity gets nothing attached.
 */
package com.PrilaTra.book.ActivityAndroid;

import static com.PrilaTra.book.ActivityAndroid.Screen.tap;
import static com.PrilaTra.book.ActivityAndroid.Screen.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.PrilaTra.combine.photos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEditorActivityTest {

    private TextEditorActivity activity;

    private ViewGroup start() throws InterruptedException {
        activity = Robolectric.setupActivity(TextEditorActivity.class);
        tap(activity.findViewById(R.id.btnFont));
        ViewGroup container = activity.findViewById(R.id.containerListFont);
        waitUntil(() -> container.getChildCount() > 0);
        return (ViewGroup) container.getChildAt(0);
    }

    private static TextView fontOf(View item) {
        return item.findViewById(R.id.txtFont);
    }

    @Test
    public void startsWithTheTextFieldAndTheFontButton() {
        activity = Robolectric.setupActivity(TextEditorActivity.class);
        assertTrue(activity.findViewById(R.id.editText).isShown());
        assertEquals("Font", ((TextView) activity.findViewById(R.id.btnFont)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rootTabFont).getVisibility());
    }

    @Test
    public void fontTapsSetAndClearTheTypeface() throws Exception {
        ViewGroup items = start();
        // There is one item per file in the fonts asset folder, and each label uses its own
        // typeface.
        assertEquals(activity.getAssets().list("fonts").length, items.getChildCount());
        assertNotSame(fontOf(items.getChildAt(0)).getTypeface(), fontOf(items.getChildAt(1)).getTypeface());
        int on = activity.getColor(R.color.colorOnTabStyleTextEditor);
        int off = activity.getColor(R.color.colorOffTabStyleTextEditor);

        // The first tap on a font selects it: the text field takes that label's typeface and the
        // label turns to the on colour.
        tap(items.getChildAt(0));
        assertSame(fontOf(items.getChildAt(0)).getTypeface(), activity.editText.getTypeface());
        assertEquals(on, fontOf(items.getChildAt(0)).getCurrentTextColor());

        // Tapping the selected font again deselects it, which puts Typeface.DEFAULT back and turns
        // the label to the off colour.
        tap(items.getChildAt(0));
        assertSame(Typeface.DEFAULT, activity.editText.getTypeface());
        assertEquals(off, fontOf(items.getChildAt(0)).getCurrentTextColor());

        // Reselect item 0, then pick item 1: picking another font turns the first label off, so
        // only one label is on at a time.
        tap(items.getChildAt(0));
        tap(items.getChildAt(1));
        assertSame(fontOf(items.getChildAt(1)).getTypeface(), activity.editText.getTypeface());
        assertEquals(off, fontOf(items.getChildAt(0)).getCurrentTextColor());
        assertEquals(on, fontOf(items.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void backHidesTheFontTabThenCloses() throws Exception {
        start();
        View button = activity.findViewById(R.id.btnFont);
        // The button is made focusable so that focus can leave the text field, which shows that
        // hiding the tab brings the focus back.
        button.setFocusable(true);
        button.requestFocus();
        assertFalse(activity.editText.hasFocus());

        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.rootTabFont).getVisibility());
        assertTrue(activity.editText.hasFocus());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWhileTheListLoadsAttachesNothing() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        ActivityController<TextEditorActivity> controller = Robolectric.buildActivity(TextEditorActivity.class).setup();
        controller.pause().stop().destroy();
        // Exactly one load, the font list, is queued; it runs only after destroy, and the
        // container must stay empty.
        assertEquals(1, queued.size());
        queued.get(0).run();
        waitUntil(() -> true);
        assertEquals(0, ((ViewGroup) controller.get().findViewById(R.id.containerListFont)).getChildCount());
    }
}
