/*
 * Robolectric tests that drive PhotoEditorActivity through taps and back presses, with native
 * graphics so decoded bitmaps have real sizes and pixels. start builds and resumes the activity
 * and stores it in the field that the view, previewColor and overlayPixel helpers read, so every
 * helper refers to the latest start. Background list loads are either awaited with
 * Screen.waitUntil or held back by swapping the AsyncTask executor for a list, which lets a test
 * see the loading state or tear the activity down first.
 */
package com.PrilaTra.book.ActivityAndroid;

import static com.PrilaTra.book.ActivityAndroid.Screen.tap;
import static com.PrilaTra.book.ActivityAndroid.Screen.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ColorPicker.ColorPickerDialog;
import com.PrilaTra.combine.photos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorActivityTest {

    /**
     * A filter asset is reused as the photo file; the tests expect it to decode 64 px wide.
     */
    private static final Uri PHOTO = Uri.fromFile(new File("src/main/assets/filter/filter1.png"));

    private PhotoEditorActivity activity;

    private PhotoEditorActivity start(Uri photo) {
        Intent intent = new Intent(Intent.ACTION_VIEW, photo);
        // setup() runs create, start and resume, so onCreate's background loads are already under
        // way on return.
        activity = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        return activity;
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private static Bitmap bitmapOf(ImageView image) {
        // Null when the view has no drawable; otherwise the drawable is expected to be the
        // BitmapDrawable that setImageBitmap installs.
        return image.getDrawable() == null ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private int previewColor() {
        return ((ColorDrawable) activity.preview.getBackground()).getColor();
    }

    private ViewGroup openFilterList() throws InterruptedException {
        tap(view(R.id.btnFilter));
        return loadedFilterItems();
    }

    private ViewGroup loadedFilterItems() throws InterruptedException {
        LinearLayout list = view(R.id.listFilter);
        // Waits first for the row of items to be attached, then for the last item's thumbnail to
        // get a bitmap, so that image has loaded before any test taps.
        waitUntil(() -> list.getChildCount() > 0);
        ViewGroup items = (ViewGroup) list.getChildAt(0);
        waitUntil(() -> bitmapOf((ImageView) items.getChildAt(items.getChildCount() - 1).findViewById(R.id.image_frame)) != null);
        return items;
    }

    private int overlayPixel() {
        // Reads pixel (1, 1) of the overlay bitmap; it throws if no overlay bitmap has been set.
        return bitmapOf(activity.imageFilter).getPixel(1, 1);
    }

    @Test
    public void startsWithThePhotoOrEmpty() throws Exception {
        start(PHOTO);
        assertEquals(64, bitmapOf(view(R.id.imagePhoto)).getWidth());
        // Thumbnails are expected at a tenth of the screen width, so a 480 px wide screen gives 48
        // px.
        int itemWidth = activity.getResources().getDisplayMetrics().widthPixels / 10;
        waitUntil(() -> bitmapOf(view(R.id.bgOriginFilter)) != null);
        assertEquals(itemWidth, bitmapOf(view(R.id.bgOriginFilter)).getWidth());

        // Starting again replaces the activity field; with no Uri the photo view stays empty, yet
        // the filter list still offers four items.
        start(null);
        assertNull(bitmapOf(view(R.id.imagePhoto)));
        assertEquals(4, openFilterList().getChildCount());
    }

    @Test
    public void swatchTapColoursThePreview() throws Exception {
        start(PHOTO);
        LinearLayout container = view(R.id.containerListColor);
        waitUntil(() -> container.getChildCount() > 0);
        ViewGroup swatches = (ViewGroup) container.getChildAt(0);
        int[] colors = activity.getResources().getIntArray(R.array.listColor);
        assertEquals(colors.length, swatches.getChildCount());

        tap(swatches.getChildAt(0));
        assertEquals(colors[0], previewColor());
        tap(swatches.getChildAt(2));
        assertEquals(colors[2], previewColor());
    }

    @Test
    public void pickerOpensAtTheCurrentColourAndAppliesSliderMoves() throws Exception {
        start(PHOTO);
        // Sets the current colour directly: alpha 0x80, red 0x11, green 0x22, blue 0x33.
        activity.tabColor.onColorSelected(0x80112233);
        tap(view(R.id.btnChooseColorTextEditor));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ColorPickerDialog && dialog.isShowing());

        List<SeekBar> sliders = new ArrayList<>();
        // The dialog's content root is a vertical layout; its SeekBar children are collected in
        // order, alpha, red, green, blue.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChildAt(i) instanceof SeekBar) sliders.add((SeekBar) root.getChildAt(i));
        // A visible alpha slider shows the tab turned alpha on, and each slider starts at the
        // current colour's channel.
        assertEquals(View.VISIBLE, sliders.get(0).getVisibility());
        assertEquals(0x80, sliders.get(0).getProgress());
        assertEquals(0x33, sliders.get(3).getProgress());

        // Raising red to 0xFF must reach the preview at once, so 0x80112233 becomes 0x80FF2233.
        sliders.get(1).setProgress(0xFF);
        assertEquals(0x80FF2233, previewColor());

        dialog.dismiss();
        tap(view(R.id.btnChooseColorTextEditor));
        // Reopening after dismiss is expected to show the same dialog instance again.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void backHidesTheColourTabThenCloses() {
        start(PHOTO);
        int[] heard = {0};
        // Counts hide notifications; the first back press must hide the tab, notify once and keep
        // the activity open.
        activity.tabColor.setListener(() -> heard[0]++);
        tap(view(R.id.btnColor));
        assertEquals(View.VISIBLE, view(R.id.rootTabColor).getVisibility());

        activity.onBackPressed();
        assertEquals(View.GONE, view(R.id.rootTabColor).getVisibility());
        assertEquals(1, heard[0]);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterListShowsOneSquareThumbnailPerAsset() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        // Tasks are queued instead of run, so the list can be seen while it is still loading.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        start(PHOTO);
        tap(view(R.id.btnFilter));
        assertEquals(View.VISIBLE, view(R.id.layoutListFilter).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.loadingListFilter).getVisibility());

        // Running the queued tasks lets loadedFilterItems see the list attach.
        queued.forEach(Runnable::run);
        ViewGroup items = loadedFilterItems();
        assertEquals(activity.getAssets().list("filter").length, items.getChildCount());
        int size = activity.getResources().getDisplayMetrics().widthPixels / 10;
        ImageView thumbnail = items.getChildAt(0).findViewById(R.id.image_frame);
        assertEquals(size, thumbnail.getLayoutParams().width);
        assertEquals(size, thumbnail.getLayoutParams().height);
        assertEquals(View.GONE, view(R.id.loadingListFilter).getVisibility());
        // The strength seek bar stays INVISIBLE until a filter is picked.
        assertEquals(View.INVISIBLE, view(R.id.layoutSeekBar).getVisibility());
    }

    @Test
    public void pickShowsThatFilterAndTheSeekBar() throws Exception {
        start(PHOTO);
        ViewGroup items = openFilterList();
        tap(items.getChildAt(1));
        assertEquals(View.VISIBLE, activity.imageFilter.getVisibility());
        // Item 1 is expected to put its filter in the overlay, checked by the colour of one pixel.
        assertEquals(Color.rgb(33, 150, 243), overlayPixel());
        assertEquals(View.VISIBLE, view(R.id.layoutSeekBar).getVisibility());
    }

    @Test
    public void seekBarSetsTheFilterStrength() throws Exception {
        start(PHOTO);
        tap(openFilterList().getChildAt(0));
        ((SeekBar) view(R.id.seekBarAlphaFilter)).setProgress(40);
        // Strength is a percentage of full alpha: 40 × 255 / 100 = 102.
        assertEquals(102, activity.imageFilter.getImageAlpha());
        assertEquals("40", ((TextView) view(R.id.txtAlphaFilter)).getText().toString());

        // After back, the slider and the alpha are changed behind the tab's back; reopening the
        // list must restore the stored strength of 40.
        activity.onBackPressed();
        ((SeekBar) view(R.id.seekBarAlphaFilter)).setProgress(0);
        activity.imageFilter.setImageAlpha(102);
        tap(view(R.id.btnFilter));
        assertEquals(40, ((SeekBar) view(R.id.seekBarAlphaFilter)).getProgress());
    }

    @Test
    public void originalTileHidesTheFilterAndTheSeekBar() throws Exception {
        start(PHOTO);
        tap(openFilterList().getChildAt(0));
        tap(view(R.id.filterOriginal));
        assertEquals(View.GONE, activity.imageFilter.getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.layoutSeekBar).getVisibility());
    }

    @Test
    public void backClosesTheListAndKeepsTheLastPick() throws Exception {
        start(PHOTO);
        openFilterList();
        activity.onBackPressed();
        assertEquals(View.GONE, activity.imageFilter.getVisibility());

        // After picking item 0 and then item 2 and hiding the overlay by hand, back must close the
        // list, show the overlay again with item 2's filter and keep the activity open.
        tap(view(R.id.btnFilter));
        ViewGroup items = (ViewGroup) ((ViewGroup) view(R.id.listFilter)).getChildAt(0);
        tap(items.getChildAt(0));
        tap(items.getChildAt(2));
        activity.imageFilter.setVisibility(View.GONE);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view(R.id.layoutListFilter).getVisibility());
        assertEquals(View.VISIBLE, activity.imageFilter.getVisibility());
        assertEquals(Color.rgb(76, 175, 80), overlayPixel());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resetToOriginalAfterAPickCountsAsApplied() throws Exception {
        start(PHOTO);
        // Resetting before any pick leaves the filter counted as not applied; after a pick,
        // resetting counts as applied and the current bitmap is 64 px wide with a white pixel at
        // (1, 1).
        activity.tabFilter.resetToOriginal();
        assertTrue(activity.tabFilter.isFilterNotApplied());

        tap(openFilterList().getChildAt(3));
        activity.tabFilter.resetToOriginal();
        assertFalse(activity.tabFilter.isFilterNotApplied());
        Bitmap reset = activity.tabFilter.getCurrentBitmap();
        assertEquals(64, reset.getWidth());
        assertEquals(Color.WHITE, reset.getPixel(1, 1));
    }

    @Test
    public void leavingWhileListsLoadAttachesNothing() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        ActivityController<PhotoEditorActivity> controller =
                Robolectric.buildActivity(PhotoEditorActivity.class, new Intent(Intent.ACTION_VIEW, PHOTO)).setup();
        activity = controller.get();
        // The activity is torn down while its two loads, the colour list and the filter list, sit
        // unrun in the queue; running them afterwards must attach nothing to either container.
        controller.pause().stop().destroy();
        assertEquals(2, queued.size());
        for (Runnable task : queued)
            task.run();
        // An always-true condition just idles the main looper once more, letting posted
        // onPostExecute calls run.
        waitUntil(() -> true);
        assertEquals(0, ((ViewGroup) view(R.id.containerListColor)).getChildCount());
        assertEquals(0, ((ViewGroup) view(R.id.listFilter)).getChildCount());
    }
}
