package com.app.core.ui.dialog;

import android.content.Context;

import app.shared.base.ui.dialog.DeleteDialog;

/**
 * The vest adapter's name for the delete dialog: success() runs once the file is deleted.
 */
public class RenameDialog extends DeleteDialog {

    public RenameDialog(Context context, String uniqueId) {
        super(context, uniqueId);
    }

    public void setListener(Listener listener) {
        setCallback(listener);
    }

    public interface Listener extends DeleteCallback {
    }
}
