package com.app.core.ui.dialog;

import android.content.Context;

import app.shared.base.ui.dialog.RenameDialog;

import com.zenlano.spreadsheet.bean.MyExcelBean;

/**
 * The vest adapter's name for the rename dialog: onEdited gets the renamed file.
 */
public class EditDialog extends RenameDialog {

    public EditDialog(Context context, String uniqueId) {
        super(context, uniqueId);
    }

    public void setName(String name) {
        setDefaultName(name);
    }

    public void setListener(Listener listener) {
        setRenameCallback(listener::onEdited);
    }

    public interface Listener {
        void onEdited(MyExcelBean myExcelBean);
    }
}
