/*
 * Asks before leaving the VIP screen. Its texts are fixed, and both buttons only report to a
 * listener the caller sets.
 */
package app.core.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.zenlano.spreadsheet.R;

/**
 * Asks before leaving the VIP screen; the caller decides what each button does.
 */
public class ExitConfirmDialog extends Dialog {
    /**
     * Null until setOnButtonClickListener is called; until then both buttons do nothing.
     */
    private OnButtonClickListener listener;

    public ExitConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.dialog_message)).setText("会员特权还没开通，确定要离开吗？");
        ((TextView) findViewById(R.id.dialog_cancel)).setText("再看看");
        ((TextView) findViewById(R.id.dialog_confirm)).setText("离开");
        // Neither button dismisses the dialog itself, so the listener must close it.
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onConfirm();

        void onCancel();
    }
}
