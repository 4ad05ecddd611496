/*
 * Inflates activity_faq as the whole screen; it keeps no state and handles no input.
 */
package com.symerex.unblockwebsites.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.symerex.cv.unblockwebsites.R;

/**
 * FAQ screen.
 */
public class Faq extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
    }
}
