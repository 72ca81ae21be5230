/*
 * Binds rootTabFont and containerListFont of TabFont from a root view, throwing when either id is
 * missing or of another type, and nulls both on unbind.
 */
package com.PrilaTra.book.AllTab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.PrilaTra.combine.photos.R;

public class TabFont_ViewBinding implements butterknife.Unbinder {
  private TabFont target;

  @UiThread
  public TabFont_ViewBinding(TabFont target, View view) {
    this.target = target;

    target.rootTabFont = Utils.findRequiredViewAsType(view, R.id.rootTabFont, "field 'rootTabFont'", LinearLayout.class);
    target.containerListFont = Utils.findRequiredViewAsType(view, R.id.containerListFont, "field 'containerListFont'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFont target = this.target;
    // A second unbind throws here, since the first one dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootTabFont = null;
    target.containerListFont = null;
  }
}
