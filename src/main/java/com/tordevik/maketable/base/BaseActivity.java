/*
 * Base screen that inflates its view binding by reflection from the subclass's type argument,
 * shows the binding's root as content, paints the status bar white with dark icons, and then calls
 * the subclass's initData. A concrete subclass must directly extend BaseActivity with a concrete
 * binding type, or binding creation fails in onCreate.
 */
package com.tordevik.maketable.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import androidx.viewbinding.ViewBinding;

/**
 * //@Description: 基础acitivity
 **/
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    /**
     * Static, so every subclass reads and writes the same value.
     */
    protected static String TAG = "---";
    protected T binding;
    private static ProgressDialog progressDialog;
    protected me.leefeng.promptlibrary.PromptDialog promptDialog;
    /**
     * Holds the activity itself once onCreate has run, and is null before that.
     */
    protected Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取viewBinding对象
        binding = (T) BindingUtil.createBinding(getClass(), LayoutInflater.from(this));
        setContentView(binding.getRoot());
        applyStatusBarColor("#FFFFFF");
        context = this;
        promptDialog = new me.leefeng.promptlibrary.PromptDialog(this);
        // initData runs last so that binding, context and promptDialog are already set; any
        // exception it throws is printed, and onCreate still completes.
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void applyStatusBarColor(String hexColor) {
        // The light-status-bar flag makes status bar icons dark, and setting it replaces any other
        // system UI flags set before. parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for any other string.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //根据activity传入的状态栏颜色赋值
        getWindow().setStatusBarColor(Color.parseColor(hexColor));
    }

    /**
     * 通用跳转方法
     *
     * @param cls 跳转的页面
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // A null bundle is allowed, and the intent then carries no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    // 初始化
    public abstract void initData();
}
