/*
 * Help page shown when a scan finds nothing: the back button closes it, and the text view shows
 * short HTML, rendered with Html.fromHtml, explaining why no .xlsx file was found.
 */
package com.tordevik.maketable.activity;

import android.text.Html;

import com.tordevik.maketable.base.BaseActivity;
import com.tordevik.maketable.databinding.ActivityScanHelpBinding;

public class ScanHelpActivity extends BaseActivity<ActivityScanHelpBinding> {


    @Override
    public void initData() {
        binding.back.setOnClickListener(v -> finish());

        String text = "<big> <b><font color='#000000'>未扫描到文件</b></big><br>" +
                "<font color='#000000'>1.可能手机中不存在拓展名为.xlsx文件，当前仅支持导入拓展名为.xlsx的文件<br>" +
                "<font color='#000000'>2.文件可能位于【私有空间】<br>";

        binding.textView.setText(Html.fromHtml(text));


    }
}
