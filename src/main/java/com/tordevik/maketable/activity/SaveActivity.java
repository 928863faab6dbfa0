/*
 * Displays the activity_save layout and does nothing more: no state, input handling or result is
 * involved.
 */
package com.tordevik.maketable.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tordevik.maketable.R;

public class SaveActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
    }
}
