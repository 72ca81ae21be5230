/*
 * Drives the filter tab of the photo editor. The constructor binds the tab's views from the
 * activity's decor view, sizes the list from the screen size, and starts an async load that builds
 * one item per file in the filter asset folder, with each item loading its thumbnail through
 * Glide. Touching an item tells the FilterSelectionListener (the activity) the filter number and
 * saves currentBitmap as filteredBitmap. Hiding the tab puts that saved result back, while the
 * original item takes it off the image. The seek bar maps its progress to the target image's
 * alpha.
 */
package com.PrilaTra.book.AllTab;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.PrilaTra.book.ActivityAndroid.PhotoEditorActivity;
import com.PrilaTra.book.Other.ScreenInfo;
import com.PrilaTra.book.listener.FilterSelectionListener;
import com.PrilaTra.combine.photos.R;
import com.CustomLib.callback.AsyncTaskCallback;
import com.CustomLib.callback.BackgroundTask;
import com.CustomLib.callback.MainThreadTask;
import com.CustomLib.callback.OnViewTouchListener;
import com.CustomLib.callback.TaskCreatedListener;
import com.CustomLib.util.CommonUtils;
import com.CustomLib.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;

public class TabFilter implements SeekBar.OnSeekBarChangeListener, OnViewTouchListener{

    @BindView(R.id.layoutListFilter)
    RelativeLayout layoutListFilter;
    @BindView(R.id.txtAlphaFilter)
    TextView txtAlphaFilter;
    @BindView(R.id.txtTitleAlphaFilter)
    TextView txtTitleAlphaFilter;
    @BindView(R.id.filterOriginal)
    RelativeLayout filterOriginal;
    @BindView(R.id.bgOriginFilter)
    ImageView bgOriginFilter;
    @BindView(R.id.seekBarAlphaFilter)
    SeekBar seekBarAlphaFilter;
    @BindView(R.id.loadingListFilter)
    ProgressBar loadingListFilter;
    @BindView(R.id.listFilter)
    LinearLayout listFilter;
    @BindView(R.id.layoutSeekBar)
    LinearLayout layoutSeekBar;

    /**
     * Set by the TaskCreatedListener in loadFilterList and cancelled by cancelLoading; null until
     * the task exists.
     */
    private BackgroundTask loadTask;

    /**
     * All three sizes get the same value in initViews, so every item is square and as tall as the
     * list.
     */
    private int itemSize;
    private int itemWidth;
    private int listItemHeight;

    /**
     * Share of ScreenInfo.screenSize given to the list height, as a percent.
     */
    private float listSizePercent = 10f;

    private ImageView targetImage; //An ImageView to apply filtered image

    /**
     * The last picked result, copied from currentBitmap on an item touch; restorePreviousFilter
     * reapplies it and resetToOriginal replaces it.
     */
    private Bitmap filteredBitmap;
    /**
     * Decoded once from a drawable resource; resetToOriginal scales it to the saved result's size.
     */
    private Bitmap originalBitmap;
    private Bitmap currentBitmap;
    /**
     * Only resetToOriginal sets this, and nothing in this class clears it; isFilterNotApplied
     * returns its negation.
     */
    private boolean filterApplied = false;

    private FilterSelectionListener listener;

    private PhotoEditorActivity activity;

