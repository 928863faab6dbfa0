/*
 * About screen that shows the app's version and name, opens the privacy policy or user agreement,
 * and offers account cancellation. The back button and the two document links share onClick, which
 * dispatches on the clicked view's id, while the cancellation row has its own listener.
 * Cancellation first checks for a logged-in user name, then asks for confirmation in a dialog, and
 * only on confirm calls the user-pay manager. That call's callback either reports success or shows
 * the message it returns.
 */
package com.tordevik.maketable.adActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.tordevik.maketable.R;
import com.tordevik.maketable.activity.ad.PolicyActivity;
import com.tordevik.maketable.ad.PrivacyHelper;
import com.tordevik.maketable.ad.StatusBarUtil;
import com.tordevik.userpay.UserPayManager;

import androidx.annotation.Keep;

import app.dialog.DialogHelper;

import v4.AccountViewModel;

/**
 * 关于我们页面
 */
@Keep
public class OnActivity extends FragmentActivity implements View.OnClickListener {
    AccountViewModel viewModel;
    TextView tv_version;
    TextView tv_name;

    @Override
    public void onClick(View view) {
        // The ids are distinct, so at most one of these independent checks matches on a given
        // click.
        if (view.getId() == R.id.ib_back) {
            finish();
        }
        if (view.getId() == R.id.ll_yinsi) {
            PolicyActivity.startPrivacyPolicy(this);
        }
        if (view.getId() == R.id.ll_user) {
            PolicyActivity.startUserAgreement(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // ViewModelProvider keyed on this activity returns the same instance across configuration
        // changes rather than a fresh one.
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        StatusBarUtil.setStatusBarTransparent(this);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_version.setText(PrivacyHelper.getVersionName(this));
        tv_name.setText(PrivacyHelper.getAppName(this));
        findViewById(R.id.ll_yinsi).setOnClickListener(this);
        findViewById(R.id.ll_user).setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);

        findViewById(R.id.ll_zhuxiao).setOnClickListener(view -> {
            // A user name that is empty after trimming counts as logged out; the duration 0 is the
            // value of Toast.LENGTH_SHORT.
            if (UserPayManager.getUserName().trim().isEmpty()) {
                Toast.makeText(this, "您当前未登录账号", 0).show();
            } else {
                DialogHelper.showDialog(this, "提示", "如果您是VIP用户注销账号后您的VIP信息会丢失！", "确定",
                        (dialog, which) -> {
                            // Any exception thrown while starting the request is caught below, so
                            // the dialog's click handler never throws it.
                            try {
                                // On failure the callback's data is cast to String and shown as
                                // the message; on success data is ignored. The lambda must return
                                // a value, so it returns null.
                                UserPayManager.loadUserInfo((isSuccess, data) -> {
                                    if (isSuccess) {//注销成功
                                        Toast.makeText(this, "注销账号成功", Toast.LENGTH_LONG).show();
                                    } else {//注销失败
                                        String msg = (String) data;
                                        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                                    }
                                    return null;
                                });
                            } catch (Exception e) {
                                e.toString();
                            }
                        }, "取消", (dialog, which) -> {
                        });
            }
        });

    }

}
