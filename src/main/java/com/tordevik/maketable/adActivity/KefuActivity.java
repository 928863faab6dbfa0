/*
 * Customer-service contact screen with a back button, an email row and a phone row that copy text
 * to the clipboard, and an online-chat button. The phone row's content is chosen once in onCreate
 * from a stored phone type and kept in the phoneNumber field, which the copy handler reads later
 * at tap time. Every copy goes through copyToClipboard, which also shows a confirmation toast. The
 * chat button passes the current user name, or null when it is blank, to the customer-service
 * helper.
 */
package com.tordevik.maketable.adActivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tordevik.maketable.R;
import com.tordevik.maketable.ad.StatusBarUtil;
import com.tordevik.mqcustomer.MeiqiaHelper;
import com.tordevik.userpay.UserPayManager;

import app.util.CustomerServicePrefs;

public class KefuActivity extends AppCompatActivity {
    /**
     * Null means the phone row is hidden; it is assigned in onCreate from the stored phone type
     * before any click can read it.
     */
    private String phoneNumber = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);
        StatusBarUtil.setStatusBarTransparent(this);


        // 返回
        ImageButton ib = findViewById(R.id.bar_kefu_fanhui);
        // 强制按钮图标颜色为黑色（不受主题影响）
        ib.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        ib.setOnClickListener(i -> finish());

        // 邮箱 点击复制
        View ll_email = findViewById(R.id.mail);
        ll_email.setOnClickListener(view -> {
            copyToClipboard("feedback@support.example");
        });

        // 电话 显示
        TextView tv_phone = findViewById(R.id.tv_phone);
        View cl_phone = findViewById(R.id.rl_phone);
        // Type 0 hides the phone row, types 1 and 2 each pick a fixed number, and any other value
        // falls back to the same number as type 2, so an unknown type still shows a phone row.
        int type = CustomerServicePrefs.getPhoneType();
        switch (type) {
            case 0:
                phoneNumber = null;
                break;
            case 2:
                phoneNumber = "13800000001";
                break;
            case 1:
                phoneNumber = "13800000002";
                break;
            default:
                phoneNumber = "13800000001";
                break;
        }
        if (phoneNumber == null) {
            cl_phone.setVisibility(View.GONE);
        } else {
            cl_phone.setVisibility(View.VISIBLE);
            tv_phone.setText(phoneNumber);
        }
        View iv_phone = findViewById(R.id.phone);
        // Copies whatever phoneNumber holds when tapped, which is null under type 0.
        iv_phone.setOnClickListener(view -> {
            copyToClipboard(phoneNumber);
        });

        // 客服按钮
        View tv_customer_service = findViewById(R.id.sl_online);
        tv_customer_service.setOnClickListener(view -> {
            // 客服按钮
            openCustomerService();
        });


    }

    // 复制功能
    public final void copyToClipboard(String string) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "kf" is only the clip's description; the text placed on the clipboard is the
        // argument.
        ClipData cd = ClipData.newPlainText("kf", string);
        cm.setPrimaryClip(cd);
        Toast.makeText(this, "已复制到剪切板", Toast.LENGTH_SHORT).show();
    }



    public final void openCustomerService() {
        String userName = UserPayManager.getUserName();
        // A user name that is empty or whitespace only is passed as null, so the helper receives
        // either a real name or nothing.
        MeiqiaHelper.openCustomerService(this, userName.isBlank() ? null : userName);
    }
}
