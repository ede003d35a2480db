/*
 * Shows a template's image in a full-width, titleless dialog and forwards the create button to a
 * listener set by the caller. The close button dismisses; the create button does not, so the
 * listener decides when to close.
 */
package com.spreadsheet.core.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import app.util.ImageLoadUtil;

import com.zenlano.spreadsheet.R;

/**
 * Template preview: shows the template's big image; "create" hands over to the caller, which
 * dismisses the dialog itself.
 */
public class PreviewDialog extends Dialog {
    private final Activity activity;
    private final ImageView previewImage;
    private PreviewListener listener;

    public PreviewDialog(Context context) {
        super(context);
        // The context must be an Activity; any other context fails this cast.
        activity = (Activity) context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_preview);
        // Widens the window to the parent's width, while the height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        previewImage = findViewById(R.id.preview_image);
        findViewById(R.id.preview_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.preview_create).setOnClickListener(v -> {
            // With no listener set, tapping create does nothing.
            if (listener != null) {
                listener.onCreate();
            }
        });
    }

    public void setImageUrl(String url) {
        // The image view exists from the constructor on, so this can be called before show().
        ImageLoadUtil.loadImage(activity, url, previewImage);
    }

    public void setOnCreateListener(PreviewListener listener) {
        this.listener = listener;
    }

    public interface PreviewListener {
        void onCreate();
    }
}
