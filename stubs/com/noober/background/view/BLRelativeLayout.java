// Stand-in for the unserved noober BackgroundLibrary's BLRelativeLayout: a plain RelativeLayout (the bl_* layout
// attributes are not read).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Only the standard attributes in attrs take effect; the library's layout also builds its
 * background drawable from the bl_* ones.
 */
public class BLRelativeLayout extends RelativeLayout {
    public BLRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
