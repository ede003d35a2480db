/*
 * Abstract typed holder for the feedback layout: two edit fields, a back image and two text views,
 * stored once by the constructor from views that a subclass maps.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Typed holder for the feedback screen; ids as in vest_activity_feedback.
 */
public abstract class ActivityFeedbackBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText contactEdit;
    @NonNull
    public final android.widget.EditText contentEdit;
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final android.widget.TextView submitButton;
    @NonNull
    public final android.widget.TextView countText;
    /**
     * The view arguments must come in this order; ActivityFeedbackBindingImpl passes slots 4, 2,
     * 1, 5 and 3 for them.
     */
    public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText contactEdit
        , android.widget.EditText contentEdit
        , android.widget.ImageView backImage
        , android.widget.TextView submitButton
        , android.widget.TextView countText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactEdit = contactEdit;
        this.contentEdit = contentEdit;
        this.backImage = backImage;
        this.submitButton = submitButton;
        this.countText = countText;
    }
}
