/*
 * A non-cancelable dialog with a name field and two alternate modes. The name field is pre-filled
 * with a default table name. updateContent switches the dialog into either a delete confirmation
 * or a notice that a download has been saved, hiding the name field in both cases. All three
 * buttons are wired in onCreate, so updateContent works only after the dialog has been created.
 * The save_sure button and the deletesave button both report the current text of the name field to
 * an optional SaveCallback.
 */
package com.tordevik.maketable.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordevik.maketable.R;

import app.util.DefaultTableName;
import com.tordevik.maketable.ad.DisplayUtils;

public class SaveDialog extends Dialog {
    private Context context;
    private SaveCallback saveClickSure;
    private EditText save_eidt;
    private Button save_sure;
    private LinearLayout deleteView;
    private TextView tv_title, tv_download;


    public SaveDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * 更新内容
     *
     * @param isDelete 是否属于删除
     * @param tableNun 文件路径
     */
    public void updateContent(boolean isDelete, String tableNun) {
        if (isDelete) {
            //为删除
            save_eidt.setVisibility(View.GONE);
            deleteView.setVisibility(View.VISIBLE);
            tv_download.setVisibility(View.VISIBLE);
            tv_title.setText("删除文档");
            tv_download.setText("您确定要删除此文档？");
        } else {
            //为下载
            save_eidt.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
            tv_download.setVisibility(View.VISIBLE);
            tv_title.setText("下载文档");
            tv_download.setText("您下载的文档已保存至"+tableNun);
        }
    }

    public void setSaveClickSure(SaveCallback saveCallback) {
        this.saveClickSure = saveCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_view);
        // Only deletecancel and deletesave close the dialog, because back presses and outside taps
        // are ignored.
        setCancelable(false);
        tv_title = findViewById(R.id.tv_title);
        deleteView = findViewById(R.id.deleteView);
        tv_download = findViewById(R.id.tv_download);
        save_sure = findViewById(R.id.save_sure);
        save_eidt = findViewById(R.id.save_edit);
        // The default name is a fixed prefix joined to whatever DefaultTableName.getSuffix
        // returns.
        save_eidt.setText("新建表格" + DefaultTableName.getSuffix());
        // This button does not dismiss the dialog, so the callback has to close it if needed.
        findViewById(R.id.save_sure).setOnClickListener(view -> {
            if (saveClickSure != null) {
                saveClickSure.onSave(save_eidt.getText().toString());
            }
        });
        findViewById(R.id.deletesave).setOnClickListener(view -> {
            // Here the dialog is dismissed first and only then does the callback receive the name
            // field's text, even though the field is hidden in the delete mode.
            dismiss();
            if (saveClickSure != null) {
                saveClickSure.onSave(save_eidt.getText().toString());
            }
        });
        findViewById(R.id.deletecancel).setOnClickListener(view -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The dialog is centred and is as wide as the display less DisplayUtils.dpToPx(86f), with
        // the height following its content.
        layoutParams.width = getWindow().getWindowManager().getDefaultDisplay().getWidth()
                - DisplayUtils.dpToPx(86f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.CENTER);
    }


    public interface SaveCallback {
        void onSave(String name);
    }

}
