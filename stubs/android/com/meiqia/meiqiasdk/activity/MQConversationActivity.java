/*
 * Stand-in for the Meiqia customer-service SDK (com.meiqia.*), which no registry here serves:
 * its chat screen. No chat service is reachable here, so it says so and shows the client info it
 * was given.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.Map;

public class MQConversationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("在线客服");
        title.setTextSize(18);
        root.addView(title);
        TextView state = new TextView(this);
        state.setText(MQConfig.getAppKey() == null ? "客服服务未连接" : "正在连接客服…");
        root.addView(state);
        Object info = getIntent().getSerializableExtra(MQIntentBuilder.CLIENT_INFO);
        if (info instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) info).entrySet()) {
                TextView row = new TextView(this);
                row.setText(e.getKey() + "：" + e.getValue());
                root.addView(row);
            }
        }
        setContentView(root);
    }
}
