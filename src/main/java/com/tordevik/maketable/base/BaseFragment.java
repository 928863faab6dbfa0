/*
 * Base fragment that inflates its view binding by reflection from the subclass's type argument,
 * passing the container only for layout params, then runs initData before returning the root for
 * the host to attach. Like the activity base, a subclass must directly extend BaseFragment with a
 * concrete binding type.
 */
package com.tordevik.maketable.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    protected T binding;
    public Context context;

    /**
     * Unlike the activity base's static tag, this is per instance.
     */
    protected String TAG = "---BaseFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取viewBinding对象
        binding = (T) BindingUtil.createBindingInGroup(getClass(), inflater, container);
        // Set before initData runs so that subclasses can use it there; it is the hosting
        // activity.
        context = getActivity();
        try {
            // Exceptions from initData are printed and swallowed, so the view is still returned.
            initData();
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        return binding.getRoot();
    }

    public abstract void initData();

    public void startActivity(Class<?> cls) {
        // context is the host activity from onCreateView, so these helpers work only after the
        // view has been created.
        startActivity(new Intent(context, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
