/*
 * Checks the tabs' _ViewBinding classes. A binding fills the tab's fields from the views under a
 * root, and unbind clears them but may be called only once. A view that is missing or of the wrong
 * type makes the constructor throw an IllegalStateException that names the field.
 */
package com.PrilaTra.book.AllTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.PrilaTra.book.ActivityAndroid.PhotoEditorActivity;
import com.PrilaTra.combine.photos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {

    @Test
    public void bindingsFillNameMissingOrMistypedFieldsAndClearOnce() {
        PhotoEditorActivity activity = Robolectric.setupActivity(PhotoEditorActivity.class);
        View decor = activity.getWindow().getDecorView();
        TabColorPhotoEditor tab = new TabColorPhotoEditor(activity);

        // TabColor_ViewBinding accepts a TabColorPhotoEditor and fills its fields from the decor
        // view.
        TabColor_ViewBinding binding = new TabColor_ViewBinding(tab, decor);
        assertSame(activity.findViewById(R.id.containerListColor), tab.containerListColor);
        binding.unbind();
        assertNull(tab.rootTabColor);
        assertNull(tab.containerListColor);
        assertNull(tab.btnChooseColorTextEditor);
        // A second unbind is an error, not a no-op.
        assertThrows(IllegalStateException.class, binding::unbind);

        // A TextView given the rootTabColor id is the wrong type for that field, so binding
        // against this layout must fail.
        FrameLayout mistyped = new FrameLayout(activity);
        TextView text = new TextView(activity);
        text.setId(R.id.rootTabColor);
        mistyped.addView(text);
        Exception e = assertThrows(IllegalStateException.class, () -> new TabColorPhotoEditor_ViewBinding(tab, mistyped));
        assertTrue(e.getMessage(), e.getMessage().contains("field 'rootTabColor'"));

        TabFilter filterTab = new TabFilter(activity, new ImageView(activity));
        View seekBarText = activity.findViewById(R.id.txtAlphaFilter);
        ((ViewGroup) seekBarText.getParent()).removeView(seekBarText);
        e = assertThrows(IllegalStateException.class, () -> new TabFilter_ViewBinding(filterTab, decor));
        assertTrue(e.getMessage(), e.getMessage().contains("field 'txtAlphaFilter'"));
    }
}
