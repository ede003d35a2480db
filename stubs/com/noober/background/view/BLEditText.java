// Stand-in for the unserved noober BackgroundLibrary's BLEditText: a plain EditText (the bl_* layout
// attributes are not read).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Only the standard attributes in attrs take effect; the library's view also builds its background
 * drawable from the bl_* ones.
 */
public class BLEditText extends EditText {
    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
