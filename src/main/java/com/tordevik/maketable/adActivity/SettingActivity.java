/*
 * Settings screen with a back button, a shortcut to the system app-details page, and a switch for
 * personalized ads. The switch starts from the stored "personal2" flag and, on each change, saves
 * the new value and pushes it to the ad initializer through update. update reads the isSet2 field,
 * so the listener must set that field before calling it. A fixed explanatory text about
 * personalized ads is shown below.
 */
package com.tordevik.maketable.adActivity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordevik.maketable.R;
import com.tordevik.maketable.ad.AdInitializer;
import com.tordevik.maketable.ad.AdSettings;

public class SettingActivity extends AppCompatActivity {
    /**
     * Mirrors the switch only after the user changes it; it starts false whatever the stored flag
     * holds.
     */
    private boolean isSet2 = false;
    private void update() {
        if (isSet2) {
            AdInitializer.setPrivacyFlag(true);
        } else {
            AdInitializer.setPrivacyFlag(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // A light status bar draws dark icons, which keeps them visible on the white status bar
        // color set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        findViewById(R.id.set_3).setOnClickListener(view -> {
            // 跳转系统设置界面
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI with this app's package name selects which app's details page the
            // system opens.
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
        });

        Switch sc2 = (Switch) findViewById(R.id.set_2);
        sc2.setChecked(AdSettings.getFlag(this, "personal2"));
        sc2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isSet2 = isChecked;
            //保存设置变量
            AdSettings.saveFlagAlt(this, "personal2", isChecked);
            update();
        });

        TextView tv2=findViewById(R.id.text2);
        String s = "程序化（个性化）广告是广告展示技术之一。我们仅提供程序化（个性化）广告对接技术，不会获取您在其他应用内的行为或个人数据，您可以再我的界面-程序化（个性化）广告设置开关关闭程序化（个性化）广告。如您有程序化（个性化）广告展示需求，需要对已关闭类别、按钮进行恢复操作。";
        tv2.setText(Html.fromHtml(s));
    }
}
