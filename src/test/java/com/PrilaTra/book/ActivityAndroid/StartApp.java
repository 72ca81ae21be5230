/*
 * Each editor is captured only after waitUntil has run the looper until its lists are attached,
 * since screenshot draws the whole decor view as it stands into an ARGB_8888 bitmap and writes it
 * as a PNG.
 */
package com.PrilaTra.book.ActivityAndroid;

import static com.PrilaTra.book.ActivityAndroid.Screen.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.PrilaTra.combine.photos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part, with Robolectric standing in for the device: starts both editors, the photo
 * given as -Dphoto=PATH (none when absent), waits for their lists and writes a screenshot of each.
 * Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // An unset property gives the empty default, which becomes a null Uri rather than a file.
        String photo = System.getProperty("photo", "");
        Intent intent = new Intent(Intent.ACTION_VIEW, photo.isEmpty() ? null : Uri.fromFile(new File(photo)));
        Activity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        waitUntil(() -> ((ViewGroup) editor.findViewById(R.id.containerListColor)).getChildCount() > 0
                && ((ViewGroup) editor.findViewById(R.id.listFilter)).getChildCount() > 0);
        screenshot(editor, "photo-editor.png");

        Activity textEditor = Robolectric.setupActivity(TextEditorActivity.class);
        waitUntil(() -> ((ViewGroup) textEditor.findViewById(R.id.containerListFont)).getChildCount() > 0);
        screenshot(textEditor, "text-editor.png");
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws if the target
        // folder does not exist.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
