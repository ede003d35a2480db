/*
 * Collects a problem description and a contact string, shows a live character count, and sends
 * both to the server through RequestManager.submitFeedback. initView wires the listeners. The
 * submit click rejects an empty description, then hands both trimmed strings to submitFeedback.
 * submitFeedback toasts and closes the screen only when the response body reports that the entry
 * was saved.
 */
package com.zenlano.spreadsheet.ui.vest.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.network.api.ResultCallback;
import app.network.api.RequestManager;
import app.common.core.util.ContactUtil;
import app.util.ActivityStyler;
import app.util.ToastUtils;

import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.FeedBackBean;
import com.zenlano.spreadsheet.databinding.VestActivityFeedbackBinding;

import retrofit2.Call;
import retrofit2.Response;

public class VestFeedBackActivity extends BaseActivity<VestActivityFeedbackBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.vest_activity_feedback;
    }

    /**
     * Paints the status bar white and switches it to dark icons so they stay visible on the light
     * background.
     */
    @Override
    public void initPresenter() {
        ActivityStyler.setStatusBarColor(this, R.color.white, true);
        ActivityStyler.setLightStatusBar(this);
    }

    @Override
    public void initView() {

        // The counter tracks the description field (contactEdit), not the contact field; the
        // listener only displays the length and does not cut the text at 300.
        binding.contactEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after every edit, untrimmed, so typing "hello " shows "6/300".
                binding.hintText.setText(s.length() + "/300");
            }
        });

        // Closes the screen without sending anything.
        binding.clearImage.setOnClickListener(v -> finish());

        binding.counterText.setOnClickListener(v -> ContactUtil.openContact());

        binding.submitButton.setOnClickListener(v -> {
            // Trimming first means input made only of spaces or newlines counts as empty and is
            // rejected with a toast.
            String problemDescription = binding.contactEdit.getText().toString().trim();
            if (TextUtils.isEmpty(problemDescription)) {
                ToastUtils.show("请输入您要反馈的问题描述");

            } else {
                // The contact field is not checked, so an empty string is sent as it is.
                String contact = binding.inputEdit.getText().toString().trim();
                submitFeedback(problemDescription, contact);
            }
        });

    }

    public final void submitFeedback(String problemDescription, String contact) {
        RequestManager.getInstance().submitFeedback(problemDescription, contact, new ResultCallback<BaseResponseBean<FeedBackBean>>() {
            @Override
            public void onUnsuccessful(Call<BaseResponseBean<FeedBackBean>> call, Response<BaseResponseBean<FeedBackBean>> response) {
                // Body, data and save_result are checked in that order; if any is missing or
                // save_result is false, nothing is shown and the screen stays open.
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        if (response.body().getData().isSave_result()) {
                            ToastUtils.show("提交成功");
                            finish();

                        }
                    }
                }
            }

            @Override
            public void onSuccess(Call<BaseResponseBean<FeedBackBean>> call, Response<BaseResponseBean<FeedBackBean>> response) {
                ToastUtils.show("提交失败");
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                ToastUtils.show("提交失败");
            }
        });

    }


}
