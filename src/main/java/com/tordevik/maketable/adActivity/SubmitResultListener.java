/*
 * Handles the outcome of a feedback submission by showing a toast on the UI thread. It closes the
 * activity only after success.
 */
package com.tordevik.maketable.adActivity;

import android.widget.Toast;

import com.my.cloudbasefunction.bean.RequestStatus;

public class SubmitResultListener extends RequestStatus.RequestStatusListenerDefault {
    final SubmitClickListener clickListener;

    public SubmitResultListener(SubmitClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void fail(RequestStatus.Fail fail) {
        // 错误时要执行的操作
        this.clickListener.activity.runOnUiThread(() -> {
            // This runs inside runOnUiThread, so the toast is shown on the main thread even if the
            // result arrives on another thread.
            Toast.makeText(SuggestionActivity.getContext(this.clickListener.activity),
                    "提交失败，请重试!",
                    Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public void success(RequestStatus.Success success) {
        // 成功时要执行的操作
        this.clickListener.activity.runOnUiThread(() -> {
            Toast.makeText(SuggestionActivity.getContext(this.clickListener.activity),
                    "提交成功，感谢您的意见和建议!",
                    Toast.LENGTH_LONG).show();
            // Finishing only on success keeps the form and its input open for a retry after a
            // failure.
            this.clickListener.activity.finish();
        });
    }
}
