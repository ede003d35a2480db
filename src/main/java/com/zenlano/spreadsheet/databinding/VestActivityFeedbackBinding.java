/*
 * Holds the input views of a feedback form: two edit fields, an ImageView, hint and counter texts,
 * and a submit BLTextView. The constructor fills them once from the views its subclass passes in.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public abstract class VestActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final BLEditText inputEdit;

  @NonNull
  public final EditText contactEdit;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final BLTextView submitButton;

  /**
   * Parameters map to fields under new names: etQq becomes inputEdit, etService contactEdit,
   * ivClose clearImage, tvQq counterText, tvService hintText and tvSubmit submitButton.
   */
  public VestActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLEditText etQq, EditText etService, ImageView ivClose, TextView tvQq, TextView tvService,
      BLTextView tvSubmit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = etQq;
    this.contactEdit = etService;
    this.clearImage = ivClose;
    this.counterText = tvQq;
    this.hintText = tvService;
    this.submitButton = tvSubmit;
  }
}
