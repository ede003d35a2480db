/*
 * Collects a problem description and an optional contact, then posts them through
 * RequestManager.submitFeedback. A watcher on the content field keeps a count out of 300 up to
 * date. The submit button trims both fields and refuses an empty description with a toast, before
 * any request is made. In the callback, only a reply whose data says it was saved shows the
 * success toast and closes the screen; the two other callbacks show the failure toast.
 */
package com.zenlano.spreadsheet.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.network.api.RequestManager;
import app.network.api.ResultCallback;
import app.util.ActivityStyler;
import app.util.ToastUtils;

import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.FeedBackBean;
import com.zenlano.spreadsheet.databinding.ActivityFeedbackBinding;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a required problem description and an optional contact to the feedback API; the screen
 * closes once the server has saved it.
 */
public class FeedBackActivity extends BaseActivity<ActivityFeedbackBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initPresenter() {
        ActivityStyler.setStatusBarColor(this, R.color.white, true);
        ActivityStyler.setLightStatusBar(this);
    }

    @Override
    public void initView() {
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is the text length after every edit, including setText. For example, a
                // 7-character description shows 7/300.
                binding.countText.setText(s.length() + "/300");
            }
        });
        binding.backImage.setOnClickListener(v -> finish());
        binding.submitButton.setOnClickListener(v -> {
            // Trimming comes first, so a description made only of spaces counts as empty and is
            // refused.
            String content = binding.contentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("请输入您要反馈的问题描述");
            } else {
                // The contact is trimmed but may be empty; it is sent as it is.
                submitFeedback(content, binding.contactEdit.getText().toString().trim());
            }
        });
    }

    public final void submitFeedback(String content, String contact) {
        RequestManager.getInstance().submitFeedback(content, contact, new ResultCallback<BaseResponseBean<FeedBackBean>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<FeedBackBean>> call, Response<BaseResponseBean<FeedBackBean>> response) {
                ToastUtils.show("提交失败");
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<FeedBackBean>> call, Response<BaseResponseBean<FeedBackBean>> response) {
                if (response.body() != null && response.body().getData() != null && response.body().getData().isSave_result()) {
                    ToastUtils.show("提交成功");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                ToastUtils.show("提交失败");
            }
        });
    }
}
