/*
 * Lets the user rename a file. The typed name is trimmed and checked, then sent to the server with
 * the file's unique id, and the renamed file from the reply goes to the callback.
 */
package app.shared.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;

import app.network.api.RequestManager;
import app.network.api.ResultCallback;
import app.util.ToastUtils;

import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.MyExcelBean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Edits a file name and renames the file on the server; the callback gets the renamed file.
 */
public class RenameDialog extends Dialog {
    /**
     * The server id of the file being renamed.
     */
    private final String uniqueId;
    private final EditText nameEdit;
    private RenameCallback renameCallback;

    public RenameDialog(Context context, String uniqueId) {
        super(context);
        this.uniqueId = uniqueId;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rename);
        nameEdit = findViewById(R.id.rename_edit);
        findViewById(R.id.rename_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.rename_confirm).setOnClickListener(v -> renameFile());
    }

    /**
     * Prefills the field and puts the cursor at the end, ready for editing.
     */
    public void setDefaultName(String name) {
        nameEdit.setText(name);
        nameEdit.setSelection(nameEdit.length());
    }

    public void setRenameCallback(RenameCallback renameCallback) {
        this.renameCallback = renameCallback;
    }

    /**
     * Runs on each confirm tap; nothing stops a second tap while a request is pending.
     */
    private void renameFile() {
        // Spaces at either end are dropped, so "  Q3 report " is sent as "Q3 report".
        String newName = nameEdit.getText().toString().trim();
        // A name that is blank after trimming shows a toast and sends no request, and the dialog
        // stays open.
        if (TextUtils.isEmpty(newName)) {
            ToastUtils.show("请输入文件名");
            return;
        }
        RequestManager.getInstance().renameFile(uniqueId, newName, new ResultCallback<BaseResponseBean<MyExcelBean>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                ToastUtils.show("重命名失败");
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                // The dialog closes only when the reply carries the renamed file. Without data it
                // stays open and no toast is shown.
                if (response.body() != null && response.body().getData() != null) {
                    dismiss();
                    if (renameCallback != null) {
                        // The caller receives the server's file object, not just the typed name.
                        renameCallback.onConfirm(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                // Network failure shows a toast and leaves the dialog open for another try.
                ToastUtils.show("重命名失败");
            }
        });
    }

    public interface RenameCallback {
        void onConfirm(MyExcelBean myExcelBean);
    }
}
