/*
 * Builds a titleless dialog from dialog_confirm and sets its title and message in code. Cancel
 * only dismisses. Confirm clears the stored login, then posts EVENT_LOGIN_OUT, then dismisses, so
 * the stored state is already cleared when the event goes out.
 */
package app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import app.util.UserManager;

import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Logout confirmation: confirm clears the login and tells the screens with EVENT_LOGIN_OUT.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.dialog_title)).setText("退出登录");
        ((TextView) findViewById(R.id.dialog_message)).setText("确定要退出当前账号吗？");
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            // logout posts no event of its own, which is why one is posted right after it.
            UserManager.logout();
            EventBus.getDefault().post(new EventBusMessageEvent("EVENT_LOGIN_OUT", null));
            dismiss();
        });
    }
}
