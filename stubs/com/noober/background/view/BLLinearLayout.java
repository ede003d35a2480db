// Stand-in for the unserved noober BackgroundLibrary's BLLinearLayout: a plain LinearLayout (the bl_* layout
// attributes are not read).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Only the standard attributes in attrs take effect; the library's layout also builds its
 * background drawable from the bl_* ones.
 */
public class BLLinearLayout extends LinearLayout {
    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
