/*
 * Feedback form screen that finds the phone and content fields and gives a SubmitClickListener to
 * the submit button. Static accessors expose the fields and a context to the separate listener
 * classes. The fields are assigned in onCreate, before any submit click can read them.
 */
package com.tordevik.maketable.adActivity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.tordevik.maketable.R;

public class SuggestionActivity extends FragmentActivity{
    /**
     * Refers to the activity itself; SubmitResultListener reads it through getContext to show its
     * toasts.
     */
    private final Context context = this;

    private EditText et_phone;
    private EditText et_content;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        et_phone = findViewById(R.id.et_iphone);
        et_content = findViewById(R.id.et_content);
        View tv_submit = findViewById(R.id.btn_commit);
        tv_submit.setOnClickListener( new SubmitClickListener(SuggestionActivity.this));
        View iv_back = findViewById(R.id.ib_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Static accessor that lets SubmitClickListener read the private field; it returns null until
     * onCreate has assigned it.
     */
    public static EditText getEtPhone(SuggestionActivity suggestionActivity){
        return suggestionActivity.et_phone;
    }

    public static EditText getEtContent(SuggestionActivity suggestionActivity){
        return suggestionActivity.et_content;
    }

    public static Context getContext(SuggestionActivity suggestionActivity){
        return suggestionActivity.context;
    }
}
