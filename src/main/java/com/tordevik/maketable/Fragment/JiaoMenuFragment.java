/*
 * Shows a menu of four views, each of which opens JiaoActivity with its own integer "jiao" extra
 * from 0 to 3. onCreateView inflates the layout and registers this fragment as the click listener
 * for all four views. onClick then maps the clicked view's id to its index. onResume pads the root
 * view at the top by the status bar height plus 15 pixels so the content sits below the status
 * bar.
 */
package com.tordevik.maketable.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tordevik.maketable.R;
import com.tordevik.maketable.activity.JiaoActivity;

import app.util.ActivityStyler;

public class JiaoMenuFragment extends Fragment implements View.OnClickListener {
    private View rootView;

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.j1){
            Intent intent = new Intent(getActivity(), JiaoActivity.class);
            intent.putExtra("jiao", 0);
            startActivity(intent);

        }
        if(view.getId() == R.id.j2){
            Intent intent = new Intent(getActivity(), JiaoActivity.class);
            intent.putExtra("jiao", 1);
            startActivity(intent);
        }
        if(view.getId() == R.id.j3){
            Intent intent = new Intent(getActivity(), JiaoActivity.class);
            intent.putExtra("jiao", 2);
            startActivity(intent);
        }
        if(view.getId() == R.id.j4){
            Intent intent = new Intent(getActivity(), JiaoActivity.class);
            intent.putExtra("jiao", 3);
            startActivity(intent);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept in a field because onResume pads it, and onResume always runs after
        // onCreateView has set it.
        rootView = inflater.inflate(2131427478, container, false);
        rootView.findViewById(R.id.j1).setOnClickListener(this);
        rootView.findViewById(R.id.j2).setOnClickListener(this);
        rootView.findViewById(R.id.j3).setOnClickListener(this);
        rootView.findViewById(R.id.j4).setOnClickListener(this);
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The padding is set, not added, so repeated resumes leave the same value instead of
        // accumulating.
        rootView.setPadding(0,ActivityStyler.getStatusBarHeight(requireContext())+15,0,0);
    }
}
