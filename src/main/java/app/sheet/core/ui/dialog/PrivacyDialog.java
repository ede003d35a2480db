/*
 * Shows a one-button notice asking the user to read the privacy policy.
 */
package app.sheet.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenlano.spreadsheet.R;

/**
 * Short summary of the privacy policy shown over the policy page.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.dialog_title)).setText("隐私政策");
        ((TextView) findViewById(R.id.dialog_message)).setText("请仔细阅读本页隐私政策的全部内容，了解我们如何收集、使用和保护您的信息。");
        // Hides the cancel button so that only the confirm button remains to close the dialog.
        findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.dialog_confirm)).setText("我知道了");
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> dismiss());
    }
}
