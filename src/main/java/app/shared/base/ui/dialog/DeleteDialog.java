/*
 * Confirms a file deletion and sends the delete request for the file's unique id. The dialog
 * closes and the caller's callback runs only on the branch that ApiClient.enqueueWithFlag uses for
 * HTTP 200.
 */
package app.shared.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import app.network.api.RequestManager;
import app.network.api.ResultCallback;
import app.util.ToastUtils;

import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.BaseResponseBean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks before deleting a file; on confirm the file is deleted on the server and the callback runs
 * only once the server has done so.
 */
public class DeleteDialog extends Dialog {
    /**
     * Identifies the file on the server for RequestManager.deleteFile.
     */
    private final String uniqueId;
    /**
     * Optional; without it the dialog just closes after deletion.
     */
    private DeleteCallback callback;

    public DeleteDialog(Context context, String uniqueId) {
        super(context);
        this.uniqueId = uniqueId;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.dialog_title)).setText("删除文档");
        ((TextView) findViewById(R.id.dialog_message)).setText("删除后无法恢复，确定删除该文档吗？");
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        // The confirm button does not close the dialog. It stays open while the request runs and
        // after a failure toast, so the user can try again or cancel.
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> deleteFile());
    }

    public void setCallback(DeleteCallback callback) {
        this.callback = callback;
    }

    /**
     * The reply arrives through ApiClient, which also ends the loading dialog of the top screen.
     */
    private void deleteFile() {
        RequestManager.getInstance().deleteFile(uniqueId, new ResultCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
                ToastUtils.show("删除失败");
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
                // Dismiss runs before the callback, so a callback that refreshes the list sees the
                // dialog already gone.
                dismiss();
                if (callback != null) {
                    callback.success();
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                // Network failure leaves the dialog open with a toast.
                ToastUtils.show("删除失败");
            }
        });
    }

    public interface DeleteCallback {
        void success();
    }
}
