/*
 * Asks whether to open a file for editing. The title and the file name come from the bundle, and
 * on confirm the same bundle becomes the editor screen's extras.
 */
package app.core.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.ui.activity.WebActivity;

/**
 * Offers to open a file in the editor; the bundle (excel, title, blank, editPosition) is handed to
 * WebActivity as its extras.
 */
public class ExcelEditDialog extends Dialog {

    /**
     * The bundle is kept as given and forwarded whole, so every key the editor reads must already
     * be in it.
     */
    public ExcelEditDialog(Context context, Bundle bundle) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.dialog_title)).setText(bundle.getString("title"));
        // A missing "excel" entry leaves the message empty rather than failing.
        MyExcelBean excel = (MyExcelBean) bundle.getSerializable("excel");
        ((TextView) findViewById(R.id.dialog_message)).setText(excel == null ? "" : excel.getName());
        ((TextView) findViewById(R.id.dialog_confirm)).setText("编辑");
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        // The intent is started before dismiss, and the button's label is fixed to "编辑" above.
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
            dismiss();
        });
    }
}
