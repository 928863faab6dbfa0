/*
 * A non-cancelable two-button confirmation dialog. The title, message and both button labels come
 * from its constructor. The fields are bound in onCreate, and each button reports its choice to a
 * DeleteCallback: the left button passes false and the right button passes true. Either button
 * then dismisses the dialog.
 */
package com.tordevik.maketable.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tordevik.maketable.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class DeleteView extends Dialog {
    private Context context;
    private DeleteCallback delete;
    private String title;
    private String content;
    private String leftText;
    private String rightText;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.text_vel)
    TextView textVel;
    @BindView(R.id.but1)
    Button but1;
    @BindView(R.id.but2)
    Button but2;

    /**
     * The texts are only stored here; they are applied in onCreate, once the views exist.
     */
    public DeleteView(Context context, String title, String content, String left, String right, DeleteCallback deleteCallback) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.leftText = left;
        this.rightText = right;
        this.delete = deleteCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_view);
        // Back presses and outside taps cannot close the dialog, so it ends only through one of
        // the two buttons.
        setCancelable(false);
        ButterKnife.bind(this);
        tvTitle.setText(title);
        textVel.setText(content);
        but1.setText(leftText);
        but2.setText(rightText);

        // These listeners are set after ButterKnife.bind, so they replace the ones the binder
        // attached and decide what a click does. The callback is called without a null check, so a
        // DeleteCallback must be passed to the constructor.
        but1.setOnClickListener(v -> {
            delete.delete(false);
            dismiss();
        });
        but2.setOnClickListener(v -> {
            delete.delete(true);
            dismiss();
        });
    }

    @OnClick({R.id.but1, R.id.but2})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // As in the other dialogs, the size and centring are applied after super.show() so they
        // replace the layout from the theme.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
    }

    public interface DeleteCallback {
        void delete(boolean del);
    }
}