    /**
     * Initializes a new instance of the {@link TabFilter} class.
     *
     * @param context the context.
     * @param imageView the image view.
     */
    public TabFilter(PhotoEditorActivity context, ImageView imageView){
        activity = context;
        targetImage = imageView;
        originalBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mylibsutil_bg_null);
        // The activity is the FilterSelectionListener that item touches report to.
        setListener(context);
        initViews();
    }

    /**
     * Initializes the views.
     */
    private void initViews(){

        // Binds against the decor view of the activity's window, so the filter views must already
        // be in the activity's layout.
        ButterKnife.bind(this, activity.getWindow().getDecorView());

        CommonUtils.getInstance().setTouchListener(filterOriginal, this);

        seekBarAlphaFilter.setOnSeekBarChangeListener(this);

        // Example: with ScreenInfo.screenSize at 1080, (1080 / 100) * 10 gives a list height and
        // item size of 108.
        listItemHeight = (int) ((ScreenInfo.screenSize / 100f) * listSizePercent);
        listFilter.getLayoutParams().height = listItemHeight;

        itemSize = listItemHeight;
        itemWidth = itemSize;
        filterOriginal.getLayoutParams().width = itemWidth;
        filterOriginal.getLayoutParams().height = itemSize;

        // INVISIBLE keeps the seek bar's space in the layout; the seek bar becomes visible once a
        // filter item is touched.
        layoutSeekBar.setVisibility(View.INVISIBLE);

        loadFilterList();
    }

    /**
     * Loads the filter list.
     */
    private void loadFilterList() {
        CommonUtils.getInstance().executeAsync(new AsyncTaskCallback() {
            // Built in doInBackground and handed to onPostExecute through this field of the
            // callback.
            LinearLayout filterListLayout;
            @Override
            public void doInBackground(boolean isEnter) {
                int filterCount = countFilterAssets();

                filterListLayout = (LinearLayout) View.inflate(activity, R.layout.layout_linearlayout, null);

                for (int i = 0; i < filterCount; i++) {
                    RelativeLayout itemLayout = (RelativeLayout) View.inflate(activity, R.layout.item_filter_mainactivity, null);

                    // Numbers start at 1, so item i loads filter{i+1}.png; the asset folder is
                    // expected to hold filter1.png up to filterN.png, N being its file count.
                    setupItemClick(itemLayout, i + 1);
                    // Added before bindFilterItem so the item has layout params from its parent;
                    // views inflated with a null root have none, and the Glide callback writes
                    // sizes into them.
                    filterListLayout.addView(itemLayout);

                    bindFilterItem(itemLayout, i + 1);
                }
            }

            @Override
            public void onPostExecute(BackgroundTask task) {
                loadingListFilter.setVisibility(View.GONE);
                Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
                loadingListFilter.startAnimation(anim);
                listFilter.addView(filterListLayout);
                anim = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                listFilter.startAnimation(anim);
            }
        }, new TaskCreatedListener() {
            @Override
            public void onTaskCreated(BackgroundTask task) {
                loadTask = task;
            }
        });
    }

    private void bindFilterItem(RelativeLayout itemLayout, int filterNumber) {
        CommonUtils.getInstance().runOnMainThread(new MainThreadTask() {
            @Override
            public void run() {
                ImageView imageView = itemLayout.findViewById(R.id.image_frame);
                ImageView imgSelected = itemLayout.findViewById(R.id.image_selected);
                ImageView checkIcon = itemLayout.findViewById(R.id.image_icon_check);
                LinearLayout layoutBg = itemLayout.findViewById(R.id.image_bg);

                // The asset is decoded at full size as a Bitmap and cached on disk, then resized
                // to an itemSize square in the callback.
                Glide.with(activity).load(Uri.parse("file:///android_asset/filter/filter" + filterNumber + ".png")).
                        asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Bitmap normal = CommonUtils.getInstance().resizeBitmap(resource, itemSize, itemSize);
                        imageView.getLayoutParams().width = itemWidth;
                        imageView.getLayoutParams().height = itemSize;
                        imageView.setImageBitmap(normal);

                        layoutBg.getLayoutParams().width = itemWidth;
                        layoutBg.getLayoutParams().height = itemSize;

                        imgSelected.getLayoutParams().width = itemWidth;
                        imgSelected.getLayoutParams().height = itemSize;

                        itemLayout.getLayoutParams().width = itemWidth;
                        itemLayout.getLayoutParams().height = itemSize;

                        // The check icon is a quarter of the item width; with itemWidth 108, 108 /
                        // 100 * 25 gives 27.
                        int iconWidthHeight = (int) ((itemWidth / 100f) * 25f);
                        checkIcon.getLayoutParams().width = iconWidthHeight;
                        checkIcon.getLayoutParams().height = iconWidthHeight;
                        checkIcon.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                    }
                });
            }
        });
    }

    private void setupItemClick(RelativeLayout itemLayout, final int filterNumber) {
        CommonUtils.getInstance().setTouchClickListener(itemLayout, new OnViewTouchListener() {
            @Override
            public void onViewTouch(View view, MotionEvent event) {
                CommonUtils.getInstance().runOnMainThread(new MainThreadTask() {
                    @Override
                    public void run() {
                        // The listener runs first, so filteredBitmap below captures currentBitmap
                        // as it stands after the listener returns, including any value set through
                        // setCurrentBitmap during that call.
                        if (listener != null) {
                            listener.onFilterSelected(filterNumber);
                        }
                        // The pick is the stored result that Back puts back.
                        filteredBitmap = currentBitmap;

                        layoutSeekBar.setVisibility(View.VISIBLE);
                    }
                });

            }
        });
    }

    /**
     * Counts every entry in the filter asset folder; on IOException the count stays 0 and the list
     * is built empty.
     */
    private int countFilterAssets(){
        int result = 0;
        try {
            String[] files = activity.getAssets().list("filter");
            result = files.length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void setListener(FilterSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This also runs when updateAlphaSeekBar calls setProgress, so syncing the seek bar also
        // sets the image alpha.
        if (targetImage != null) {
            // Maps progress to an alpha byte: 100 gives 255, and 50 gives 127 because 127.5 is
            // truncated.
            int alpha = (int) (progress * 2.55f);
            LogUtils.log("PHOTOFILTER", "ALPHA: " + alpha);

            targetImage.setImageAlpha(alpha);
            txtAlphaFilter.setText("" + progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onViewTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            // The original item clears currentBitmap and hides the filter but keeps
            // filteredBitmap, so hiding the tab later can bring the last pick back.
            case R.id.filterOriginal:
                currentBitmap = null;
                activity.setFilterVisible(false);
                layoutSeekBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * With no saved pick the filter stays hidden; otherwise the saved bitmap becomes current, is
     * shown in targetImage, and the activity refreshes its preview. Either way the list is hidden
     * afterwards.
     */
    private void restorePreviousFilter() {
        if (filteredBitmap == null)
            activity.setFilterVisible(false);
        else {
            currentBitmap = filteredBitmap;
            targetImage.setImageBitmap(filteredBitmap);
            activity.refreshPreview();
            activity.setFilterVisible(true);
        }

        setFilterListVisibility(View.GONE);
    }

    public void showOriginalPreview(final Bitmap bitmap) {
        CommonUtils.getInstance().runOnMainThread(new MainThreadTask() {
            @Override
            public void run() {
                // Only bitmaps wider than an item are scaled, keeping their aspect ratio: a 1000 x
                // 800 bitmap with itemWidth 108 gives a height of 108 * 800 / 1000 = 86 in integer
                // math. Narrower bitmaps and null pass through unchanged.
                if (bitmap != null && bitmap.getWidth() > itemWidth) {
                    int height = itemWidth * bitmap.getHeight() / bitmap.getWidth();

                    Bitmap resizedBitmap = CommonUtils.getInstance().resizeBitmap(bitmap, height, itemWidth);
                    bgOriginFilter.setImageBitmap(resizedBitmap);
                } else {
                    bgOriginFilter.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Hide this tab if this tab is showing.
     *
     * @return true, if successful
     */
    public boolean hideIfShowing() {
        boolean wasHidden = false;
        // Only a visible list counts; the list itself is hidden inside restorePreviousFilter
        // through setFilterListVisibility.
        if (layoutListFilter.getVisibility() == View.VISIBLE) {
            restorePreviousFilter();
            wasHidden = true;
        }

        return wasHidden;
    }

    public void setFilterListVisibility(final int visibility) {
        // The current visibility is checked before posting, and the change itself runs on the main
        // thread.
        if (layoutListFilter != null && layoutListFilter.getVisibility() != visibility) {
            CommonUtils.getInstance().runOnMainThread(new MainThreadTask() {
                @Override
                public void run() {
                    layoutListFilter.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                        layoutListFilter.startAnimation(anim);

                        // Showing the list syncs the seek bar: from the image's current alpha when
                        // a pick is saved, else from 127.5, which maps to progress 50.
                        if (targetImage != null) {
                            if (filteredBitmap != null)
                                updateAlphaSeekBar(targetImage.getImageAlpha());
                            else
                                updateAlphaSeekBar(127.5f);
                        }
                    }
                }
            });
        }
    }

    private void updateAlphaSeekBar(float alpha) {
        // Reverses the 2.55 scale with truncation: alpha 255 gives progress 100.
        alpha = alpha / 2.55f;
        int progress = (int) alpha;
        LogUtils.log("PHOTOFILTER", "PROGRESS: " + progress);
        seekBarAlphaFilter.setProgress(progress);
    }

    public void resetToOriginal() {
        if (filteredBitmap != null) {
            // Both the saved and the current result become originalBitmap scaled to the saved
            // result's width and height; without a saved result nothing changes.
            filteredBitmap = Bitmap.createScaledBitmap(originalBitmap, filteredBitmap.getWidth(), filteredBitmap.getHeight(), true);
            currentBitmap = filteredBitmap;
            filterApplied = true;
        }
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public void setCurrentBitmap(Bitmap currentBitmap) {
        this.currentBitmap = currentBitmap;
    }

    public boolean isFilterNotApplied() {
        return !filterApplied;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public void cancelLoading() {
        // Does nothing when the load task has not been reported yet.
        if (loadTask != null)
            loadTask.cancel(true);
    }
}
