/*
 * Preview screen for a saved sheet, with a back button to the main screen and a share button that
 * sends the .xls file through a chooser. The file name arrives in the xls extra and is read in
 * onCreate.
 */
package com.tordevik.maketable.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordevik.maketable.R;
import com.tordevik.maketable.ad.BaseVideoActivity;

import java.io.File;

import app.util.StoragePaths;

public class PreviewActivity extends BaseVideoActivity {
    @BindView(R.id.fanhui)
    ImageButton fanhui;
    @BindView(R.id.fenxing)
    Button fenxing;
    /**
     * Base name of the file without the .xls suffix, taken from the xls extra; null if the extra
     * is missing.
     */
    String xlsPath;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;

    @OnClick({R.id.fanhui, R.id.fenxing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                startActivity(new Intent(this, MainActivity.class));

                break;
            case R.id.fenxing:
                share();
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        xlsPath = getIntent().getStringExtra("xls");
    }

    /**
     * Builds two candidates, one under the app directory and one under the external app directory,
     * each as dir/xlsPath.xls; for xlsPath report that is .../report.xls. Returns silently when
     * neither exists, and the external copy wins when both do.
     */
    public final void share() {


        StringBuilder path = new StringBuilder();
        path.append(StoragePaths.getAppDir(this));
        path.append("/");
        path.append(xlsPath);
        path.append(".xls");
        File file = new File(path.toString());


        StringBuilder path2 = new StringBuilder();
        path2.append(StoragePaths.getExternalAppDir(this));
        path2.append("/");
        path2.append(xlsPath);
        path2.append(".xls");
        File file2 = new File(path2.toString());
        if (!file.exists() && !file2.exists()) {
            return;
        }
        if (file2.exists()) {
            file = file2;
        }


        Intent share = new Intent(Intent.ACTION_SEND);
        // The authority must match the FileProvider declared for this package, and the file must
        // lie inside its configured paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//临时访问权限
        share.setType("application/vnd.ms-excel");
        startActivity(Intent.createChooser(share, "分享到"));
    }



}
