/*
 * A progress dialog with an optional line of text below the spinner.
 */
package app.shared.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenlano.spreadsheet.R;

/**
 * Spinner with an optional text line; the line is hidden while the text is empty.
 */
public class LoadingDialog extends Dialog {
    /**
     * Looked up once in the constructor from dialog_loading.
     */
    private final TextView loadingText;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // Touches outside do not close it, but the back key still can, since cancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);
        loadingText = findViewById(R.id.loading_text);
    }

    /**
     * An empty or null message hides the line so that no blank gap shows. The other two setters do
     * exactly the same.
     */
    public void setMessage(String message) {
        loadingText.setText(message);
        loadingText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setLoadingText(String text) {
        setMessage(text);
    }

    public void showMessage(String message) {
        setMessage(message);
    }
}
