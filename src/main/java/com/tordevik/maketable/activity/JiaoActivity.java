/*
 * Tutorial screen that shows one of four sections, chosen by the int extra "jiao", and can share
 * the scroll view's content as an image. Sharing first checks storage permission. If the check
 * fails, the callback requests the permission and shows an explanation dialog, which
 * `onRequestPermissionsResult` later dismisses. Once permitted, a background thread renders the
 * screenshot, then the UI thread sends the saved PNG through a share chooser via FileProvider.
 */
package com.tordevik.maketable.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordevik.maketable.R;
import com.tordevik.maketable.ad.PermissionHelper;
import com.tordevik.requestpermissiontip.PermissionDialog;
import com.tordevik.requestpermissiontip.PermissionItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import app.util.ActivityStyler;
import app.util.DefaultTableName;
import app.util.ScreenshotUtils;
import app.util.StoragePaths;

public class JiaoActivity extends Activity {

    /**
     * These fields are filled by `ButterKnife.bind` in `onCreate` and are null before it runs.
     */
    @BindView(R.id.scollview)
    ScrollView scollview;
    @BindView(R.id.j1)
    LinearLayout jiaoLayout1;
    @BindView(R.id.j2)
    LinearLayout jiaoLayout2;
    @BindView(R.id.j3)
    LinearLayout jiaoLayout3;
    @BindView(R.id.j4)
    LinearLayout jiaoLayout4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiao);
        // Binding must follow `setContentView`, or the required views are not found.
        ButterKnife.bind(this);
        ActivityStyler.apply(this);

        // The extra defaults to 0, so a missing extra shows section one. For example, jiao=2 shows
        // only j3; a value outside 0–3 leaves all four at their layout visibility.
        if (getIntent().getIntExtra("jiao", 0) == 0) {
            jiaoLayout1.setVisibility(View.VISIBLE);
            jiaoLayout2.setVisibility(View.GONE);
            jiaoLayout3.setVisibility(View.GONE);
            jiaoLayout4.setVisibility(View.GONE);
        }
        if (getIntent().getIntExtra("jiao", 0) == 1) {
            jiaoLayout1.setVisibility(View.GONE);
            jiaoLayout2.setVisibility(View.VISIBLE);
            jiaoLayout3.setVisibility(View.GONE);
            jiaoLayout4.setVisibility(View.GONE);
        }
        if (getIntent().getIntExtra("jiao", 0) == 2) {
            jiaoLayout1.setVisibility(View.GONE);
            jiaoLayout2.setVisibility(View.GONE);
            jiaoLayout3.setVisibility(View.VISIBLE);
            jiaoLayout4.setVisibility(View.GONE);
        }
        if (getIntent().getIntExtra("jiao", 0) == 3) {
            jiaoLayout1.setVisibility(View.GONE);
            jiaoLayout2.setVisibility(View.GONE);
            jiaoLayout3.setVisibility(View.GONE);
            jiaoLayout4.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.back).setOnClickListener(v -> JiaoActivity.this.finish());
    }

    /**
     * Kept as a field so the permission result callback can dismiss the explanation dialog it
     * shows.
     */
    private PermissionDialog permissionNoticeDialog;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, so any permission result closes the dialog if one is
        // open.
        if (permissionNoticeDialog!=null){
            permissionNoticeDialog.dismiss();
        }
    }

    /**
     * 生成图片
     */
    @OnClick(R.id.share)
    public void onShare() {
        // The share work below runs only when the check returns true; otherwise only the callback
        // path can act.
        if (PermissionHelper.checkPermissions(this,"request1",
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {

                    @Override
                    public void onPermissionsResult(List permissions) {
                        // The permission is requested with code 2000, and each reported item is
                        // rewrapped as a dialog entry whose title is prefixed with the purpose.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2000);
                        List<PermissionItem> permissionItemList = new ArrayList<>();
                        for(PermissionHelper.PermissionItem permissionEntry: (List<PermissionHelper.PermissionItem>) permissions) {
                            PermissionItem item = new PermissionItem("保存分享文件申请"+permissionEntry.getTitle()+"权限",permissionEntry.getDetail(),permissionEntry.getSourceId());
                            permissionItemList.add(item);
                        }
                        permissionNoticeDialog = new PermissionDialog(JiaoActivity.this);
                        permissionNoticeDialog.setData(permissionItemList).show();
                    }
                }, new String[]{"需要存储权限用于保存分享文件"})) {
            // Nothing happens, not even the loading prompt, while `DefaultTableName` reports busy.
            if (DefaultTableName.isBusy()) return;
            PromptDialog promptDialog = new PromptDialog(JiaoActivity.this);

            promptDialog.showLoading("正在生成图片...");

            // The screenshot is rendered off the main thread; all view and intent work is posted
            // back with `runOnUiThread`.
            new Thread(() -> {
                ScreenshotUtils.shareScrollViewScreenshot(scollview, JiaoActivity.this);
                runOnUiThread(() -> {
                    promptDialog.dismissImmediately();
                    // The screenshot is expected at share.png in the app directory. If that file
                    // is absent, the prompt is closed and nothing is shared.
                    String path_logo = StoragePaths.getAppDir(JiaoActivity.this) + "/share.png";
                    File file = new File(path_logo);
                    if (!file.exists()) {
                        return;
                    }
                    Intent share_intent = new Intent();
                    share_intent.setAction(Intent.ACTION_SEND);
                    // The authority is built as package name plus ".fileprovider", which has to
                    // match the provider declared for the app.
                    Uri imageUri = FileProvider.getUriForFile(JiaoActivity.this,
                            JiaoActivity.this.getPackageName() + ".fileprovider",
                            file);
                    share_intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // Grants the chosen app read access to the content URI, since it cannot open
                    // the file path directly.
                    share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share_intent.setType("image/*");
                    startActivity(Intent.createChooser(share_intent, "分享到"));
                });
            }).start();

        }
    }
}
