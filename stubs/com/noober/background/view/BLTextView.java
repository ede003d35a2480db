// Stand-in for the unserved noober BackgroundLibrary's BLTextView: a plain TextView (the bl_* layout
// attributes are not read).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Only the standard attributes in attrs take effect; the library's view also builds its background
 * drawable from bl_* ones.
 */
public class BLTextView extends TextView {
    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
