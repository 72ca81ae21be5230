/*
 * Holds the same lookups as TabColorPhotoEditor_ViewBinding for a TabColorPhotoEditor target: the
 * constructor fills rootTabColor, containerListColor and btnChooseColorTextEditor from the given
 * view, and unbind nulls them and drops the target.
 */
package com.PrilaTra.book.AllTab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.PrilaTra.combine.photos.R;

public class TabColor_ViewBinding implements butterknife.Unbinder {
    private TabColorPhotoEditor target;

    @UiThread
    public TabColor_ViewBinding(TabColorPhotoEditor target, View view) {
        this.target = target;

        // Each lookup throws when the id is absent from the view or the view has another type, so
        // the layout must hold all three.
        target.rootTabColor = Utils.findRequiredViewAsType(view, R.id.rootTabColor, "field 'rootTabColor'", LinearLayout.class);
        target.containerListColor = Utils.findRequiredViewAsType(view, R.id.containerListColor, "field 'containerListColor'", LinearLayout.class);
        target.btnChooseColorTextEditor = Utils.findRequiredViewAsType(view, R.id.btnChooseColorTextEditor, "field 'btnChooseColorTextEditor'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabColorPhotoEditor target = this.target;
        // The target is nulled first, so any later unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootTabColor = null;
        target.containerListColor = null;
        target.btnChooseColorTextEditor = null;
    }
}
