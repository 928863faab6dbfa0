/*
 * Shows the import help screen; its only behaviour is closing when the back view is tapped.
 */
package com.tordevik.maketable.activity;

import com.tordevik.maketable.base.BaseActivity;
import com.tordevik.maketable.databinding.ActivityImportExcelHelpBinding;

public class ImportExcelHelpActivity extends BaseActivity<ActivityImportExcelHelpBinding> {

    @Override
    public void initData() {
        binding.back.setOnClickListener(v -> finish());
    }
}
