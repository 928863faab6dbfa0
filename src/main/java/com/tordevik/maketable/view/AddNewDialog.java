/*
 * A dialog that collects a new table's rows, columns, cell width and cell height from four text
 * fields. Its confirm button validates the values in a fixed order and then hands four ints to the
 * AddNewListener. Any failed check shows a toast and leaves the dialog open. The listener is
 * optional: when none is set, a valid confirm still closes the dialog.
 */
package com.tordevik.maketable.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.tordevik.maketable.R;

public class AddNewDialog extends Dialog {
    private Context context;
    /**
     * Read only when the confirm button is pressed, so it may be set before or after the dialog is
     * created.
     */
    private AddNewListener addNewListerner;
    private EditText rowsEdit, columnsEdit, widthEdit, heightEdit;

    public AddNewDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setAddNewListener(AddNewListener addNewListerner) {
        this.addNewListerner = addNewListerner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_view);
        rowsEdit = findViewById(R.id.rows_edit);
        columnsEdit = findViewById(R.id.columns_edit);
        widthEdit = findViewById(R.id.item_width_edit);
        heightEdit = findViewById(R.id.item_height_edit);
        //确定按钮
        findViewById(R.id.add_new_confirm).setOnClickListener(view -> {
            String rows = rowsEdit.getText().toString();
            String columns = columnsEdit.getText().toString();
            String width = widthEdit.getText().toString();
            String height = heightEdit.getText().toString();
            // Checks run in this order, and only the first failing one shows its toast.
            if (rows.isEmpty() || columns.isEmpty() || width.isEmpty() || height.isEmpty()) {
                Toast.makeText(context, "不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // The empty-string check above rules out blank input only, so these parse calls still
            // see whatever text the fields hold.
            int r = Integer.parseInt(rows);
            int c = Integer.parseInt(columns);
            int w = Integer.parseInt(width);
            int h = Integer.parseInt(height);
            if (r <= 0 || c <= 0 || w <= 0 || h <= 0) {
                Toast.makeText(context, "数据要大于0", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each side is capped at 255 on its own, and the product is then limited separately
            // below.
            if (r > 255 || c > 255) {
                Toast.makeText(context, "行与列最大值为255", Toast.LENGTH_SHORT).show();
                return;
            }
            // The product bounds the total cell count: 60 rows by 65 columns gives 3900 and
            // passes, while 60 by 70 gives 4200 and is rejected even though both sides are under
            // 255.
            if (r * c > 3900) {
                Toast.makeText(context, "行和列的乘积不能大于3900", Toast.LENGTH_SHORT).show();
                return;
            }
            if (w > 100 || h > 100) {
                Toast.makeText(context, "宽高最大为100", Toast.LENGTH_SHORT).show();
                return;
            }
            // The listener runs before dismiss, so it receives the values while the dialog is
            // still showing.
            if (addNewListerner != null) {
                addNewListerner.onConfirm(r, c, w, h);
            }
            dismiss();
        });
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show() so that this size and centring
        // replace the layout that showing applies from the theme.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity= Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
    }


    public interface AddNewListener {
        void onConfirm(int rows, int columns, int width, int height);
    }

}
